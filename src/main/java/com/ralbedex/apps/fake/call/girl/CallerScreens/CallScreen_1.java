/*
 * Shows a full-screen incoming-call screen that rings with the default ringtone and, when the
 * "vibration" setting is on, vibrates until the user answers or declines. onCreate takes these
 * steps: it binds the views, stops MyService, passes the call extras to the history view model and
 * fills in the caller's name, number and photo. It then wires the answer and decline buttons and
 * starts the looping ringtone. Answering silences the ringer and opens CallScreen_Recieved_1 with
 * the display extras. Declining finishes the activity. onDestroy releases the player and stops the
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

import com.fakecall.app.core.base.shared.databinding.ActivityCallScreen1Binding;
import app.call.ui.model.CallData;
import app.history.data.HistoryViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.apps.fake.call.girl.Helper.MyService;
import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallScreen_1 extends AppCompatActivity {
    public ActivityCallScreen1Binding binding;
    public CallData callInfo;
    public SharedPreferences preferences;
    /**
     * Created in onCreate before any listener is wired. It is reset when the call is answered
     * while ringing and released in onDestroy, so it cannot be used after that.
     */
    public MediaPlayer mediaPlayer;
    public HistoryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the window extend past the system decor areas. The added flags show the screen over
        // the lock screen, dismiss a non-secure keyguard and keep the display on while it rings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Bind the layout's views; every one of them is required
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen_1, null, false);
        LottieAnimationView animCallEnd = root.findViewById(R.id.anim_call_end);
        LottieAnimationView animCallStart = root.findViewById(R.id.anim_call_start);
        CircleImageView callerImage = root.findViewById(R.id.image);
        TextView txtName = root.findViewById(R.id.txt_name);
        TextView txtNumber = root.findViewById(R.id.txt_number);
        // Zero means every view was found. The chain records only the first missing view in this
        // order, so if both txt_name and txt_number are absent, the error names txt_name.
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
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        binding = new ActivityCallScreen1Binding((LinearLayout) root, animCallEnd, animCallStart, callerImage,
                txtName, txtNumber);
        // stopService has no effect when MyService is not running, so this is harmless on a repeat
        // launch.
        this.stopService(new Intent(CallScreen_1.this, MyService.class));
        setContentView(binding.rootView);

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The first entry is the delay before starting, followed by on/off pairs in milliseconds.
        // That gives five 200 ms buzzes separated by 600 ms pauses, for 0 + 5 × (200 + 600) = 4000
        // ms per cycle.
        long[] pattern = { 0, 200, 600, 200, 600, 200, 600, 200, 600, 200, 600 };

        mediaPlayer = new MediaPlayer();
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        // Scoped to this activity, so the same instance comes back after a configuration change.
        viewModel = new ViewModelProvider(CallScreen_1.this).get(HistoryViewModel.class);
        // Off unless the user enabled it, since the default is false. A repeat index of 0 loops
        // the whole pattern until cancel() is called.
        if (preferences.getBoolean("vibration", false)) {
            vibrator.vibrate(pattern, 0);
        }

        // Each extra is read as a String, and an absent key yields null.
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String image = getIntent().getStringExtra("image");
        String voice = getIntent().getStringExtra("voice");
        String time = getIntent().getStringExtra("time");
        String date = getIntent().getStringExtra("date");
        // The call is handed to the view model as soon as the screen opens, before the user
        // answers or declines.
        callInfo = new CallData(id, image, name, phone, time, date);
        viewModel.insertHistory(callInfo);
        viewModel.deleteScheduleById(id);

        binding.txtName.setText(name);
        binding.txtNumber.setText(phone);
        // The value "n.a" marks a caller without a photo, and the layout's own image then stays.
        // Any other value is parsed as a URI and loaded into the circle image.
        if (!image.equals("n.a")) {
            binding.image.setImageURI(Uri.parse(image));
        }

        binding.animCallStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the buzz and the ring before switching screens. reset returns a playing
                // player to its idle state. A player that is not playing is left alone here and is
                // freed in onDestroy.
                vibrator.cancel();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.reset();
                }
              
                // Only image, name, phone and voice go to the answered screen. id, time and date
                // stay with this screen's history record.
                Intent callRecivedScreenIntent = new Intent(CallScreen_1.this, CallScreen_Recieved_1.class);
                callRecivedScreenIntent.putExtra("image", image).putExtra("name", name).putExtra("phone", phone)
                        .putExtra("voice", voice);
                startActivity(callRecivedScreenIntent);
            }
        });

        binding.animCallEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrator.cancel();
                finish();
            }
        });

        // Null when the device has no default ringtone, in which case the screen stays silent.
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
                getApplicationContext(),
                RingtoneManager.TYPE_RINGTONE);
        if (defaultRingtoneUri != null) {
            try {
                // prepare is synchronous, so start can follow at once. Looping set after start
                // still applies to the current playback. Any failure, such as an unreadable URI,
                // is only logged, and vibration carries on without sound.
                mediaPlayer.setDataSource(CallScreen_1.this, defaultRingtoneUri);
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
        // release is valid in any player state, including the idle state left by the reset on
        // answer.
        if (mediaPlayer != null) {

            mediaPlayer.release();
        }
        // Leaving the ringing screen without answering or declining stops the vibration too.
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        super.onDestroy();
    }
}
