/*
 * Click handler for MainActivity that requests the external storage read permission; the answer
 * reaches the activity's onRequestPermissionsResult with request code 123.
 */
package app.call.ui;

import android.Manifest;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.MainActivity;

public class StoragePermissionListener implements View.OnClickListener {
  public final MainActivity activity;

  public StoragePermissionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.requestPermissions(
        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
        123);
  }
}
