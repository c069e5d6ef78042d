/*
 * Shows a simulated in-progress call. onCreate inflates the layout, checks that every view is
 * present, fills in the name, number and photo from Intent extras, starts a call timer and, unless
 * the voice extra is "n.a", loops a voice clip through a MediaPlayer. The speaker, mute and keypad
 * controls flip three boolean flags and swap their icons. Speaker and mute also act on the shared
 * player field, which playVoice creates and the speaker handler rebuilds. The last player is
 * released in onDestroy.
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

import app.call.ui.databinding.CallScreenRecieved3Binding;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class CallScreen_Recieved_3 extends AppCompatActivity {

    public CallScreenRecieved3Binding binding;
    /**
     * Each flag starts false and is flipped by its own click handler; the icon shown always
     * follows the flag.
     */
    public boolean speakerOn = false;
    public boolean muteOn = false;
    public boolean keypadOn = false;

    /**
     * "n.a" means no clip; any other value is parsed as a Uri and played.
     */
    public String voiceUri;
    public MediaPlayer player;
    /**
     * Position in milliseconds, saved on mute and used on unmute, possibly by a player rebuilt in
     * between.
     */
    public int playbackPosition;


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, then ExitUtils.onScreenClosed runs.
        finishAffinity();
        ExitUtils.onScreenClosed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges; the added flags show
        // it over the lock screen and dismiss a non-secure keyguard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Inflated with no parent because the root itself becomes the content view below.
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen__recieved_3, null, false);
        LinearLayout btnEndcall = root.findViewById(R.id.btn_endcall);
        ImageView btnKeypad = root.findViewById(R.id.btn_keypad);
        ImageView btnMute = root.findViewById(R.id.btn_mute);
        ImageView btnSpeaker = root.findViewById(R.id.btn_speaker);
        Chronometer chronometer = root.findViewById(R.id.chronometer);
        CircleImageView image = root.findViewById(R.id.image);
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
        // Resource ids are never zero, so zero marks "nothing missing"; the message carries the
        // full resource name of the first absent view.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new CallScreenRecieved3Binding(rootLayout, btnEndcall, btnKeypad, btnMute, btnSpeaker, chronometer,
                image, layoutMenu, layoutMute, layoutSpeaker, txtName, txtNumber);
        setContentView(rootLayout);

        binding.btnEndcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For image and voice, the value "n.a" stands for "none".
        String userName = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String userImage = getIntent().getStringExtra("image");
        voiceUri = getIntent().getStringExtra("voice");


        binding.txtName.setText(userName);
        binding.txtNumber.setText(phone);

        // Setting the base to the current elapsed time makes the timer count up from 00:00 when
        // the screen opens.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();

        // With "n.a", player stays null, so the mute handler's null checks skip playback control.
        if (!voiceUri.equals("n.a")) {
            playVoice(Uri.parse(voiceUri));
        }

        // With "n.a", the layout's own picture is left in place.
        if (!userImage.equals("n.a")) {
            binding.image.setImageURI(Uri.parse(userImage));
        }


        // Ending the call closes this activity together with the same-affinity activities beneath
        // it in the task.
        binding.btnEndcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        // The whole speaker area takes the click, not only its icon.
        binding.layoutSpeaker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!speakerOn) {
                    speakerOn = true;
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_3.this, R.drawable.speaker3_cancel));

                    if (!voiceUri.equals("n.a")) {
                        // A player exists here because onCreate called playVoice for any value
                        // other than "n.a". It is released before the field is replaced.
                        player.release();
                        Uri uri = Uri.parse(voiceUri);
                        // No stream type is set here, unlike in playVoice, so this player uses
                        // MediaPlayer's default stream rather than the voice-call stream, and it
                        // plays from the start.
                        player = new MediaPlayer();
                        if (uri != null) {
                            try {
                                player.setDataSource(CallScreen_Recieved_3.this, uri);
                                player.prepare();
                                // While muted, the new player is only prepared. For example, muted
                                // at 4000 ms, then speaker toggled on, then unmuted: the mute
                                // handler seeks this player to 4000 ms.
                                if (!muteOn) player.start();

                                player.setLooping(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    speakerOn = false;
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_3.this, R.drawable.speaker3));

                    if (!voiceUri.equals("n.a")) {
                        // Turning the speaker off rebuilds the player through playVoice, back on
                        // the voice-call stream and from the start.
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
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_3.this, R.drawable.mute3_cancel));

                    if (player != null) {
                        player.pause();
                        // The position is read after pausing so that unmuting resumes from the
                        // same point.
                        playbackPosition = player.getCurrentPosition();
                    }

                } else {
                    muteOn = false;
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_3.this, R.drawable.mute3));

                    if (player != null) {
                        // Seeking before start restores the saved point, which matters when the
                        // speaker handler has replaced the player in between.
                        player.seekTo(playbackPosition);
                        player.start();
                    }
                }
            }
        });

        binding.btnKeypad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The keypad toggle changes only its flag and icon; it has no effect on playback.
                if (!keypadOn) {
                    keypadOn = true;
                    binding.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_3.this, R.drawable.keypad3_cancel));
                } else {
                    keypadOn = false;
                    binding.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_3.this, R.drawable.keypad3));
                }
            }
        });
    }


    /**
     * Creates a new player on the voice-call stream, starts it unless muted and loops it. Any
     * previous player must be released by the caller first. An IOException while loading is
     * printed and leaves player assigned but not started.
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
        // Only the current player needs releasing here, because the speaker handler releases each
        // earlier one. The reference stays non-null afterwards.
        if (player != null)
            player.release();

        super.onDestroy();
    }
}
