/*
 * Shows a simulated ongoing call. onCreate checks and binds the layout, shows the caller's name,
 * number and optional photo from Intent extras, starts a running timer and loops an optional voice
 * clip. The speaker, mute and keypad areas flip boolean flags and change their icons. The speaker
 * and mute handlers also rebuild or pause the one shared MediaPlayer field, which playVoice first
 * creates. That player is released when the activity is destroyed.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.call.ui.databinding.CallScreenRecieved4Binding;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class CallScreen_Recieved_4 extends AppCompatActivity {

    public CallScreenRecieved4Binding binding;
    /**
     * All three toggles start off, and each click flips one of them together with its icon.
     */
    public boolean speakerOn = false;
    public boolean muteOn = false;
    public boolean  keypadOn = false;

    /**
     * Holds the raw voice extra; "n.a" disables every playback step that checks it.
     */
    public String voiceUri;
    public MediaPlayer player;
    /**
     * Milliseconds saved when muting, so unmuting resumes from the same point.
     */
    public int playbackPosition;


    @Override
    public void onBackPressed() {
        // Back closes only this activity, then calls ExitUtils.onScreenClosed.
        finish();
        ExitUtils.onScreenClosed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window may draw beyond the screen edges and is shown above the lock screen,
        // dismissing a keyguard that has no security.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // No parent is given, since the inflated root is passed straight to setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen__recieved_4, null, false);
        ImageView btnEndcall = root.findViewById(R.id.btn_endcall);
        ImageView btnKeypad = root.findViewById(R.id.btn_keypad);
        ImageView btnMute = root.findViewById(R.id.btn_mute);
        ImageView btnSpeaker = root.findViewById(R.id.btn_speaker);
        Chronometer chronometer = root.findViewById(R.id.chronometer);
        CircleImageView image = root.findViewById(R.id.image);
        LinearLayout layoutKeypad = root.findViewById(R.id.layout_keypad);
        LinearLayout layoutMenu = root.findViewById(R.id.layout_menu);
        LinearLayout layoutMute = root.findViewById(R.id.layout_mute);
        LinearLayout layoutSpeaker = root.findViewById(R.id.layout_speaker);
        TextView txtName = root.findViewById(R.id.txt_name);
        TextView txtNumber = root.findViewById(R.id.txt_number);

        // Every view of the layout is required; report the first one that is missing.
        int missingId = 0;
        if (btnEndcall == null) {
            missingId = R.id.btn_endcall;
        } else if (btnKeypad == null) {
            missingId = R.id.btn_keypad;
        } else if (btnMute == null) {
            missingId = R.id.btn_mute;
        } else if (btnSpeaker == null) {
            missingId = R.id.btn_speaker;
        } else if (chronometer == null) {
            missingId = R.id.chronometer;
        } else if (image == null) {
            missingId = R.id.image;
        } else if (layoutKeypad == null) {
            missingId = R.id.layout_keypad;
        } else if (layoutMenu == null) {
            missingId = R.id.layout_menu;
        } else if (layoutMute == null) {
            missingId = R.id.layout_mute;
        } else if (layoutSpeaker == null) {
            missingId = R.id.layout_speaker;
        } else if (txtName == null) {
            missingId = R.id.txt_name;
        } else if (txtNumber == null) {
            missingId = R.id.txt_number;
        }
        // Zero is never a valid resource id, so it means that all views were found; otherwise the
        // first missing id is reported by its resource name.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        // This cast fails with ClassCastException unless the layout root is a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new CallScreenRecieved4Binding(rootLayout, btnEndcall, btnKeypad, btnMute, btnSpeaker, chronometer,
                image, layoutKeypad, layoutMenu, layoutMute, layoutSpeaker, txtName, txtNumber);
        setContentView(rootLayout);


        String userName = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String userImage = getIntent().getStringExtra("image");
        // The voice extra is kept in a field because the speaker handler parses it again on each
        // toggle.
        voiceUri = getIntent().getStringExtra("voice");


        binding.txtName.setText(userName);
        binding.txtNumber.setText(phone);


        // The base is the current elapsed time, so the display starts at 00:00 and ticks up.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();


        // Playback starts only for a real clip; otherwise player stays null.
        if (!voiceUri.equals("n.a")) {
            playVoice(Uri.parse(voiceUri));
        }

        if (!userImage.equals("n.a")) {
            binding.image.setImageURI(Uri.parse(userImage));
        }


        // The end-call icon closes this activity along with the lower activities in the task that
        // share its affinity.
        binding.btnEndcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });


        // Clicks are taken on the speaker layout; unlike keypad and mute, its icon is not the
        // target.
        binding.layoutSpeaker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!speakerOn) {
                    speakerOn = true;
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_4.this, R.drawable.speaker4_cancel));

                    if (!voiceUri.equals("n.a")) {
                        // The current player comes from playVoice in onCreate and must be released
                        // before it is replaced, or its native resources remain held.
                        player.release();
                        Uri uri = Uri.parse(voiceUri);
                        // This player gets no stream type, so it uses the default stream instead
                        // of the voice-call stream that playVoice sets.
                        player = new MediaPlayer();
                        if (uri != null) {
                            try {
                                player.setDataSource(CallScreen_Recieved_4.this, uri);
                                player.prepare();
                                // If muted, the player waits prepared; unmuting seeks it to
                                // playbackPosition, for example 2500 ms taken from the player
                                // before the rebuild.
                                if (!muteOn) player.start();

                                player.setLooping(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    speakerOn = false;
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_4.this, R.drawable.ic_speaker4));

                    if (!voiceUri.equals("n.a")) {
                        // Turning the speaker off goes back to the voice-call stream by rebuilding
                        // through playVoice, restarting the clip at zero.
                        player.release();
                        playVoice(Uri.parse(voiceUri));
                    }
                }
            }
        });

        binding.btnMute.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!muteOn) {
                    muteOn = true;
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_4.this, R.drawable.mute4_cancel));

                    if (player != null) {
                        // Pausing first, then reading the position, keeps the saved value matching
                        // where audio stopped.
                        player.pause();
                        playbackPosition = player.getCurrentPosition();
                    }

                } else {
                    muteOn = false;
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_4.this, R.drawable.ic_mute4));

                    if (player != null) {
                        // The saved position is applied before restarting, so a replaced player
                        // resumes where the old one paused.
                        player.seekTo(playbackPosition);
                        player.start();
                    }
                }
            }
        });

        // Keypad is toggled through its layout area; only the flag and icon change.
        binding.layoutKeypad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!keypadOn) {
                    keypadOn = true;
                    binding.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_4.this, R.drawable.keypad4_cancel));
                } else {
                    keypadOn = false;
                    binding.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_4.this, R.drawable.ic_keypad4));
                }
            }
        });
    }

    /**
     * Assigns a new player on the voice-call stream, starts it unless muted, and loops it. Callers
     * release any previous player first. An IOException is printed and leaves the player assigned
     * but not started.
     */
    public void playVoice(Uri soundUri) {

        player = new MediaPlayer();

        try {
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            player.setDataSource(this, soundUri);
            player.prepare();
            if (!muteOn) player.start();

            player.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // The final player is released here; players replaced earlier were already released by the
        // speaker handler.
        if (player != null)
            player.release();

        super.onDestroy();
    }
}
