package app.fakecall.history;

import android.content.Intent;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.SetupCall;

/**
 * Opens SetupCall. s.getActivity() is evaluated at click time, not when the listener is built.
 */
public class SetupCallClickListener implements View.OnClickListener {
    public final SchedulesFragment owner;

    public SetupCallClickListener(SchedulesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SchedulesFragment s = owner;
        Intent intent = new Intent(s.getActivity(), SetupCall.class);
        s.getActivity().startActivity(intent);
    }
}
