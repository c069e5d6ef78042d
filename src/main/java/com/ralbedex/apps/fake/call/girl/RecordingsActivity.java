/*
 * Base screen for recording clips and listing them. onCreate sets the layout, binds the views,
 * makes the folder under external files and wires two buttons. A subclass must then call
 * showRecordings with its adapter before refreshRecordings can notify it. The timer button toggles
 * on mediaRecorder, where null means idle. Stopping a recording and the subclass's delete-all
 * holder both end in a reload of the shared recordings list from folderPath.
 */
package com.ralbedex.apps.fake.call.girl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.model.Recording;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

/**
 * What AddVoice and GenerateVoice share: the timer button records voice clips into the app's
 * Recordings folder, the list shows them, and "Delete All" deletes them after asking. Each screen
 * brings its own list adapter, timer, refresh task and delete-all holder.
 */
public abstract class RecordingsActivity extends AppCompatActivity {
  public Binding binding;
  /**
   * Owned here and handed to the subclass adapter; refreshRecordings rebuilds it in place rather
   * than replacing it.
   */
  public ArrayList<Recording> recordings = new ArrayList<>();
  public String folderPath;
  public AlertDialog deleteDialog;
  public MediaPlayer mediaPlayer;
  public MediaRecorder mediaRecorder;
  /**
   * Comes from newTimer when recording starts and is cancelled on the stopping tap.
   */
  public CountDownTimer recordTimer;
  public int pausedPosition;
  public String pausedName = "";
  public Timer timer;
  public boolean timerRunning;
  public long duration;
  public long currentPosition;
  /**
   * Zeroed before each recording's timer is made, so every count starts from zero.
   */
  public int seconds, minutes, hours;

  public abstract CountDownTimer newTimer();

  public abstract Runnable newRefreshTask();

  public abstract Runnable newDeleteAllHolder();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recordings);
    // Must follow setContentView, since Binding looks the views up in the activity's current
    // layout.
    binding = new Binding(this);
    mediaPlayer = new MediaPlayer();

    folderPath = getExternalFilesDir(null) + "/Recordings";
    new File(folderPath).mkdirs();
    binding.recordingsList.setLayoutManager(new LinearLayoutManager(this));

    // First tap starts recording and the timer; the next one stops both and reloads the list.
    binding.timerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(RecordingsActivity.this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
          // This tap only asks for access and does nothing else, so recording starts on a later
          // tap once access is granted.
          ActivityCompat.requestPermissions(RecordingsActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else if (mediaRecorder == null) {
          try {
            // The calls follow MediaRecorder's required order: source, format, output file and
            // encoder, then prepare before start.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            // The file name carries the start time in milliseconds, so names of equal length sort
            // by when they were recorded.
            mediaRecorder.setOutputFile(folderPath + "/Recording_" + System.currentTimeMillis() + ".3gp");
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.prepare();
            mediaRecorder.start();
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          seconds = 0;
          minutes = 0;
          hours = 0;
          recordTimer = newTimer();
          recordTimer.start();
        } else {
          // stop and release end this recorder; setting it to null makes the next tap take the
          // start branch.
          mediaRecorder.stop();
          mediaRecorder.release();
          mediaRecorder = null;
          recordTimer.cancel();
          binding.timerButton.setText("Record");
          // This is called from a click, so it already runs on the UI thread and the reload
          // happens before onClick returns.
          runOnUiThread(newRefreshTask());
        }
      }
    });

    binding.deleteAllButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteDialog = new AlertDialog.Builder(RecordingsActivity.this)
            .setTitle("Delete All")
            .setMessage("Do you want to Delete all Recordings")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                new Thread(newDeleteAllHolder()).start();
              }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                deleteDialog.dismiss();
              }
            })
            .create();
        deleteDialog.show();
      }
    });
  }

  // Shows the list through the screen's adapter, filled from folderPath.
  public void showRecordings(RecyclerView.Adapter adapter) {
    binding.recordingsList.setAdapter(adapter);
    refreshRecordings();
  }

  // Reloads the list from the files in folderPath; an empty folder shows the empty view instead.
  public void refreshRecordings() {
    recordings.clear();
    // Home opens AddVoice with no extras; the name is compared with equals by the play listeners.
    String name = getIntent().hasExtra("name") ? getIntent().getStringExtra("name") : "";
    File[] files = new File(folderPath).listFiles();
    // File sorts by path name, so rows follow file-name order; for example, a.3gp comes before
    // b.3gp.
    Arrays.sort(files);
    for (File file : files) {
      String time;
      try {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getPath());
        long millis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // Minutes are millis / 60000 and seconds are millis / 1000 % 60. For example, 65000 gives
        // 01:05. Minutes are not capped, so an hour reads 60:00.
        time = String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
      } catch (Exception ex) {
        // Any failure, such as a file with no duration entry, still lists the file, as 00:00.
        time = "00:00";
      }
      // Every row carries the caller extras; number and image are null when absent, and theme
      // falls back to 1.
      recordings.add(new Recording(name, Uri.fromFile(file), time,
          getIntent().getStringExtra("number"), getIntent().getStringExtra("image"),
          getIntent().getIntExtra("theme", 1)));
    }
    binding.recordingsList.getAdapter().notifyDataSetChanged();
    // All three visibilities come from the same emptiness test, so the empty view and the list are
    // never shown together.
    binding.recordingsList.setVisibility(recordings.isEmpty() ? View.GONE : View.VISIBLE);
    binding.deleteAllButton.setVisibility(recordings.isEmpty() ? View.GONE : View.VISIBLE);
    binding.emptyView.setVisibility(recordings.isEmpty() ? View.VISIBLE : View.GONE);
  }

  // Deletes every recording; the screens' holders run this off the main thread.
  public void deleteAllRecordings() {
    for (File file : new File(folderPath).listFiles()) {
      // Only files directly inside the folder are listed and deleted; a delete that returns false
      // is passed over.
      file.delete();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // release() is allowed in any state, so a player a select listener released already is fine.
    mediaPlayer.release();
  }

  /**
   * The views of activity_recordings that the screens and their parts use.
   */
  public static class Binding {
    public final RecyclerView recordingsList;
    public final Button deleteAllButton;
    public final TextView emptyView;
    public final Button timerButton;

    public Binding(AppCompatActivity activity) {
      recordingsList = activity.findViewById(R.id.recordings_list);
      deleteAllButton = activity.findViewById(R.id.delete_all_button);
      emptyView = activity.findViewById(R.id.empty_view);
      timerButton = activity.findViewById(R.id.timer_button);
    }
  }
}
