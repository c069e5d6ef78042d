/*
 * Closes the privacy dialog held by the given HistoryFragment when the view it is attached to is
 * clicked.
 */
package app.fakecall.history;

import android.view.View;

public class PrivacyDialogDismissListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public PrivacyDialogDismissListener(HistoryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.privacyDialog.dismiss();
    }
}
