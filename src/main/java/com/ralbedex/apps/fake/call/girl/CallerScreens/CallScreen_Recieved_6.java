/*
 * Runs the same simulated in-progress call as the other call screens, using a different layout. In
 * this layout the end-call control is an ImageView and the keypad has its own wrapping layout that
 * receives the tap. Intent extras supply the name, number, avatar and looping voice recording, and
 * "n.a" skips the avatar or the recording. The speaker, mute and keypad toggles share boolean
 * fields and one mediaPlayer field: a speaker toggle replaces the player, mute pauses and resumes
 * it, and onDestroy releases it.
 */
package com.ralbedex.apps.fake.call.girl.CallerScreens;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.app.fake.call.ui.view.binding.CallScreenRecieved6Binding;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class CallScreen_Recieved_6 extends AppCompatActivity {
    public CallScreenRecieved6Binding binding;


    /**
     * Raw "voice" extra, which the speaker listener re-parses each time it rebuilds the player.
     * "n.a" means no recording.
     */
    public String voiceUri;
    /**
     * Current player, overwritten by playVoice and by the speaker listener, so each caller
     * releases the old one first. It remains null when voice is "n.a".
     */
    public MediaPlayer mediaPlayer;
    public boolean speakerOn = false;
    public boolean muteOn = false;
    public boolean keypadOn = false;
    /**
     * Millisecond position captured when muting and restored when unmuting.
     */
    public int playbackPosition;


    @Override
    public void onBackPressed() {
        // Finishes this activity and the activities below it that share its task affinity, then
        // calls ExitUtils.onExit.
        finishAffinity();
        ExitUtils.onExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Shows the call over the lock screen and asks the system to dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Look up every required view; report the first one missing from the layout
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen__recieved_6, null, false);
        ImageView endCallButton = root.findViewById(R.id.btn_endcall);
        ImageView keypadButton = root.findViewById(R.id.btn_keypad);
        ImageView muteButton = root.findViewById(R.id.btn_mute);
        ImageView speakerButton = root.findViewById(R.id.btn_speaker);
        Chronometer chronometer = root.findViewById(R.id.chronometer);
        CircleImageView avatar = root.findViewById(R.id.image);
        LinearLayout keypadLayout = root.findViewById(R.id.layout_keypad);
        LinearLayout menuLayout = root.findViewById(R.id.layout_menu);
        LinearLayout muteLayout = root.findViewById(R.id.layout_mute);
        LinearLayout speakerLayout = root.findViewById(R.id.layout_speaker);
        TextView nameText = root.findViewById(R.id.txt_name);
        TextView numberText = root.findViewById(R.id.txt_number);

        // Stays zero only if every lookup succeeded, since no generated resource ID is zero. Only
        // the first null in this order is reported, even if several views are missing.
        int missingId = 0;
        if (endCallButton == null)
            missingId = R.id.btn_endcall;
        else if (keypadButton == null)
            missingId = R.id.btn_keypad;
        else if (muteButton == null)
            missingId = R.id.btn_mute;
        else if (speakerButton == null)
            missingId = R.id.btn_speaker;
        else if (chronometer == null)
            missingId = R.id.chronometer;
        else if (avatar == null)
            missingId = R.id.image;
        else if (keypadLayout == null)
            missingId = R.id.layout_keypad;
        else if (menuLayout == null)
            missingId = R.id.layout_menu;
        else if (muteLayout == null)
            missingId = R.id.layout_mute;
        else if (speakerLayout == null)
            missingId = R.id.layout_speaker;
        else if (nameText == null)
            missingId = R.id.txt_name;
        else if (numberText == null)
            missingId = R.id.txt_number;
        if (missingId != 0)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new CallScreenRecieved6Binding(rootLayout, endCallButton, keypadButton, muteButton, speakerButton,
                chronometer, avatar, keypadLayout, menuLayout, muteLayout, speakerLayout, nameText, numberText);
        setContentView(rootLayout);

        String name = getIntent().getStringExtra("name");
        String number = getIntent().getStringExtra("phone");
        String imageUri = getIntent().getStringExtra("image");
        voiceUri = getIntent().getStringExtra("voice");


        binding.nameText.setText(name);
        binding.numberText.setText(number);
        // The chronometer shows elapsed time since its base, so a base of now makes it start at
        // 00:00.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();

        // Skipping playback for "n.a" leaves mediaPlayer null, which is why the mute listener
        // checks for null.
        if (!voiceUri.equals("n.a"))
            playVoice(Uri.parse(voiceUri));
        if (!imageUri.equals("n.a"))
            binding.avatar.setImageURI(Uri.parse(imageUri));

        binding.endCallButton.setOnClickListener(view -> finishAffinity());


        // Each toggle releases the player and plays the recording again from the start. On, the
        // new player gets no stream type; off, playVoice restores STREAM_VOICE_CALL.
        binding.speakerLayout.setOnClickListener(view -> {
            if (!speakerOn)
            {
                speakerOn=true;
                binding.speakerButton.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_6.this, R.drawable.speaker1_cancel));
                if (!voiceUri.equals("n.a"))
                {
                    mediaPlayer.release();
                    // Replay on the default stream instead of the voice-call stream
                    Uri uri = Uri.parse(voiceUri);
                    mediaPlayer = new MediaPlayer();
                    if (uri != null)
                    {
                        try {
                            mediaPlayer.setDataSource(CallScreen_Recieved_6.this, uri);
                            mediaPlayer.prepare();
                            // If mute is active, the rebuilt player is only prepared, and the next
                            // unmute seeks it to the saved playbackPosition and starts it.
                            if (!muteOn) mediaPlayer.start();
                            mediaPlayer.setLooping(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else {
                speakerOn=false;
                binding.speakerButton.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_6.this, R.drawable.speaker1));
                if (!voiceUri.equals("n.a"))
                {
                    mediaPlayer.release();
                    playVoice(Uri.parse(voiceUri));
                }
            }
        });

        // Example: muting at 9000 ms pauses the player and saves 9000, and unmuting seeks to 9000
        // and resumes. The listener sits on the icon itself, not on muteLayout.
        binding.muteButton.setOnClickListener(view -> {
            if (!muteOn)
            {
                muteOn=true;
                binding.muteButton.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_6.this, R.drawable.mute1_cancel));
                if (mediaPlayer!=null)
                {
                    mediaPlayer.pause();
                    playbackPosition = mediaPlayer.getCurrentPosition();
                }

            }
            else {
                muteOn=false;
                binding.muteButton.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_6.this, R.drawable.mute1));
                if (mediaPlayer!=null)
                {
                    mediaPlayer.seekTo(playbackPosition);
                    mediaPlayer.start();
                }
            }
        });


        // Taps on the whole keypad layout toggle keypadOn and the icon. No other code in this
        // class reads the flag.
        binding.keypadLayout.setOnClickListener(view -> {
            if (!keypadOn)
            {
                keypadOn=true;
                binding.keypadButton.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_6.this, R.drawable.keypad1_cancel));
            }
            else {
                keypadOn=false;
                binding.keypadButton.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_6.this, R.drawable.keypad1));
            }
        });

    }


    /**
     * Creates a looping player on the voice-call stream, setting the stream type before prepare as
     * MediaPlayer requires. It does not release a previous player. Only IOException is caught.
     */
    public void playVoice(Uri uri) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepare();
            if (!muteOn) mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Guarded because no player is created when voice is "n.a".
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

}
