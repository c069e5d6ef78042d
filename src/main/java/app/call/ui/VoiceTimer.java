package app.call.ui;

import android.os.CountDownTimer;
import android.widget.Button;

import com.ralbedex.apps.fake.call.girl.AddVoice;

/**
 * Counts elapsed time upward on each tick and ignores the remaining time passed in.
 */
public class VoiceTimer extends CountDownTimer {
  public final AddVoice activity;

  public VoiceTimer(AddVoice activity, long kok, long important) {
    super(kok, important);
    this.activity = activity;
  }

  @Override
  public void onTick(long sec) {
    // Seconds roll into minutes at 60 and minutes into hours at 60, so 00:59:59 plus one tick
    // shows 01:00:00.
    int secs = ++activity.seconds;
    Button button = activity.binding.timerButton;
    if (secs == 60) {
      activity.minutes++;
      activity.seconds = 0;
    }
    if (activity.minutes == 60) {
      activity.hours++;
      activity.minutes = 0;
    }
    button.setText(String.format("%02d:%02d:%02d", activity.hours, activity.minutes, activity.seconds));
  }

  @Override
  public void onFinish() {}
}
