/*
 * Click handler that dismisses the host SchedulesFragment's privacyDialog, reading the field at
 * click time rather than at construction.
 */
package app.fakecall.history;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener
{
    public final SchedulesFragment host;

    public DismissDialogListener(SchedulesFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.privacyDialog.dismiss();
    }
}
