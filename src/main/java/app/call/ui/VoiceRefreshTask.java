/*
 * Runnable whose only work is to call refreshRecordings on the AddVoice activity it was given.
 */
package app.call.ui;

import com.ralbedex.apps.fake.call.girl.AddVoice;

public class VoiceRefreshTask implements Runnable {
  public final AddVoice activity;

  public VoiceRefreshTask(AddVoice activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshRecordings();
  }
}
