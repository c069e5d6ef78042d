package app.call.ui;

import com.ralbedex.apps.fake.call.girl.GenerateVoice;

/**
 * Runnable that reloads the recordings list of the given GenerateVoice screen.
 */
public class GenerateRefreshTask implements Runnable {
  public final GenerateVoice voice;

  public GenerateRefreshTask(GenerateVoice voice) {
    this.voice = voice;
  }

  @Override
  public void run() {
    voice.refreshRecordings();
  }
}
