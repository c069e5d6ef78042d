package app.call.ui;

import android.view.View;

import com.ralbedex.apps.fake.call.girl.SetupCall;

/**
 * Closes the SetupCall permission dialog without asking for contacts access.
 */
public class DismissCallDialogListener implements View.OnClickListener {
  public final SetupCall call;

  public DismissCallDialogListener(SetupCall call) {
    this.call = call;
  }

  @Override
  public void onClick(View view) {
    call.permissionDialog.dismiss();
  }
}
