/*
 * Starts, pauses or resumes one recording in GenerateVoice's shared MediaPlayer and drives its
 * progress bar. A pause stores the position and recording name on the activity. A play resets the
 * player, loads the recording's uri, prepares it synchronously and starts it. If that works, it
 * replaces the activity's Timer with a new one that runs GenerateProgressTask at once and then
 * every second.
 */
package app.call.ui;

import android.view.View;
import android.widget.ImageView;

import app.calls.ui.RecordingsAdapter;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.ralbedex.apps.fake.call.girl.GenerateVoice;

import java.util.Timer;

public class GeneratePlayListener implements RecordingsAdapter.RecordingActionListener {
  public final GenerateVoice activity;

  public GeneratePlayListener(GenerateVoice activity) {
    this.activity = activity;
  }

  @Override
  public void togglePlayback(
      int position,
      RoundedHorizontalProgressBar progressBar,
      ImageView playIcon,
      ImageView pauseIcon,
      boolean isPlaying) {
    if (isPlaying) {
      // If the player is not actually playing, the pause request changes nothing.
      if (activity.mediaPlayer.isPlaying()) {
        activity.pausedPosition = activity.mediaPlayer.getCurrentPosition();
        activity.pausedName = activity.recordings.get(position).name;
        activity.mediaPlayer.pause();
        // set the icon to play
        playIcon.setVisibility(View.VISIBLE);
        pauseIcon.setVisibility(View.GONE);
      }
    } else {
      try {
        activity.mediaPlayer.reset();
        activity.mediaPlayer.setDataSource(activity, activity.recordings.get(position).uri);
        activity.mediaPlayer.prepare();
        activity.mediaPlayer.start();
        // set the icon to pause
        playIcon.setVisibility(View.GONE);
        pauseIcon.setVisibility(View.VISIBLE);
      } catch (Exception ex) {
        // A recording that can't be played gets no duration and no progress timer.
        ex.printStackTrace();
        return;
      }

      // A cancelled Timer cannot take new tasks, so each play gets a fresh one; cancelling the old
      // one stops its task from updating the previous bar.
      if (!activity.timerRunning) {
        activity.timer = new Timer();
      } else {
        activity.timer.cancel();
        activity.timer = new Timer();
      }

      // resume a paused recording where it stopped
      if (activity.pausedName.equals(activity.recordings.get(position).name) && activity.pausedPosition > 0) {
        activity.mediaPlayer.seekTo(activity.pausedPosition);
      }

      activity.duration = activity.mediaPlayer.getDuration();
      progressBar.setMax((int) activity.duration);
      activity.timer.schedule(new GenerateProgressTask(activity, progressBar, playIcon, pauseIcon), 0, 1000);
    }
  }
}
