/*
 * Shows an in-call screen for a call that has been answered. It inflates the layout, checks that
 * every required view exists, fills in the caller's name, number and picture from the launching
 * intent, starts a call timer and loops an optional voice clip. The player field is shared: the
 * speaker toggle and playVoice replace it, and the mute toggle pauses and resumes it, keeping the
 * spot in pausedPosition. The speakerOn and muteOn flags decide which branch each click takes. The
 * listeners use the binding and voice URI that onCreate sets, and onDestroy releases whichever
 * player is current.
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

import com.ralbedex.apps.fake.call.girl.databinding.CallScreen1Binding;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * Each toggle flag starts false, so the first click on a control takes its "turn on" branch.
 */
public class CallScreen_Recieved_1 extends AppCompatActivity {
    public CallScreen1Binding binding_1;
    public MediaPlayer player;
    public String voiceuri;
    public boolean speakerOn = false;
    public boolean muteOn = false;
    public boolean keypadOn = false;
    /**
     * Playback position in milliseconds, saved when muting. The unmute branch seeks back to it,
     * even if the speaker toggle has swapped in a new player in the meantime.
     */
    public int pausedPosition;
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, and then ExitUtils.onExit runs.
        finishAffinity();
        ExitUtils.onExit();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // FLAG_SHOW_WHEN_LOCKED and FLAG_DISMISS_KEYGUARD let the call screen appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // The layout is inflated without a parent and then passed to setContentView below, so its
        // root becomes the content view directly.
        View view = getLayoutInflater().inflate(R.layout.activity_call_screen__recieved_1, null, false);
        ImageView btnEndcall = view.findViewById(R.id.btn_endcall);
        ImageView btnKeypad = view.findViewById(R.id.btn_keypad);
        ImageView btnMute = view.findViewById(R.id.btn_mute);
        ImageView btnSpeaker = view.findViewById(R.id.btn_speaker);
        Chronometer chronometer = view.findViewById(R.id.chronometer);
        CircleImageView image = view.findViewById(R.id.image);
        LinearLayout layoutKeypad = view.findViewById(R.id.layout_keypad);
        LinearLayout layoutMenu = view.findViewById(R.id.layout_menu);
        LinearLayout layoutMute = view.findViewById(R.id.layout_mute);
        LinearLayout layoutSpeaker = view.findViewById(R.id.layout_speaker);
        TextView txtName = view.findViewById(R.id.txt_name);
        TextView txtNumber = view.findViewById(R.id.txt_number);
        // The first view that is missing from the layout is reported
        int missingId = 0;
        // Zero marks "nothing missing" because Android never assigns 0 as a resource ID. The
        // else-if chain stops at the first null, so if btnMute and txtName were both absent, only
        // btn_mute would be named.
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
        if (missingId != 0) {
            // Failing here with the resource's full name means a layout that drops a view fails at
            // launch, not later as a null dereference inside a listener.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        LinearLayout root = (LinearLayout) view;
        binding_1 = new CallScreen1Binding(root, btnEndcall, btnKeypad, btnMute, btnSpeaker, chronometer,
                image, layoutKeypad, layoutMenu, layoutMute, layoutSpeaker, txtName, txtNumber);
        setContentView(root);
        // "n.a" marks an absent voice clip or picture. The image and voice extras must be
        // non-null, because equals is called on both below.
        String none = "n.a";
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String imageUri = getIntent().getStringExtra("image");
        voiceuri = getIntent().getStringExtra("voice");
        binding_1.txtName.setText(name);
        binding_1.txtNumber.setText(phone);
        // Basing the timer on the current elapsed time makes it read 00:00 at creation and count
        // up from there.
        binding_1.chronometer.setBase(SystemClock.elapsedRealtime());
        binding_1.chronometer.start();
        // playVoice assigns player before anything can fail, so player is non-null whenever
        // voiceuri is not "n.a". The speaker listener relies on this when it calls release.
        if (!voiceuri.equals(none)) {
            playVoice(Uri.parse(voiceuri));
        }
        if (!imageUri.equals(none)) {
            binding_1.image.setImageURI(Uri.parse(imageUri));
        }
        binding_1.btnEndcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallScreen_Recieved_1.this.finishAffinity();
            }
        });
        binding_1.layoutSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning the speaker on rebuilds the player, because its stream type is chosen
                // before the data source is set. The old player is released first, so two
                // instances never play at once.
                if (!speakerOn) {
                    speakerOn = true;
                    binding_1.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_1.this, R.drawable.speaker1_cancel));
                    if (!voiceuri.equals("n.a")) {
                        player.release();
                        Uri uri = Uri.parse(voiceuri);
                        // Replay on the default stream instead of the call stream
                        player = new MediaPlayer();
                        if (uri != null) {
                            try {
                                player.setDataSource(CallScreen_Recieved_1.this, uri);
                                player.prepare();
                                // If muted, the new player is prepared but left stopped, and
                                // unmuting seeks it to pausedPosition and starts it. For example,
                                // muting at 4200 ms, switching the speaker on, then unmuting
                                // resumes the fresh player at 4200 ms.
                                if (!muteOn) player.start();
                                player.setLooping(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                // Turning the speaker off releases the default-stream player and lets playVoice
                // create one on the call stream again. That player starts from the beginning of
                // the clip unless muted.
                speakerOn = false;
                binding_1.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_1.this, R.drawable.speaker1));
                if (!voiceuri.equals("n.a")) {
                    player.release();
                    playVoice(Uri.parse(voiceuri));
                }

            }
        });

        binding_1.btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!muteOn) {
                    muteOn = true;
                    binding_1.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_1.this, R.drawable.mute1_cancel));

                    // The position is read after pausing, so it matches where playback stopped.
                    // With no voice clip, player stays null and only the icon changes.
                    if (player != null) {
                        player.pause();
                        pausedPosition = player.getCurrentPosition();
                    }
                    return;
                }
                muteOn = false;
                binding_1.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_1.this, R.drawable.mute1));

                if (player != null) {
                    // Seeking before start resumes from the muted point rather than from wherever
                    // the current player was left.
                    player.seekTo(pausedPosition);
                    player.start();
                }
            }
        });
        binding_1.layoutKeypad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keypad toggle only swaps the icon; nothing else depends on keypadOn.
                if (!keypadOn) {
                    keypadOn = true;
                    binding_1.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_1.this, R.drawable.keypad1_cancel));
                } else {
                    keypadOn = false;
                    binding_1.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_1.this, R.drawable.keypad1));
                }
            }
        });
    }

    /**
     * Replaces the player field with a new instance before anything can fail. Only IOException is
     * caught; other exceptions from setDataSource or prepare propagate to the caller.
     */
    public void playVoice(Uri uri) {
        player = new MediaPlayer();
        try {
            // STREAM_VOICE_CALL plays the clip through the earpiece like call audio.
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            player.setDataSource(this, uri);
            player.prepare();
            if (!muteOn) player.start();
            // Looping keeps the clip repeating until the player is released.
            player.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases whichever player is current, since the speaker toggle may have replaced the one
        // created in onCreate.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
