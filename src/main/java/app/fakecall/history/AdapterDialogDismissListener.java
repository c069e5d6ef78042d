/*
 * Closes the privacy dialog held by the given HomeFragment when the view it is attached to is
 * clicked.
 */
package app.fakecall.history;

import android.view.View;

public class AdapterDialogDismissListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AdapterDialogDismissListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.privacyDialog.dismiss();
    }
}
