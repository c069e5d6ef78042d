/*
 * On a tap, makes its row the adapter's selectedPosition and rebinds every row. It then asks the
 * adapter's actionListener to handle playback for that row with isPlaying false, passing the row's
 * progress bar and play and pause icons.
 */
package app.calls.ui;

import android.view.View;

public class PlaybackClickListener implements View.OnClickListener {

    public final RecordingAdapter adapter;
    public final int position;
    public final RecordingAdapter.RecordingViewHolder holder;

    public PlaybackClickListener(RecordingAdapter adapter, int position, RecordingAdapter.RecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.actionListener.togglePlayback(position, holder.progressBar, holder.playButton, holder.pauseButton, false);
    }
}
