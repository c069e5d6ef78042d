/*
 * Handles a play tap on a RecordingsAdapter row. It records this row as selectedPosition and
 * rebinds all rows, so every other row resets to its idle look. It then calls the listener with
 * isPlaying false.
 */
package app.calls.ui;

import android.view.View;

public class RecordingPlayClickListener implements View.OnClickListener {

    public final RecordingsAdapter adapter;
    public final int position;
    public final RecordingsAdapter.RecordingViewHolder holder;

    public RecordingPlayClickListener(RecordingsAdapter adapter, int position, RecordingsAdapter.RecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.togglePlayback(position, holder.progressBar, holder.playButton, holder.pauseButton, false);
    }
}
