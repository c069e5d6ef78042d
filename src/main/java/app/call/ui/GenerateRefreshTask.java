/*
 * Runnable whose only work is to call refreshRecordings on the GenerateVoice activity it was
 * given.
 */
package app.call.ui;

import com.ralbedex.apps.fake.call.girl.GenerateVoice;

public class GenerateRefreshTask implements Runnable {
  public final GenerateVoice activity;

  public GenerateRefreshTask(GenerateVoice activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshRecordings();
  }
}
