/*
 * Shows a tap-driven incoming-call screen that rings with the default ringtone and, when the
 * "vibration" setting is on, vibrates. onCreate stops MyService and passes the call extras to the
 * history view model. It then shows the caller's name, number and photo and wires the answer and
 * decline animations. Answering silences the ringer and opens CallScreen_Recieved_3 with image,
 * name, phone and voice. Declining finishes, and onDestroy then releases the player and stops the
 * vibration.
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

import com.fakecall.app.core.base.shared.databinding.ActivityCallScreen3Binding;
import app.call.ui.model.CallData;
import app.history.data.HistoryViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.apps.fake.call.girl.Helper.MyService;
import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallScreen_3 extends AppCompatActivity {
    public ActivityCallScreen3Binding binding;
    public CallData callInfo;
    /**
     * Created in onCreate. It is reset on answer while playing and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public SharedPreferences preferences;
    public HistoryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since window features cannot be added once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Puts the call over the lock screen, dismisses a non-secure keyguard and keeps the screen
        // awake while it rings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Bind the layout's views; every one of them is required
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen3, null, false);
        LottieAnimationView animCallEnd = root.findViewById(R.id.anim_call_end);
        LottieAnimationView animCallStart = root.findViewById(R.id.anim_call_start);
        CircleImageView callerImage = root.findViewById(R.id.image);
        TextView txtName = root.findViewById(R.id.txt_name);
        TextView txtNumber = root.findViewById(R.id.txt_number);
        // Zero means all five views are present. Only the first missing one, in the order checked,
        // is reported.
        int missingId = 0;
        if (animCallEnd == null) {
            missingId = R.id.anim_call_end;
        } else if (animCallStart == null) {
            missingId = R.id.anim_call_start;
        } else if (callerImage == null) {
            missingId = R.id.image;
        } else if (txtName == null) {
            missingId = R.id.txt_name;
        } else if (txtNumber == null) {
            missingId = R.id.txt_number;
        }
        if (missingId != 0) {
            // getResourceName gives the full package:type/entry name of the missing view for the
            // message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new ActivityCallScreen3Binding(rootLayout, animCallEnd, animCallStart, callerImage, txtName,
                txtNumber);

        setContentView(rootLayout);
        // stopService is a no-op when MyService is not running.
        this.stopService(new Intent(CallScreen_3.this, MyService.class));

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // After a zero start delay, the pattern gives five 200 ms pulses, each followed by a 600
        // ms pause, 4000 ms per cycle.
        long[] pattern = { 0, 200, 600, 200, 600, 200, 600, 200, 600, 200, 600 };

        mediaPlayer = new MediaPlayer();

        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        // Scoped to this activity, so the same view model survives a configuration change.
        viewModel = new ViewModelProvider(CallScreen_3.this).get(HistoryViewModel.class);
        // Vibration stays off unless the setting was saved as true. Repeat index 0 keeps the
        // pattern cycling until cancel().
        if (preferences.getBoolean("vibration", false)) {
            vibrator.vibrate(pattern, 0);
        }
        // Each extra is a String, and any missing key gives null.
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String image = getIntent().getStringExtra("image");
        String voice = getIntent().getStringExtra("voice");
        String time = getIntent().getStringExtra("time");
        String date = getIntent().getStringExtra("date");

        // The deletion and the insert rerun with the same extras whenever the activity is recreated, since
        // getIntent() returns the original intent.
        viewModel.deleteScheduleById(id);
        callInfo = new CallData(id, image, name, phone, time, date);
        viewModel.insertHistory(callInfo);

        binding.txtName.setText(name);
        binding.txtNumber.setText(phone);
        // "n.a" stands for no photo and keeps the layout's default image. Other values are parsed
        // as a URI.
        if (!image.equals("n.a")) {

            binding.image.setImageURI(Uri.parse(image));
        }

        binding.animCallStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the vibration and, if the ringtone is playing, returns the player to idle
                // before switching screens. A silent player is left for onDestroy to release.
                vibrator.cancel();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.reset();
                }

                // Only the display fields are forwarded, while id, time and date stay in this
                // screen's history record.
                Intent callRecivedScreenIntent = new Intent(CallScreen_3.this, CallScreen_Recieved_3.class);
                callRecivedScreenIntent.putExtra("image", image).putExtra("name", name).putExtra("phone", phone)
                        .putExtra("voice", voice);
                startActivity(callRecivedScreenIntent);
            }
        });

        binding.animCallEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vibration is cancelled at once. Finishing leads to onDestroy, which releases
                // the player and so ends the ringtone.
                vibrator.cancel();
                finish();
            }
        });

        // Null when the device has no default ringtone, and then nothing plays.
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
                getApplicationContext(),
                RingtoneManager.TYPE_RINGTONE);
        if (defaultRingtoneUri != null) {
            try {
                // prepare is synchronous, so start can follow at once, and looping set after start
                // still applies. Any failure is only logged, and the screen keeps vibrating
                // without sound.
                mediaPlayer.setDataSource(CallScreen_3.this, defaultRingtoneUri);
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
        // release is valid in any state, including the idle state left after answering.
        if (mediaPlayer != null) {

            mediaPlayer.release();
        }
        // Leaving the ringing screen without answering or declining stops the vibration too.
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        super.onDestroy();
    }

}
