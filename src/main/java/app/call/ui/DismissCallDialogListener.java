/*
 * Click handler that closes the SetupCall activity's permission dialog, read from the activity at
 * click time.
 */
package app.call.ui;

import android.view.View;

import com.ralbedex.apps.fake.call.girl.SetupCall;

public class DismissCallDialogListener implements View.OnClickListener {
  public final SetupCall activity;

  public DismissCallDialogListener(SetupCall activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.permissionDialog.dismiss();
  }
}
