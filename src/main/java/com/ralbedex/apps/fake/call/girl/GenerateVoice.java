/*
 * Same wiring as AddVoice, but with the Generate set of classes: a RecordingsAdapter whose
 * listener is a GeneratePlayListener, plus the Generate timer, refresh task and delete-all holder.
 * The adapter must exist and have its listener before showRecordings, because that call attaches
 * it and fills the list right away. The list object is the inherited one that refreshRecordings
 * rewrites in place.
 */
package com.ralbedex.apps.fake.call.girl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.call.ui.GenerateDeleteAllTask;
import app.call.ui.GeneratePlayListener;
import app.call.ui.GenerateRefreshTask;
import app.call.ui.GenerateTimer;
import app.calls.ui.RecordingsAdapter;

import java.lang.ref.WeakReference;

/**
 * Records voice clips and lists them with play and pause; a row's Apply button picks one as the
 * call's voice and hands it back to SetupCall with the caller's details.
 */
public class GenerateVoice extends RecordingsActivity {
  public RecordingsAdapter adapter;
  public SharedPreferences preferences;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preferences = getSharedPreferences("selection", Context.MODE_PRIVATE);
    adapter = new RecordingsAdapter(this, recordings);
    adapter.listener = new GeneratePlayListener(this);
    showRecordings(adapter);
  }

  @Override
  public CountDownTimer newTimer() {
    // With Long.MAX_VALUE as the length, the timer ticks once a second and never runs out by
    // itself; the stopping tap on the timer button cancels it.
    return new GenerateTimer(this, Long.MAX_VALUE, 1000);
  }

  @Override
  public Runnable newRefreshTask() {
    return new GenerateRefreshTask(this);
  }

  @Override
  public Runnable newDeleteAllHolder() {
    return new GenerateItemHolder(this);
  }

  /**
   * Deletes every recording off the main thread, then clears the screen on the UI thread.
   */
  public static class GenerateItemHolder implements Runnable {
    public final WeakReference<Context> contextRef;

    public GenerateItemHolder(GenerateVoice activity) {
      this.contextRef = new WeakReference<Context>(activity);
    }

    @Override
    public void run() {
      GenerateVoice activity = (GenerateVoice) contextRef.get();
      activity.deleteAllRecordings();
      activity.runOnUiThread(new GenerateDeleteAllTask(this, activity));
    }
  }
}
