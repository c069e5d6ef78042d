/*
 * Shows an in-progress call screen. It wakes the display over the lock screen, builds the view
 * binding by hand from the inflated layout, and starts a chronometer from zero. The speaker and
 * mute buttons only flip a boolean field and swap their icon; no audio routing happens here. The
 * end-call button reads openMainOnEnd, which comes from the launching intent's "flag" extra, and
 * either opens MainActivity or closes the activities of the task.
 */
package com.ralbedex.apps.fake.call.girl.CallerScreens;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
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

import com.ralbedex.apps.fake.call.girl.MainActivity;
import com.ralbedex.apps.fake.call.girl.R;
import com.ralbedex.apps.fake.call.girl.databinding.CallScreenBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class DefaultScreen_Recieved extends AppCompatActivity
{
    /**
     * Built once in onCreate; every click listener reaches its button through it, so it must be
     * assigned before any listener can run.
     */
    public CallScreenBinding binding;

    /**
     * Speaker toggle state, starting false, so the first tap sets it true and shows speaker2.
     */
    public boolean speakerOn = false;
    /**
     * Mute toggle state, starting false, so the first tap sets it true and shows mute2_cancel.
     */
    public boolean muteOn = false;
    /**
     * Copied from the intent's "flag" extra in onCreate and read by the end-call button to choose
     * where the call ends.
     */
    public boolean openMainOnEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature throws if content has already been set, so the title bar is removed
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the window extend under the status and navigation bars, so the call layout fills
        // the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Turns the screen on, dismisses the keyguard and keeps the display awake, so the call
        // screen appears on a locked phone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // From API 27 setTurnScreenOn is the activity-level way to wake the screen; older releases
        // use the window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        super.onCreate(savedInstanceState);

        // Every view of the layout is required; the first one missing aborts with its resource name
        View root = getLayoutInflater().inflate(R.layout.activity_default_screen__recieved, null, false);
        ImageView btnEndCall = root.findViewById(R.id.btn_endcall);
        if (btnEndCall == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.btn_endcall)));
        }
        ImageView btnMute = root.findViewById(R.id.btn_mute);
        if (btnMute == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.btn_mute)));
        }
        ImageView btnSpeaker = root.findViewById(R.id.btn_speaker);
        if (btnSpeaker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.btn_speaker)));
        }
        Chronometer chronometer = root.findViewById(R.id.chronometer);
        if (chronometer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.chronometer)));
        }
        CircleImageView image = root.findViewById(R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image)));
        }
        TextView txtName = root.findViewById(R.id.txt_name);
        if (txtName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.txt_name)));
        }
        TextView txtNumber = root.findViewById(R.id.txt_number);
        if (txtNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.txt_number)));
        }
        // The cast holds only while the layout's root is a LinearLayout; any other root type
        // throws ClassCastException here.
        LinearLayout layout = (LinearLayout) root;
        // The argument order must match CallScreenBinding's constructor; the three ImageView
        // buttons share a type, so swapping them would still compile.
        binding = new CallScreenBinding(layout, btnEndCall, btnMute, btnSpeaker, chronometer, image, txtName, txtNumber);
        setContentView(layout);

        MediaPlayer mplayer = new MediaPlayer();

        // A missing extra defaults to false, so a plain launch ends the call by closing the task.
        openMainOnEnd = getIntent().getBooleanExtra("flag", false);

        // Setting the base to the current elapsed time makes the display start at 00:00 and count
        // up from there.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();

        binding.btnEndCall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finishAffinity();
            }
        });

        RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);

        binding.btnSpeaker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each tap flips speakerOn and shows the icon for the new state: false to true
                // shows speaker2, true to false shows speaker2_cancel.
                if (!speakerOn) {
                    speakerOn = true;
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(DefaultScreen_Recieved.this, R.drawable.speaker2));
                } else {
                    speakerOn = false;
                    binding.btnSpeaker.setImageDrawable(ContextCompat.getDrawable(DefaultScreen_Recieved.this, R.drawable.speaker2_cancel));
                }
            }
        });

        binding.btnMute.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each tap flips muteOn; when it becomes true the cancel icon mute2_cancel is
                // shown, and when it becomes false mute2 is shown.
                if (!muteOn) {
                    muteOn = true;
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(DefaultScreen_Recieved.this, R.drawable.mute2_cancel));
                } else {
                    muteOn = false;
                    binding.btnMute.setImageDrawable(ContextCompat.getDrawable(DefaultScreen_Recieved.this, R.drawable.mute2));
                }
            }
        });

        binding.btnEndCall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With the flag set, MainActivity starts on top while this screen stays in the
                // back stack; otherwise finishAffinity closes this activity and those below it in
                // the task.
                if (openMainOnEnd) {
                    startActivity(new Intent(DefaultScreen_Recieved.this, MainActivity.class));
                } else {
                    finishAffinity();
                }

            }
        });
    }
}
