/*
 * Shows an in-call screen with end-call, mute and speaker controls. It builds its binding from the
 * inflated layout after confirming each required view exists, fills in name, number and picture
 * from the intent, starts the call timer and loops an optional voice clip. The speaker and mute
 * toggles share the player field, the speakerOn and muteOn flags and pausedPosition. As a result,
 * a clip muted on one player resumes at the same position on the player the speaker toggle
 * creates. The listeners rely on onCreate having set binding_2 and voiceuri, and onDestroy
 * releases the current player.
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

import com.ralbedex.apps.fake.call.girl.databinding.CallScreen2Binding;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class CallScreen_Recieved_2 extends AppCompatActivity {
    public CallScreen2Binding binding_2;
    public MediaPlayer player;
    public String voiceuri;
    public boolean speakerOn = false;
    public boolean muteOn = false;
    /**
     * Milliseconds into the clip at the moment of muting, read back by the unmute branch.
     */
    public int pausedPosition;
    @Override
    public void onBackPressed() {
        // Closes this activity and those beneath it that share its affinity, then calls
        // ExitUtils.onExit.
        finishAffinity();
        ExitUtils.onExit();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Show when locked, dismiss keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        View view = getLayoutInflater().inflate(R.layout.activity_call_screen__recieved_2, null, false);
        ImageView btnEndcall = view.findViewById(R.id.btn_endcall);
        ImageView btnMute = view.findViewById(R.id.btn_mute);
        ImageView btnSpeaker = view.findViewById(R.id.btn_speaker);
        Chronometer chronometer = view.findViewById(R.id.chronometer);
        CircleImageView image = view.findViewById(R.id.image);
        TextView txtName = view.findViewById(R.id.txt_name);
        TextView txtNumber = view.findViewById(R.id.txt_number);
        // The first view that is missing from the layout is reported
        int missingId = 0;
        // Resource IDs are never 0, so 0 means no view is missing. Only the first null in this
        // order is reported.
        if (btnEndcall == null) {
            missingId = R.id.btn_endcall;
        } else if (btnMute == null) {
            missingId = R.id.btn_mute;
        } else if (btnSpeaker == null) {
            missingId = R.id.btn_speaker;
        } else if (chronometer == null) {
            missingId = R.id.chronometer;
        } else if (image == null) {
            missingId = R.id.image;
        } else if (txtName == null) {
            missingId = R.id.txt_name;
        } else if (txtNumber == null) {
            missingId = R.id.txt_number;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) view;
        binding_2 = new CallScreen2Binding(root, btnEndcall, btnMute, btnSpeaker, chronometer, image, txtName, txtNumber);
        setContentView(root);
        // "n.a" stands for no clip or no picture. The image and voice extras must be present,
        // since equals is called on both.
        String none = "n.a";
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String imageUri = getIntent().getStringExtra("image");
        voiceuri = getIntent().getStringExtra("voice");
        binding_2.txtName.setText(name);
        binding_2.txtNumber.setText(phone);
        // Basing the timer on the current elapsed time makes it start from 00:00.
        binding_2.chronometer.setBase(SystemClock.elapsedRealtime());
        binding_2.chronometer.start();
        if (!voiceuri.equals(none)) {
            playVoice(Uri.parse(voiceuri));
        }
        if (!imageUri.equals(none)) {
            binding_2.image.setImageURI(Uri.parse(imageUri));
        }
        binding_2.btnEndcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallScreen_Recieved_2.this.finishAffinity();
            }
        });
        // The listener sits on the speaker icon itself and switches that icon between
        // speaker2_cancel and speaker2 to show the state.
        binding_2.btnSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching on releases the call-stream player and builds one with no stream type
                // set. The release comes first so the two never overlap, and player is non-null
                // here because onCreate's playVoice assigned it.
                if (!speakerOn) {
                    speakerOn = true;
                    binding_2.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_2.this, R.drawable.speaker2_cancel));
                    if (!voiceuri.equals("n.a")) {
                        player.release();
                        Uri uri = Uri.parse(voiceuri);
                        // Replay on the default stream instead of the call stream
                        player = new MediaPlayer();
                        if (uri != null) {
                            try {
                                player.setDataSource(CallScreen_Recieved_2.this, uri);
                                player.prepare();
                                // While muted, the new player is prepared but not started, and
                                // unmuting seeks it to the saved pausedPosition. For example,
                                // muting at 3000 ms, switching the speaker on, then unmuting
                                // resumes at 3000 ms.
                                if (!muteOn) player.start();
                                player.setLooping(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                speakerOn = false;
                binding_2.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_2.this, R.drawable.speaker2));
                // Switching off hands back to playVoice, which recreates the player on the
                // voice-call stream from the start of the clip.
                if (!voiceuri.equals("n.a")) {
                    player.release();
                    playVoice(Uri.parse(voiceuri));
                }
            }
        });
        binding_2.btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!muteOn) {
                    muteOn = true;
                    binding_2.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_2.this, R.drawable.mute2_cancel));
                    if (player != null) {
                        player.pause();
                        // The position is taken after the pause, so it records where playback
                        // stopped.
                        pausedPosition = player.getCurrentPosition();
                    }
                    return;
                }
                muteOn = false;
                binding_2.btnMute.setImageDrawable(ContextCompat.getDrawable(CallScreen_Recieved_2.this, R.drawable.mute2));
                if (player != null) {
                    // Seeking first makes playback resume from the muted point.
                    player.seekTo(pausedPosition);
                    player.start();
                }
            }
        });
    }

    /**
     * Assigns a new player before the try, so player is set even if preparing fails. Only
     * IOException is caught.
     */
    public void playVoice(Uri uri) {
        player = new MediaPlayer();
        try {
            // STREAM_VOICE_CALL plays the audio through the earpiece.
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            player.setDataSource(this, uri);
            player.prepare();
            // Start is skipped while muted, so a player rebuilt during mute stays silent until
            // unmute.
            if (!muteOn) player.start();
            player.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Releases the player currently held, which may be one the speaker toggle created.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
