/*
 * Shows a tap-driven incoming-call screen. It rings with the default ringtone and vibrates while
 * the "vibration" setting is on, until the user answers or declines. onCreate binds six required
 * views, stops MyService and passes the call extras to the history view model. It then shows the
 * caller's name, number and photo and starts the looping ringtone. Answering silences the ringer
 * and opens CallScreen_Recieved_4 with the display extras. Declining finishes, and onDestroy frees
 * the player and stops the vibration.
 */
package com.ralbedex.apps.fake.call.girl.CallerScreens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fakecall.app.core.base.shared.databinding.ActivityCallScreen4Binding;
import app.call.ui.model.CallData;
import app.history.data.HistoryViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.apps.fake.call.girl.Helper.MyService;
import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallScreen_4 extends AppCompatActivity {
    public ActivityCallScreen4Binding binding;
    public CallData callInfo;
    public SharedPreferences preferences;
    public HistoryViewModel viewModel;

    /**
     * Built in onCreate, reset on answer while playing and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because features cannot be requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Lets the call appear over the lock screen, dismisses a non-secure keyguard and keeps the
        // display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Bind the layout's views; every one of them is required
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen4, null, false);
        LottieAnimationView animCallEnd = root.findViewById(R.id.anim_call_end);
        LottieAnimationView animCallStart = root.findViewById(R.id.anim_call_start);
        CircleImageView callerImage = root.findViewById(R.id.image);
        LinearLayout layoutReply = root.findViewById(R.id.layout_reply);
        TextView txtName = root.findViewById(R.id.txt_name);
        TextView txtNumber = root.findViewById(R.id.txt_number);
        // Zero means all six views were found. Only the first missing one in this order is named,
        // so if both layout_reply and txt_name are absent, the error names layout_reply.
        int missingId = 0;
        if (animCallEnd == null) {
            missingId = R.id.anim_call_end;
        } else if (animCallStart == null) {
            missingId = R.id.anim_call_start;
        } else if (callerImage == null) {
            missingId = R.id.image;
        } else if (layoutReply == null) {
            missingId = R.id.layout_reply;
        } else if (txtName == null) {
            missingId = R.id.txt_name;
        } else if (txtNumber == null) {
            missingId = R.id.txt_number;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new ActivityCallScreen4Binding(rootLayout, animCallEnd, animCallStart, callerImage, layoutReply,
                txtName, txtNumber);

        setContentView(rootLayout);
        // Has no effect when MyService is not running.
        this.stopService(new Intent(CallScreen_4.this, MyService.class));

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // After a zero start delay, the pattern gives five 200 ms buzzes with 600 ms gaps, 4000 ms
        // per cycle.
        long[] pattern = { 0, 200, 600, 200, 600, 200, 600, 200, 600, 200, 600 };

        mediaPlayer = new MediaPlayer();
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        // Activity-scoped, so the same view model is returned after a configuration change.
        viewModel = new ViewModelProvider(CallScreen_4.this).get(HistoryViewModel.class);
        // Defaults to off. Repeat index 0 loops the pattern from its start until cancel() is
        // called.
        if (preferences.getBoolean("vibration", false)) {
            vibrator.vibrate(pattern, 0);
        }

        // The extras are read as Strings, and any absent key gives null.
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String image = getIntent().getStringExtra("image");
        String voice = getIntent().getStringExtra("voice");
        String time = getIntent().getStringExtra("time");
        String date = getIntent().getStringExtra("date");

        // The schedule entry for id is removed first, and then the call is stored as history with
        // the extras as passed.
        viewModel.deleteScheduleById(id);
        callInfo = new CallData(id, image, name, phone, time, date);
        viewModel.insertHistory(callInfo);

        binding.txtName.setText(name);
        binding.txtNumber.setText(phone);
        // "n.a" marks a caller without a photo, and the layout's default image then stays.
        // Anything else is parsed as a URI.
        if (!image.equals("n.a")) {

            binding.image.setImageURI(Uri.parse(image));
        }

        binding.animCallStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the vibration, and stops the ringtone by resetting the player to idle if
                // it is playing. A player that never started is released later in onDestroy.
                vibrator.cancel();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.reset();
                }
                

                // Only image, name, phone and voice are handed on to the answered screen.
                Intent callRecivedScreenIntent = new Intent(CallScreen_4.this, CallScreen_Recieved_4.class);
                callRecivedScreenIntent.putExtra("image", image).putExtra("name", name).putExtra("phone", phone)
                        .putExtra("voice", voice);
                startActivity(callRecivedScreenIntent);
            }
        });

        binding.animCallEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing leads to onDestroy, where the player is released and the ringtone
                // stops.
                vibrator.cancel();
                finish();
            }
        });

        // Null when no default ringtone exists, and the screen then stays silent.
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
                getApplicationContext(),
                RingtoneManager.TYPE_RINGTONE);
        if (defaultRingtoneUri != null) {
            try {
                // prepare is synchronous, so start can follow directly, and looping set afterwards
                // still takes effect. Failures are only logged, and vibration continues without
                // sound.
                mediaPlayer.setDataSource(CallScreen_4.this, defaultRingtoneUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setLooping(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        // release is valid in any player state, including idle after the reset on answer.
        if (mediaPlayer != null) {

            mediaPlayer.release();
        }
        // Leaving the ringing screen without answering or declining stops the vibration too.
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        super.onDestroy();
    }

}
