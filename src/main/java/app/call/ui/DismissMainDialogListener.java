/*
 * Click handler that closes MainActivity's permission dialog, read from the activity at click
 * time.
 */
package app.call.ui;

import android.view.View;

import com.ralbedex.apps.fake.call.girl.MainActivity;

public class DismissMainDialogListener implements View.OnClickListener {
  public final MainActivity activity;

  public DismissMainDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.permissionDialog.dismiss();
  }
}
