package app.call.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralbedex.apps.fake.call.girl.GenerateVoice;

/**
 * When the scan completes, deletes the file's media store entry using the uri it returns. A null
 * uri means the scanner found nothing to remove.
 */
public class GenerateScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
  public final GenerateVoice activity;

  public GenerateScanDeleteListener(GenerateVoice activity) {
    this.activity = activity;
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
    if (uri != null) {
      activity.getContentResolver().delete(uri, null, null);
    }
  }
}
