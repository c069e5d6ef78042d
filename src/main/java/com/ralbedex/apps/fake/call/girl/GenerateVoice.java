package com.ralbedex.apps.fake.call.girl;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.GenerateDeleteAllTask;
import app.call.ui.GeneratePlayListener;
import app.call.ui.GenerateRefreshTask;
import app.call.ui.GenerateTimer;
import app.call.ui.model.Recording;
import app.calls.ui.RecordingsAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

/**
 * Records voice clips into the app's Recordings folder and lists them; a row's Apply button picks it
 * as the call's voice for SetupCall.
 */
public class GenerateVoice extends AppCompatActivity {
  public Binding binding;
  public ArrayList<Recording> recordings = new ArrayList<>();
  public RecordingsAdapter adapter;
  public String folderPath;
  public AlertDialog deleteDialog;
  public MediaPlayer mediaPlayer;
  public MediaRecorder mediaRecorder;
  public GenerateTimer recordTimer;
  public int pausedPosition;
  public String pausedName = "";
  public Timer timer;
  public boolean timerRunning;
  public long duration;
  public long currentPosition;
  public int seconds, minutes, hours;
  public SharedPreferences preferences;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_generate_voice);
    binding = new Binding(this);
    preferences = getSharedPreferences("selection", Context.MODE_PRIVATE);
    mediaPlayer = new MediaPlayer();

    folderPath = getExternalFilesDir(null) + "/Recordings";
    new File(folderPath).mkdirs();

    adapter = new RecordingsAdapter(this, recordings);
    adapter.listener = new GeneratePlayListener(this);
    binding.recordingsList.setLayoutManager(new LinearLayoutManager(this));
    binding.recordingsList.setAdapter(adapter);
    refreshRecordings();

    // First tap starts recording and the timer; the next one stops both and reloads the list.
    binding.timerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(GenerateVoice.this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(GenerateVoice.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else if (mediaRecorder == null) {
          try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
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
          recordTimer = new GenerateTimer(GenerateVoice.this, Long.MAX_VALUE, 1000);
          recordTimer.start();
        } else {
          mediaRecorder.stop();
          mediaRecorder.release();
          mediaRecorder = null;
          recordTimer.cancel();
          binding.timerButton.setText("Record");
          runOnUiThread(new GenerateRefreshTask(GenerateVoice.this));
        }
      }
    });

    binding.deleteAllButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteDialog = new AlertDialog.Builder(GenerateVoice.this)
            .setTitle("Delete All")
            .setMessage("Do you want to Delete all Recordings")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                new Thread(new GenerateItemHolder(GenerateVoice.this)).start();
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

  // Reloads the list from the files in folderPath; an empty folder shows the empty view instead.
  public void refreshRecordings() {
    recordings.clear();
    File[] files = new File(folderPath).listFiles();
    Arrays.sort(files);
    for (File file : files) {
      String time;
      try {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getPath());
        long millis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        time = String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
      } catch (Exception ex) {
        time = "00:00";
      }
      recordings.add(new Recording(getIntent().getStringExtra("name"), Uri.fromFile(file), time,
          getIntent().getStringExtra("number"), getIntent().getStringExtra("image"),
          getIntent().getIntExtra("theme", 1)));
    }
    adapter.notifyDataSetChanged();
    binding.recordingsList.setVisibility(recordings.isEmpty() ? View.GONE : View.VISIBLE);
    binding.deleteAllButton.setVisibility(recordings.isEmpty() ? View.GONE : View.VISIBLE);
    binding.emptyView.setVisibility(recordings.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // release() is allowed in any state, so a player the Apply listener released already is fine.
    mediaPlayer.release();
  }

  /**
   * The views of activity_generate_voice that this screen and its parts use.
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

  /**
   * Deletes every recording off the main thread, then clears the screen on the UI thread.
   */
  public static class GenerateItemHolder implements Runnable {
    public final WeakReference<Context> contextRef;

    public GenerateItemHolder(GenerateVoice voice) {
      this.contextRef = new WeakReference<Context>(voice);
    }

    @Override
    public void run() {
      GenerateVoice voice = (GenerateVoice) contextRef.get();
      for (File file : new File(voice.folderPath).listFiles()) {
        file.delete();
      }
      voice.runOnUiThread(new GenerateDeleteAllTask(this, voice));
    }
  }
}
