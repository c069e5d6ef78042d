package app.call.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ralbedex.apps.fake.call.girl.AddVoice;

/**
 * Updates the screen once all recordings are deleted: the list is hidden and the empty view shown.
 */
public class VoiceDeleteAllTask implements Runnable {
  public final AddVoice.VoiceItemHolder holder;
  public final AddVoice voice;

  public VoiceDeleteAllTask(AddVoice.VoiceItemHolder holder, AddVoice voice) {
    this.holder = holder;
    this.voice = voice;
  }

  @Override
  public void run() {
    voice.deleteDialog.dismiss();
    Toast.makeText(holder.contextRef.get(), "All Recordings are Deleted", Toast.LENGTH_SHORT).show();
    voice.binding.recordingsList.setVisibility(View.GONE);
    voice.binding.deleteAllButton.setVisibility(View.GONE);
    voice.binding.emptyView.setVisibility(View.VISIBLE);
    // The list is cleared before the adapter is told, so the adapter sees zero items.
    voice.recordings.clear();
    voice.adapter.notifyDataSetChanged();
    try {
      // ask the media scanner to rescan the recordings folder
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      // A failure here is only logged, and the screen stays cleared.
      intent.setData(Uri.parse(voice.folderPath));
      voice.sendBroadcast(intent);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
