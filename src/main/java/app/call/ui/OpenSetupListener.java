/*
 * Click handler on the AddContact screen that starts the SetupCall activity with an explicit
 * intent built from the AddContact context.
 */
package app.call.ui;

import android.content.Intent;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.AddContact;
import com.ralbedex.apps.fake.call.girl.SetupCall;

public class OpenSetupListener implements View.OnClickListener {
  public final AddContact activity;

  public OpenSetupListener(AddContact activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, SetupCall.class));
  }
}
