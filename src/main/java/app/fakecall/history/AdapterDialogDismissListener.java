package app.fakecall.history;

import android.view.View;

/**
 * Reads adapter.privacyDialog at click time, closing whichever dialog is current.
 */
public class AdapterDialogDismissListener implements View.OnClickListener {
    public final HomeFragment adapter;

    public AdapterDialogDismissListener(HomeFragment adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.privacyDialog.dismiss();
    }
}
