/*
 * On a tap of a row's pause icon, forwards the row's position, progress bar and icons to the
 * adapter's listener with isPlaying true. Unlike the play listener, it leaves selectedPosition and
 * the other rows untouched.
 */
package app.calls.ui;

import android.view.View;

public class RecordingPauseClickListener implements View.OnClickListener {

    public final RecordingsAdapter adapter;
    public final int position;
    public final RecordingsAdapter.RecordingViewHolder holder;

    public RecordingPauseClickListener(RecordingsAdapter adapter, int position, RecordingsAdapter.RecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        adapter.listener.togglePlayback(position, holder.progressBar, holder.playButton, holder.pauseButton, true);
    }
}
