/*
 * Negative-button handler for the delete dialog that only dismisses it; the adapter given to the
 * constructor is not stored.
 */
package app.calls.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(RecordingAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
