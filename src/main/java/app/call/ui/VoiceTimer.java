package app.call.ui;

import android.os.CountDownTimer;
import android.widget.Button;

import com.ralbedex.apps.fake.call.girl.AddVoice;

/**
 * Counts elapsed time upward on each tick and ignores the remaining time passed in.
 */
public class VoiceTimer extends CountDownTimer {
  public final AddVoice voice;

  public VoiceTimer(AddVoice activity, long kok, long important) {
    super(kok, important);
    this.voice = activity;
  }

  @Override
  public void onTick(long sec) {
    // Seconds roll into minutes at 60 and minutes into hours at 60, so 00:59:59 plus one tick
    // shows 01:00:00.
    int secs = ++voice.seconds;
    Button button = voice.binding.timerButton;
    if (secs == 60) {
      voice.minutes++;
      voice.seconds = 0;
    }
    if (voice.minutes == 60) {
      voice.hours++;
      voice.minutes = 0;
    }
    button.setText(String.format("%02d:%02d:%02d", voice.hours, voice.minutes, voice.seconds));
  }

  @Override
  public void onFinish() {}
}
