/*
 * Shows an incoming-call screen answered or declined by a vertical swipe on its animation view. It
 * rings with the default ringtone, vibrates when the "vibration" setting is on, records the call
 * through the history view model and shows the caller's name, number and photo. A swipe longer
 * than 120 pixels slides the animation view a quarter of its height in the swipe's direction. That
 * animation is then handed to a listener built with this activity: CallScreenFinishListener for a
 * downward swipe, CallScreenToReceivedListener for an upward one. The call extras, player and
 * vibrator are kept in public fields, which those listeners can reach through the activity they
 * receive. onDestroy releases the player and stops the vibration.
 */
package com.ralbedex.apps.fake.call.girl.CallerScreens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.call.animation.CallScreenFinishListener;
import app.call.animation.CallScreenToReceivedListener;
import com.fakecall.app.core.base.shared.databinding.ActivityCallScreen2Binding;
import app.call.ui.model.CallData;
import app.history.data.HistoryViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.apps.fake.call.girl.Helper.MyService;
import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallScreen_2 extends AppCompatActivity {
    public ActivityCallScreen2Binding binding;
    /**
     * Y positions of the finger's press and release, in pixels relative to the animation view.
     * Only the touch listener writes them.
     */
    public float touchStartY;
    public float touchEndY;
    public MediaPlayer mediaPlayer;
    /**
     * Kept as a field so it stays reachable beyond onCreate. onDestroy still fetches the service
     * afresh to cancel it.
     */
    public Vibrator vibrator;
    public CallData callInfo;
    public SharedPreferences preferences;
    public HistoryViewModel viewModel;
    /**
     * Copied from the intent in onCreate. All are Strings, and any extra that is absent is null.
     */
    public String id, name, phone, image, voice, time, date;

    /**
     * The touch listener consumes every event itself without calling performClick, which is what
     * the lint suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since features cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Shows the call over the lock screen, dismisses a non-secure keyguard and keeps the
        // display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Bind the layout's views; every one of them is required
        View root = getLayoutInflater().inflate(R.layout.activity_call_screen_2, null, false);
        LottieAnimationView animationView = root.findViewById(R.id.animationView);
        CircleImageView callerImage = root.findViewById(R.id.image);
        LinearLayout layoutReply = root.findViewById(R.id.layout_reply);
        TextView txt = root.findViewById(R.id.txt);
        TextView txtName = root.findViewById(R.id.txt_name);
        TextView txtNumber = root.findViewById(R.id.txt_number);
        TextView txtSwipedown = root.findViewById(R.id.txt_swipedown);
        // Zero means all seven views were found. Only the first missing one in this order is
        // reported; for example, if txt and txt_swipedown are both absent, the error names txt.
        int missingId = 0;
        if (animationView == null) {
            missingId = R.id.animationView;
        } else if (callerImage == null) {
            missingId = R.id.image;
        } else if (layoutReply == null) {
            missingId = R.id.layout_reply;
        } else if (txt == null) {
            missingId = R.id.txt;
        } else if (txtName == null) {
            missingId = R.id.txt_name;
        } else if (txtNumber == null) {
            missingId = R.id.txt_number;
        } else if (txtSwipedown == null) {
            missingId = R.id.txt_swipedown;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new ActivityCallScreen2Binding(rootLayout, animationView, callerImage, layoutReply, txt,
                txtName, txtNumber, txtSwipedown);

        setContentView(rootLayout);
        // Here the service is stopped after the content is set. stopService does nothing when
        // MyService is not running.
        CallScreen_2.this.stopService(new Intent(CallScreen_2.this, MyService.class));
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // After a zero start delay, the pattern gives five 200 ms buzzes separated by 600 ms
        // pauses, 4000 ms per cycle, repeated from index 0 until cancelled.
        long[] pattern = { 0, 200, 600, 200, 600, 200, 600, 200, 600, 200, 600 };

        mediaPlayer = new MediaPlayer();
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        // Activity-scoped, so a configuration change returns the same view model.
        viewModel = new ViewModelProvider(CallScreen_2.this).get(HistoryViewModel.class);
        if (preferences.getBoolean("vibration", false)) {
            vibrator.vibrate(pattern, 0);
        }

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        image = getIntent().getStringExtra("image");
        voice = getIntent().getStringExtra("voice");
        time = getIntent().getStringExtra("time");
        date = getIntent().getStringExtra("date");
        // In this screen, the schedule entry for id is removed before the history row is inserted.
        viewModel.deleteScheduleById(id);
        callInfo = new CallData(id, image, name, phone, time, date);
        viewModel.insertHistory(callInfo);

        binding.txtName.setText(name);
        binding.txtNumber.setText(phone);
        // "n.a" means the caller has no photo, and the layout's default image stays. Any other
        // value is parsed as a URI.
        if (!image.equals("n.a")) {
            binding.image.setImageURI(Uri.parse(image));
        }

        // A swipe is judged only on release, against the press position. Moves in between are
        // ignored.
        binding.animationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchEndY = event.getY();
                        // For example, a press at y=300 and a release at y=450 differ by 150,
                        // which is over 120; since the release is lower, this is a downward swipe.
                        // A release at y=200 differs by only 100, so nothing happens.
                        if (Math.abs(touchEndY - touchStartY) > 120) { // Adjust threshold as needed
                            if (touchEndY > touchStartY) {
                                // Slides the view from its place to a quarter of its own height
                                // lower. Each delta is relative to the view's own size.
                                Animation slideDown = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, 0.25f);
                                slideDown.setDuration(200);
                                // Fill-after keeps the view at the slid position once the 200 ms
                                // run ends, instead of snapping it back.
                                slideDown.setFillAfter(true);
                                slideDown.setFillEnabled(true);

                                binding.animationView.startAnimation(slideDown);
                                // Attached right after startAnimation. The animation only advances
                                // on later frames, so the listener is in place before it ends.
                                slideDown.setAnimationListener(new CallScreenFinishListener(CallScreen_2.this));

                            } else {

                                // Mirror of the downward case: a quarter of the view's height
                                // upward, held at the end position.
                                Animation slideUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, -0.25f);
                                slideUp.setDuration(200);
                                slideUp.setFillAfter(true);
                                slideUp.setFillEnabled(true);

                                binding.animationView.startAnimation(slideUp);
                                slideUp
                                        .setAnimationListener(new CallScreenToReceivedListener(CallScreen_2.this));
                            }
                        }
                        break;
                }

                // Returning true for every event, ACTION_DOWN included, keeps the rest of the
                // gesture coming to this listener. Returning false on the press would mean
                // ACTION_UP is never delivered.
                return true;
            }
        });

        // Null when no default ringtone is set, leaving the screen silent.
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
                getApplicationContext(),
                RingtoneManager.TYPE_RINGTONE);
        if (defaultRingtoneUri != null) {
            try {

                // prepare blocks until the player is ready, so start follows directly, and looping
                // set afterwards still applies. Any exception is only logged, and vibration is not
                // affected.
                mediaPlayer.setDataSource(CallScreen_2.this, defaultRingtoneUri);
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
        // Frees the player whatever state the ringtone left it in.
        if (mediaPlayer != null) {

            mediaPlayer.release();
        }
        // Leaving the ringing screen without answering or declining stops the vibration too.
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        super.onDestroy();
    }

}
