/*
 * Runs on the Timer's background thread: it reads the player's position, posts it to the progress
 * bar on the UI thread and marks the activity's timer as running. It also installs a completion
 * listener. That listener fills the bar, shows the play icon, clears the saved pause position,
 * resets the player and cancels the timer.
 */
package app.call.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.ralbedex.apps.fake.call.girl.AddVoice;

import java.util.TimerTask;

public class VoiceProgressTask extends TimerTask {
  public final AddVoice activity;
  public final RoundedHorizontalProgressBar bar;
  public final ImageView playIcon;
  public final ImageView pauseIcon;

  public VoiceProgressTask(
      AddVoice activity,
      RoundedHorizontalProgressBar progressBar,
      ImageView playIcon,
      ImageView pauseIcon) {
    this.activity = activity;
    this.bar = progressBar;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
  }

  @Override
  public void run() {
    try {
      activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
      activity.runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              bar.setProgress((int) activity.currentPosition);
              activity.timerRunning = true;
            }
          });

      // The listener is set again on every tick; each call replaces the previous one with the same
      // behaviour.
      activity.mediaPlayer.setOnCompletionListener(
          new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
              activity.runOnUiThread(
                  new Runnable() {
                    @Override
                    public void run() {
                      bar.setProgress((int) activity.duration);
                      playIcon.setVisibility(View.VISIBLE);
                      pauseIcon.setVisibility(View.GONE);
                      // With pausedPosition at 0 the play listener's resume check fails, so a
                      // replay starts from the beginning.
                      activity.pausedPosition = 0;
                    }
                  });
              mediaPlayer.reset();
              activity.timer.cancel();
              activity.timerRunning = false;
            }
          });
    } catch (IllegalStateException ex) {
      ex.printStackTrace();
    }
  }
}
