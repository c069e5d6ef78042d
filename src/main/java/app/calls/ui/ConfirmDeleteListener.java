/*
 * Positive-button handler of the delete dialog. It removes a recording row from the adapter,
 * deletes the file behind the row's URI and clears the matching media store entry.
 */
package app.calls.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final RecordingAdapter adapter;
    public final int position;
    public final Uri uri;

    public ConfirmDeleteListener(RecordingAdapter adapter, int position, Uri uri) {
        this.adapter = adapter;
        this.position = position;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is removed and the adapter notified before the file is touched, so the row
        // disappears even if the file is missing or the delete fails.
        adapter.recordings.remove(position);
        adapter.notifyItemRangeRemoved(position, 1);
        // Rebinding rows from position onward refreshes their "Recording N" titles and the
        // positions their listeners capture.
        adapter.notifyItemRangeChanged(position, adapter.recordings.size());
        File file = new File(uri.getPath());
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(adapter.context, "File Deleted Sucessfully", Toast.LENGTH_SHORT).show();
                adapter.removeFromMediaStore(String.valueOf(uri));
            } else {
                Toast.makeText(adapter.context, "Failed to Delete File", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.removeFromMediaStore(uri.getPath());
        dialog.dismiss();
    }
}
