/*
 * Click handler for the privacy dialog's button in SettingsFragment; it dismisses whatever the
 * host's dialog field holds when clicked.
 */
package app.fakecall.history;

import android.view.View;

public class DismissPolicyDialogListener implements View.OnClickListener {

    public final SettingsFragment host;

    public DismissPolicyDialogListener(SettingsFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.dialog.dismiss();
    }
}
