/*
 * Shows an in-call screen that looks like an answered call: it fills a bound layout with the
 * caller's name, number and optional photo from the intent, starts a call timer, and loops an
 * optional voice recording. The speaker, mute and keypad controls each flip a flag and swap their
 * icon. Speaker changes rebuild the MediaPlayer, mute pauses and resumes it, and onDestroy
 * releases whichever player is current. onCreate must run first, since every handler relies on the
 * binding, voiceUri and, when a voice is set, the player it creates.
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

import app.call.ui.binding.CallScreen8Binding;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class CallScreen_Recieved_8 extends AppCompatActivity {

    /**
     * Toggle states for the three controls, all starting off; each click handler flips only its
     * own flag and picks the icon from it.
     */
    public boolean speakerOn = false;
    public boolean muted = false;
    public boolean keypadOpen = false;


    /**
     * Taken from the "voice" extra; when it is "n.a", no player is ever created and player stays
     * null.
     */
    public String voiceUri;
    /**
     * Replaced on every speaker toggle, with the old instance released first, so only one player
     * is live at a time.
     */
    public MediaPlayer player;
    /**
     * Playback position captured when mute is turned on, so unmuting can resume from the same
     * point.
     */
    public int savedPosition;
    public CallScreen8Binding binding;


    @Override
    public void onBackPressed() {
        // Closes this activity and every activity below it in the same task before the exit helper
        // runs.
        finishAffinity();
        ExitUtils.onExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,  WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Lets the screen appear over the lock screen and dismiss a non-secure keyguard, as a real
        // call screen would.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Bind views, failing on the first one missing from the layout
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen__recieved_8, null, false);
        ImageView btnEndcall = root.findViewById(R.id.btn_endcall);
        ImageView btnKeypad = root.findViewById(R.id.btn_keypad);
        ImageView btnMute = root.findViewById(R.id.btn_mute);
        ImageView btnSpeaker = root.findViewById(R.id.btn_speaker);
        Chronometer chronometer = root.findViewById(R.id.chronometer);
        CircleImageView imageView = root.findViewById(R.id.image);
        LinearLayout layoutKeypad = root.findViewById(R.id.layout_keypad);
        LinearLayout layoutMenu = root.findViewById(R.id.layout_menu);
        LinearLayout layoutMute = root.findViewById(R.id.layout_mute);
        LinearLayout layoutSpeaker = root.findViewById(R.id.layout_speaker);
        TextView txtName = root.findViewById(R.id.txt_name);
        TextView txtNumber = root.findViewById(R.id.txt_number);
        // Zero means nothing is missing; the else-if chain reports only the first null view in the
        // order listed.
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
        } else if (imageView == null) {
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
            // The message carries the full resource name, such as "package:id/btn_mute", rather
            // than the bare integer.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The layout's root must be a LinearLayout or this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new CallScreen8Binding(rootLayout, btnEndcall, btnKeypad, btnMute, btnSpeaker, chronometer,
                imageView, layoutKeypad, layoutMenu, layoutMute, layoutSpeaker, txtName, txtNumber);
        setContentView(rootLayout);
        // Unpack intent info

        String name = getIntent().getStringExtra("name");
        String number = getIntent().getStringExtra("phone");
        String image = getIntent().getStringExtra("image");
        voiceUri = getIntent().getStringExtra("voice");


        // Set info on screen
        binding.txtName.setText(name);
        binding.txtNumber.setText(number);
        // Setting the base to the current elapsed time makes the timer count up from 00:00 when
        // the screen opens.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();


        // Prepare player ("n.a" marks that no voice was chosen)
        if (!voiceUri.equals("n.a"))
            playVoice(Uri.parse(voiceUri));


        // An image value of "n.a" keeps whatever picture the layout already shows.
        if (!image.equals("n.a")) {
            binding.image.setImageURI(Uri.parse(image));
        }
        binding.btnEndcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the fake call by finishing the whole task, without the extra exit step that
                // the back key runs.
                finishAffinity();
            }
        });
        binding.layoutSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!speakerOn) {
                    // set speaker on
                    speakerOn = true;
                    // Speaker on: the player is rebuilt below without setAudioStreamType, so it
                    // uses the default stream instead of the voice-call stream that playVoice
                    // selects.
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_8.this, R.drawable.speaker1_cancel));

                    // change voice type
                    if (!voiceUri.equals("n.a")) {
                        player.release();
                        Uri uri = Uri.parse(voiceUri);
                        // The new player starts again from the beginning of the clip, because
                        // position is not carried over from the released one.
                        player = new MediaPlayer();
                        if (uri != null) {
                            try {
                                player.setDataSource(CallScreen_Recieved_8.this, uri);
                                player.prepare();
                                // While muted the clip is prepared but not started; unmuting later
                                // seeks it to savedPosition, which came from the player that was
                                // live when mute was pressed.
                                if (!muted) player.start();
                                player.setLooping(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // set speaker off
                    speakerOn = false;
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_8.this, R.drawable.speaker1));

                    // change voice type
                    if (!voiceUri.equals("n.a")) {
                        // Speaker off: the current player is released, and playVoice rebuilds it
                        // on the voice-call stream.
                        player.release();
                        playVoice(Uri.parse(voiceUri));
                    }
                }
            }
        });
        binding.btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!muted) {
                    // set mute on
                    muted = true;
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_8.this, R.drawable.mute1_cancel));

                    // set pause on
                    if (player != null) {
                        player.pause();
                        // The position is read after pausing. For example, pausing 12 seconds in
                        // stores 12000 ms, and unmuting seeks back there.
                        savedPosition = player.getCurrentPosition();
                    }
                } else {
                    // set mute off
                    muted = false;
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_8.this, R.drawable.mute1));

                    // replay again now
                    if (player != null) {
                        // With no voice, player is null and the mute button only swaps its icon.
                        player.seekTo(savedPosition);
                        player.start();
                    }
                }
            }
        });
        binding.layoutKeypad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and icon change; layoutKeypad's visibility is not touched here.
                if (!keypadOpen) {
                    keypadOpen = true;
                    binding.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_8.this, R.drawable.keypad1_cancel));
                } else {
                    keypadOpen = false;
                    binding.btnKeypad.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_8.this, R.drawable.keypad1));
                }
            }
        });
    }

    /**
     * Creates a fresh player on the voice-call stream and assigns it to the field before any step
     * that can fail, so onDestroy and the handlers always find the newest instance.
     */
    public void playVoice(Uri uri) {
        player = new MediaPlayer();
        try {
            // The stream type has to be set before prepare, or it has no effect on this player.
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            player.setDataSource(this, uri);
            player.prepare();
            if (!muted) player.start();
            // Looping is enabled even when the clip was not started, so it repeats once unmuting
            // starts it.
            player.setLooping(true);
        } catch (IOException e) {
            // When the source cannot be opened, the player stays assigned but unprepared, and
            // later release calls still apply to it.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // Releases the player's native resources; the field keeps its reference to the
            // released instance.
            player.release();
        }
        super.onDestroy();
    }
}
