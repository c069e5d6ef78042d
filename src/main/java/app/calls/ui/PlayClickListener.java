/*
 * Click handler that RecordingAdapter attaches to a row's pause button. It forwards the row's
 * position, progress bar and both icons to the adapter's actionListener with isPlaying set to
 * true, so actionListener must be set before any click.
 */
package app.calls.ui;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
    public final RecordingAdapter adapter;
    public final int position;
    public final RecordingAdapter.RecordingViewHolder holder;

    public PlayClickListener(
            RecordingAdapter adapter,
            int position,
            RecordingAdapter.RecordingViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The concrete listener, a VoicePlayListener, does the work.
        adapter.actionListener.togglePlayback(
                position,
                holder.progressBar,
                holder.playButton,
                holder.pauseButton,
                true
        );
    }
}
