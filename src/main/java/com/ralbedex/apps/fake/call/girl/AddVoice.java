/*
 * Plugs AddVoice's own pieces into the shared recordings screen. onCreate builds a
 * RecordingAdapter over the inherited recordings list and gives it a VoicePlayListener. Only then
 * does it call showRecordings, which sets the adapter and loads the folder at once.
 * RecordingsActivity calls the three factory overrides when a recording starts, when one stops,
 * and when Delete All is confirmed.
 */
package com.ralbedex.apps.fake.call.girl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.call.ui.VoiceDeleteAllTask;
import app.call.ui.VoicePlayListener;
import app.call.ui.VoiceRefreshTask;
import app.call.ui.VoiceTimer;
import app.calls.ui.RecordingAdapter;

import java.lang.ref.WeakReference;

/**
 * Records voice clips and lists them with play, pause and delete; a long press on one picks it as
 * the call's voice for SetupCall.
 */
public class AddVoice extends RecordingsActivity {
  public RecordingAdapter adapter;
  public SharedPreferences selectionPrefs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    selectionPrefs = getSharedPreferences("selection", Context.MODE_PRIVATE);
    // The adapter shares the very list that refreshRecordings clears and refills, so a
    // notifyDataSetChanged there is enough to update the rows.
    adapter = new RecordingAdapter(this, recordings);
    adapter.actionListener = new VoicePlayListener(this);
    showRecordings(adapter);
  }

  @Override
  public CountDownTimer newTimer() {
    return new VoiceTimer(this, Long.MAX_VALUE, 1000);
  }

  @Override
  public Runnable newRefreshTask() {
    return new VoiceRefreshTask(this);
  }

  @Override
  public Runnable newDeleteAllHolder() {
    return new VoiceItemHolder(this);
  }

  /**
   * Deletes every recording off the main thread, then clears the screen on the UI thread.
   */
  public static class VoiceItemHolder implements Runnable {
    /**
     * The reference is weak, so the delete thread does not keep a closed screen from being
     * collected.
     */
    public final WeakReference<Context> contextRef;

    public VoiceItemHolder(AddVoice activity) {
      this.contextRef = new WeakReference<Context>(activity);
    }

    @Override
    public void run() {
      AddVoice activity = (AddVoice) contextRef.get();
      activity.deleteAllRecordings();
      activity.runOnUiThread(new VoiceDeleteAllTask(this, activity));
    }
  }
}
