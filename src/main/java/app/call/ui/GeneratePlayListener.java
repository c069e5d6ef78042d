package app.call.ui;

import android.view.View;
import android.widget.ImageView;

import app.calls.ui.RecordingsAdapter;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.ralbedex.apps.fake.call.girl.GenerateVoice;

import java.util.Timer;

/**
 * Plays or pauses one generated recording and keeps its progress bar up to date.
 */
public class GeneratePlayListener implements RecordingsAdapter.RecordingActionListener {
  public final GenerateVoice voice;

  public GeneratePlayListener(GenerateVoice voice) {
    this.voice = voice;
  }

  @Override
  public void togglePlayback(
      int position,
      RoundedHorizontalProgressBar progressBar,
      ImageView playIcon,
      ImageView pauseIcon,
      boolean isPlaying) {
    // A pause saves the position and name so that playing the same recording again resumes there.
    if (isPlaying) {
      if (voice.mediaPlayer.isPlaying()) {
        voice.pausedPosition = voice.mediaPlayer.getCurrentPosition();
        voice.pausedName = voice.recordings.get(position).name;
        voice.mediaPlayer.pause();
        // set the icon to play
        playIcon.setVisibility(View.VISIBLE);
        pauseIcon.setVisibility(View.GONE);
      }
    } else {
      try {
        // Reset first so the player can take a new data source whatever state it is in.
        voice.mediaPlayer.reset();
        voice.mediaPlayer.setDataSource(voice, voice.recordings.get(position).uri);
        voice.mediaPlayer.prepare();
        voice.mediaPlayer.start();
        // set the icon to pause
        playIcon.setVisibility(View.GONE);
        pauseIcon.setVisibility(View.VISIBLE);
      } catch (Exception ex) {
        // A recording that can't be played gets no duration and no progress timer.
        ex.printStackTrace();
        return;
      }

      // Any running timer is cancelled so only one progress task updates the bar at a time.
      if (!voice.timerRunning) {
        voice.timer = new Timer();
      } else {
        voice.timer.cancel();
        voice.timer = new Timer();
      }

      // resume a paused recording where it stopped
      if (voice.pausedName.equals(voice.recordings.get(position).name) && voice.pausedPosition > 0) {
        voice.mediaPlayer.seekTo(voice.pausedPosition);
      }

      // The duration in milliseconds becomes the bar maximum, and progress updates start at once,
      // then every 1000 ms.
      voice.duration = voice.mediaPlayer.getDuration();
      progressBar.setMax((int) voice.duration);
      voice.timer.schedule(new GenerateProgressTask(voice, progressBar, playIcon, pauseIcon), 0, 1000);
    }
  }
}
