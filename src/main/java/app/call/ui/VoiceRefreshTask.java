package app.call.ui;

import com.ralbedex.apps.fake.call.girl.AddVoice;

/**
 * Runnable that reloads the recordings list of the given AddVoice screen.
 */
public class VoiceRefreshTask implements Runnable {
  public final AddVoice voice;

  public VoiceRefreshTask(AddVoice voice) {
    this.voice = voice;
  }

  @Override
  public void run() {
    voice.refreshRecordings();
  }
}
