/*
 * Long-press handler for a recording row. It copies the recording's voice URI, name, contact,
 * image and theme, marks a voice as selected, and stops a playing preview. It then opens SetupCall
 * with those values. The activity and its player are reached through the adapter's actionListener,
 * cast to VoicePlayListener.
 */
package app.calls.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralbedex.apps.fake.call.girl.SetupCall;

import app.call.ui.VoicePlayListener;

public class VoiceSelectListener implements View.OnLongClickListener {
    public final RecordingAdapter adapter;
    public final int position;

    public VoiceSelectListener(RecordingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // String.valueOf turns a null URI into the text "null", so the voice extra is always a
        // string.
        String voice = String.valueOf(adapter.recordings.get(position).uri);
        String name = adapter.recordings.get(position).name;
        String contact = adapter.recordings.get(position).contact;
        String image = adapter.recordings.get(position).image;
        int theme = adapter.recordings.get(position).theme;
        // The cast throws ClassCastException if actionListener is any other
        // RecordingActionListener implementation.
        VoicePlayListener listener = (VoicePlayListener) adapter.actionListener;
        listener.activity.selectionPrefs.edit().putBoolean("voice", true).apply();
        // Stop any running preview before switching to call setup
        if (listener.activity.mediaPlayer.isPlaying()) {
            // A released MediaPlayer cannot be used again, and a player that is paused or stopped
            // is not released here.
            listener.activity.mediaPlayer.release();
        }
        listener.activity.startActivity(
                new Intent(listener.activity, SetupCall.class)
                        .putExtra("voice", voice)
                        .putExtra("name", name)
                        .putExtra("contact", contact)
                        .putExtra("image", image)
                        .putExtra("theme", theme)
        );
        Toast.makeText(v.getContext(), "Audio Is Selected", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }
}
