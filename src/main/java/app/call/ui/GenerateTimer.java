/*
 * CountDownTimer used as an elapsed-time clock: each tick adds one second to the activity's hour,
 * minute and second fields and shows them as HH:MM:SS on timerButton; onFinish does nothing.
 */
package app.call.ui;

import android.os.CountDownTimer;

import com.ralbedex.apps.fake.call.girl.GenerateVoice;

public class GenerateTimer extends CountDownTimer {
  public final GenerateVoice activity;

  public GenerateTimer(GenerateVoice activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    activity.seconds++;
    // Example: 00:59:59 plus one tick carries to 01:00:00.
    if (activity.seconds == 60) {
      activity.minutes++;
      activity.seconds = 0;
    }
    if (activity.minutes == 60) {
      activity.hours++;
      activity.minutes = 0;
    }
    activity.binding.timerButton.setText(String.format("%02d:%02d:%02d", activity.hours, activity.minutes, activity.seconds));
  }

  @Override
  public void onFinish() {}
}
