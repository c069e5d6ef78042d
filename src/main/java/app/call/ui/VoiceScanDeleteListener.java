package app.call.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralbedex.apps.fake.call.girl.AddVoice;

/**
 * When the scan completes, deletes the file's media store entry using the uri it returns. A null
 * uri means the scanner found nothing to remove.
 */
public class VoiceScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
  public final AddVoice activity;

  public VoiceScanDeleteListener(AddVoice activity) {
    this.activity = activity;
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
    if (uri != null) {
      activity.getContentResolver().delete(uri, null, null);
    }
  }
}
