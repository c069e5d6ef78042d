/*
 * Presents an incoming-call screen built from the caller details in the launching intent, shown
 * over the lock screen with the display kept on. In onCreate the window is configured before any
 * content is set, the binding is assembled from looked-up views, and vibration starts if the
 * settings allow it. The schedule entry is then swapped for a history record, the caller is
 * displayed, and both buttons are wired before the default ringtone begins looping. Answering
 * stops the alerts and launches CallScreen_Recieved_7, declining finishes the activity, and
 * onDestroy frees the MediaPlayer and cancels vibration.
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

import app.history.data.HistoryViewModel;
import app.call.ui.model.CallData;
import com.ralbedex.apps.fake.call.girl.databinding.CallScreen7Binding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.apps.fake.call.girl.Helper.MyService;
import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallScreen_7 extends AppCompatActivity {
    public MediaPlayer ringtonePlayer;

    public CallScreen7Binding binding;
    public SharedPreferences preferences;
    public HistoryViewModel viewModel;
    /**
     * Built from the id, image, name, phone, time and date extras in that order and handed to
     * insertHistory. Any missing extra goes in as null.
     */
    public CallData callData;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features can only be requested before content is added, which is why this comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        // These flags let the call appear above the lock screen, dismiss a non-secure keyguard and
        // keep the display lit while it rings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View view = getLayoutInflater().inflate(R.layout.activity_call_screen_7, null, false);
        LottieAnimationView animCallEnd = view.findViewById(R.id.anim_call_end);
        LottieAnimationView animCallStart = view.findViewById(R.id.anim_call_start);
        CircleImageView imageView = view.findViewById(R.id.image);
        TextView txtName = view.findViewById(R.id.txt_name);
        TextView txtNumber = view.findViewById(R.id.txt_number);
        // Report the first required view that the layout lacks
        int missingId = animCallEnd == null ? R.id.anim_call_end
                : animCallStart == null ? R.id.anim_call_start
                : imageView == null ? R.id.image
                : txtName == null ? R.id.txt_name
                : txtNumber == null ? R.id.txt_number
                : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = new CallScreen7Binding((LinearLayout) view, animCallEnd, animCallStart, imageView, txtName, txtNumber);
        setContentView(view);
        stopService(new Intent(this, MyService.class));

        Vibrator vibrator=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // One cycle is 0 + 5 × (200 + 600) = 4000 ms of five short buzzes, and the vibrate call
        // below restarts it from index 0.
        long[] pattern= {0, 200, 600, 200, 600, 200, 600, 200, 600, 200, 600};
        ringtonePlayer = new MediaPlayer();
        preferences=getSharedPreferences("settings", Context.MODE_PRIVATE);
        viewModel=new ViewModelProvider(this).get(HistoryViewModel.class);
        // The setting defaults to false, so vibration is opt-in and stays off when the key was
        // never stored.
        if(preferences.getBoolean("vibration",false)){
            vibrator.vibrate(pattern,0);
        }
        final String id=getIntent().getStringExtra("id");
        final String name=getIntent().getStringExtra("name");
        final String phone=getIntent().getStringExtra("phone");
        final String image=getIntent().getStringExtra("image");
        final String voice=getIntent().getStringExtra("voice");
        final String time=getIntent().getStringExtra("time");
        final String date=getIntent().getStringExtra("date");
        // The schedule entry for this id is moved into history as soon as the screen
        // opens.
        viewModel.deleteScheduleById(id);
        callData=new CallData(id,image,name,phone,time,date);
        viewModel.insertHistory(callData);
        binding.txtName.setText(name);
        binding.txtNumber.setText(phone);

        // equals is called on the extra, so an image value must always be sent. The value n.a
        // skips setting a picture.
        if(!image.equals("n.a"))
            binding.image.setImageURI(Uri.parse(image));



        binding.animCallStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrator.cancel();
                if (ringtonePlayer != null) {
                    // isPlaying is false if the ringtone was never started, and reset is skipped
                    // then. Otherwise the player returns to idle but is not released.
                    if (ringtonePlayer.isPlaying()) {
                        ringtonePlayer.reset();
                    }
                }
                // The answered screen receives the display details and voice; id, time and date
                // are not forwarded.
                Intent intent=new Intent(CallScreen_7.this, CallScreen_Recieved_7.class);
                intent.putExtra("image",image);
                intent.putExtra("name",name);
                intent.putExtra("phone",phone);
                intent.putExtra("voice",voice);
                startActivity(intent);
            }
        });
        binding.animCallEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrator.cancel();
               // After finish, onDestroy releases the player, and that release is what stops the
               // ringtone on decline.
               finish();

            }
        });
        // A device with no default ringtone yields null here, which leaves the screen silent apart
        // from any vibration.
        Uri alert = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        if (alert != null) {
            try {
                ringtonePlayer.setDataSource(this, alert);
                ringtonePlayer.prepare();
                ringtonePlayer.start();
                // Set right after start, so playback repeats until reset or release.
                ringtonePlayer.setLooping(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onDestroy() {
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
        // Leaving the ringing screen without answering or declining stops the vibration too.
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        super.onDestroy();
    }

}
