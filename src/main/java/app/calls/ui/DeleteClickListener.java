/*
 * Click handler for a recording row's delete button. It opens a confirmation dialog whose Delete
 * button runs ConfirmDeleteListener and whose cancel button runs CancelDialogListener.
 */
package app.calls.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.R;

public class DeleteClickListener implements View.OnClickListener {
    public final RecordingAdapter adapter;
    public final int position;

    public DeleteClickListener(RecordingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The URI is looked up at click time using the position captured when the row was bound,
        // and the dialog's confirm listener gets that same position and URI.
        Uri uri = adapter.recordings.get(position).uri;
        new AlertDialog.Builder(adapter.context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new ConfirmDeleteListener(adapter, position, uri))
                .setNegativeButton("cancel", new CancelDialogListener(adapter))
                .create()
                .show();
    }
}
