/*
 * Resets the GenerateVoice screen after all recordings are removed. It closes the delete dialog
 * and shows a toast, then swaps the list and delete button for the empty view. It empties the
 * shared recordings list and asks the media scanner to rescan the folder. The task deletes no
 * files itself.
 */
package app.call.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ralbedex.apps.fake.call.girl.GenerateVoice;

public class GenerateDeleteAllTask implements Runnable {
  public final GenerateVoice.GenerateItemHolder holder;
  public final GenerateVoice activity;

  public GenerateDeleteAllTask(GenerateVoice.GenerateItemHolder holder, GenerateVoice activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.deleteDialog.dismiss();
    Toast.makeText(holder.contextRef.get(), "All Recordings are Deleted", Toast.LENGTH_SHORT).show();
    activity.binding.recordingsList.setVisibility(View.GONE);
    activity.binding.deleteAllButton.setVisibility(View.GONE);
    activity.binding.emptyView.setVisibility(View.VISIBLE);
    // Clearing the list before notifyDataSetChanged lets the adapter redraw with zero items; a
    // failed scan broadcast below is only logged.
    activity.recordings.clear();
    activity.adapter.notifyDataSetChanged();
    try {
      // ask the media scanner to rescan the recordings folder
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      intent.setData(Uri.parse(activity.folderPath));
      activity.sendBroadcast(intent);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
