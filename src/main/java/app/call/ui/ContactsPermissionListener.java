/*
 * Click handler for the SetupCall screen that asks for the contacts read permission; the answer
 * reaches the activity's onRequestPermissionsResult with request code 1.
 */
package app.call.ui;

import android.Manifest;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.SetupCall;

public class ContactsPermissionListener implements View.OnClickListener {
  public final SetupCall activity;

  public ContactsPermissionListener(SetupCall activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.requestPermissions(
        new String[] {Manifest.permission.READ_CONTACTS}, 1);
  }
}
