/*
 * Lists Recording entries as design_generated_recordings rows with a title, duration, play and
 * pause icons, an apply button and a progress bar. Play and pause taps go to the
 * RecordingActionListener held in listener, which drives the passed-in views, and the apply button
 * hands off to RecordingVoiceClickListener. selectedPosition is set by the play listener. It marks
 * the one row whose playback views are left alone when rows are rebound.
 */
package app.calls.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.ralbedex.apps.fake.call.girl.R;

import app.call.ui.model.Recording;

import java.util.ArrayList;

public class RecordingsAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Starts at 0, so until a play tap, row 0 is treated as the selected row.
     */
    public int selectedPosition;

    public ArrayList<Recording> recordings;

    /**
     * Must be a GeneratePlayListener, because the apply listener casts it.
     */
    public RecordingActionListener listener;

    public RecordingsAdapter(Context context, ArrayList<Recording> recordings) {
        this.context = context;
        this.recordings = recordings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.design_generated_recordings, parent, false);
        return new RecordingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordingViewHolder h = ((RecordingViewHolder) holder);

        // Only the selected row keeps its playback state
        if (selectedPosition != position) {

            // Any other row is forced back to idle: progress 0, play icon shown, pause icon
            // removed from layout; for example, with selectedPosition 2, a rebind of row 4 resets
            // row 4.
            h.progressBar.setProgress(0);
            h.playButton.setVisibility(View.VISIBLE);
            h.pauseButton.setVisibility(View.GONE);
        }

        // Titles count from 1, so position 0 shows "Recording 1".
        h.titleView.setText("Recording " + (position + 1));

        h.durationView.setText(recordings.get(position).duration);

        // New listeners on each bind keep the captured position and holder in line with the
        // recycled view.
        h.playButton.setOnClickListener(new RecordingPlayClickListener(this, position, h));
        h.pauseButton.setOnClickListener(new RecordingPauseClickListener(this, position, h));
        h.applyButton.setOnClickListener(new RecordingVoiceClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return recordings.size();
    }

    public static class RecordingViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView durationView;

        public ImageView playButton, pauseButton;

        public Button applyButton;

        public RoundedHorizontalProgressBar progressBar;

        public RecordingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.rec_title);
            durationView = itemView.findViewById(R.id.rec_duration);
            playButton = itemView.findViewById(R.id.img_play);
            pauseButton = itemView.findViewById(R.id.img_pause);
            applyButton = itemView.findViewById(R.id.btn_apply);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }

    }

    public interface RecordingActionListener {
        /**
         * Implementers receive the row's views to update directly; isPlaying is true from the
         * pause icon and false from the play icon.
         */
        void togglePlayback(int position, RoundedHorizontalProgressBar progressBar, ImageView playIcon, ImageView pauseIcon, boolean isPlaying);
    }

}
