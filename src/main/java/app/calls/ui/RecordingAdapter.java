/*
 * RecyclerView adapter that lists recordings with a title, duration, play and pause icons, a
 * progress bar and a delete button. Each bind attaches fresh listeners that capture the row's
 * position and use the adapter's shared fields. They read and remove entries in recordings, call
 * actionListener for playback, and use context for dialogs and the media store. actionListener
 * must be assigned from outside before any play, pause or long press, because it is not set here.
 */
package app.calls.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.ralbedex.apps.fake.call.girl.R;

import java.util.ArrayList;

import app.call.ui.model.Recording;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.RecordingViewHolder> {
    public Context context;
    /**
     * The same list object is read and changed by the click listeners, so its indexes must match
     * the bound positions.
     */
    public ArrayList<Recording> recordings;
    /**
     * Both playback click listeners call this, and VoiceSelectListener casts it to
     * VoicePlayListener, so another implementation would make a long press fail.
     */
    public RecordingActionListener actionListener;
    /**
     * Row whose playback views are left as they are on rebind; it is an int field, so it starts at
     * 0 and is not assigned in this class.
     */
    public int selectedPosition;

    public RecordingAdapter(Context context, ArrayList<Recording> recordings) {
        this.context = context;
        this.recordings = recordings;
    }

    @NonNull
    @Override
    public RecordingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.design_recordings, parent, false);
        return new RecordingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordingViewHolder holder, int position) {

        // Reset playback state of rows other than the currently playing one
        if (selectedPosition != position) {
            // Resetting here matters because holders are recycled: without it, a row reused from a
            // playing one would keep its progress and pause icon.
            holder.progressBar.setProgress(0);
            holder.playButton.setVisibility(View.VISIBLE);
            holder.pauseButton.setVisibility(View.GONE);
        }

        // Titles come from the position, not the recording, so the first row reads "Recording 1"
        // and titles shift when a row is deleted.
        holder.title.setText("Recording " + (position + 1));
        holder.duration.setText(recordings.get(position).duration);

        // The play icon gets a PlaybackClickListener and the pause icon a PlayClickListener, each
        // built with this row's position and holder.
        holder.playButton.setOnClickListener(new PlaybackClickListener(this, position, holder));
        holder.pauseButton.setOnClickListener(new PlayClickListener(this, position, holder));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        // A long press anywhere on the row layout selects that recording's voice for the call
        // setup.
        holder.layout.setOnLongClickListener(new VoiceSelectListener(this, position));
    }


    @Override
    public int getItemCount() {
        return recordings.size();
    }

    public static class RecordingViewHolder extends RecyclerView.ViewHolder {
        public TextView title, duration;
        public ImageView playButton, pauseButton;
        public Button deleteButton;
        public LinearLayout layout;
        public RoundedHorizontalProgressBar progressBar;

        /**
         * Views are looked up once per holder and reused for every row bound to it.
         */
        public RecordingViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rec_title);
            duration = itemView.findViewById(R.id.rec_duration);
            playButton = itemView.findViewById(R.id.img_play);
            pauseButton = itemView.findViewById(R.id.img_pause);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            progressBar = itemView.findViewById(R.id.progress_bar);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * VoicePlayListener implements it; the select listener casts it to reach the activity.
     */
    public interface RecordingActionListener {
        void togglePlayback(int position, RoundedHorizontalProgressBar progressBar, ImageView playIcon, ImageView pauseIcon, boolean isPlaying);
    }

    // Rescans the path and removes the resulting entry from the media store
    public void removeFromMediaStore(String deletedFilePath) {
        // scanFile runs in the background: onScanCompleted gets the content URI the scanner finds
        // for the path, or null, and only a non-null URI is deleted.
        try {
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{deletedFilePath},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (uri != null) {
                                context.getContentResolver().delete(uri, null, null);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only errors thrown while starting the scan are caught here; the callback runs later,
            // outside this try.
            e.printStackTrace();
        }
    }
}
