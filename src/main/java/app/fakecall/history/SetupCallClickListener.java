package app.fakecall.history;

import android.content.Intent;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.SetupCall;

/**
 * Opens SetupCall. owner.getActivity() is evaluated at click time, not when the listener is built.
 */
public class SetupCallClickListener implements View.OnClickListener {
    public final SchedulesFragment owner;

    public SetupCallClickListener(SchedulesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), SetupCall.class);
        owner.getActivity().startActivity(intent);
    }
}
