/*
 * Applies a recording as the call voice. It reads the row's recording fields and sets a true
 * "voice" flag in the host activity's preferences. It releases that activity's media player if it
 * is playing, opens SetupCall with the recording's uri, name, contact, image and theme as extras,
 * and shows a short toast.
 */
package app.calls.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.call.ui.GeneratePlayListener;

import com.ralbedex.apps.fake.call.girl.SetupCall;

public class RecordingVoiceClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final int position;

    public RecordingVoiceClickListener(RecordingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf turns the uri into text, giving "null" when the uri is null.
        String voice = String.valueOf(adapter.recordings.get(position).uri);
        String name = adapter.recordings.get(position).name;
        String contact = adapter.recordings.get(position).contact;
        String image = adapter.recordings.get(position).image;
        int theme = adapter.recordings.get(position).theme;
        // Throws ClassCastException unless the adapter's listener is a GeneratePlayListener; its
        // activity field supplies the preferences, player and context used below.
        GeneratePlayListener playListener = (GeneratePlayListener) adapter.listener;
        playListener.activity.preferences.edit().putBoolean("voice", true).apply();
        // Stop any preview playback before leaving the screen
        if (playListener.activity.mediaPlayer.isPlaying()) {
            playListener.activity.mediaPlayer.release();
        }
        playListener.activity.startActivity(new Intent(playListener.activity, SetupCall.class)
                .putExtra("voice", voice)
                .putExtra("name", name)
                .putExtra("contact", contact)
                .putExtra("image", image)
                .putExtra("theme", theme));
        Toast.makeText(view.getContext(), "Audio Is Selected", Toast.LENGTH_SHORT).show();

    }
}
