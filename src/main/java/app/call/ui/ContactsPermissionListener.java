package app.call.ui;

import android.Manifest;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.SetupCall;

/**
 * Asks for read access to contacts. The result comes back with request code 1.
 */
public class ContactsPermissionListener implements View.OnClickListener {
  public final SetupCall call;

  public ContactsPermissionListener(SetupCall call) {
    this.call = call;
  }

  @Override
  public void onClick(View view) {
    call.requestPermissions(
        new String[] {Manifest.permission.READ_CONTACTS}, 1);
  }
}
