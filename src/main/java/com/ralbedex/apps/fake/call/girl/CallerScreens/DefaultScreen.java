/*
 * Shows an incoming-call screen that wakes the device, appears over the lock screen, and loops the
 * device's default ringtone. A vertical swipe on the reply area slides it a quarter of its height
 * in the swipe direction, and a listener chosen by direction handles the end of that slide. The
 * screen's visibility is recorded in private preferences between onStart and onStop, and onDestroy
 * releases the ringtone player once.
 */
package com.ralbedex.apps.fake.call.girl.CallerScreens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.call.animation.DefaultScreenToReceivedListener;
import app.call.animation.DefaultScreenFinishListener;
import app.call.ui.binding.DefaultScreenBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.apps.fake.call.girl.R;

import java.io.File;

public class DefaultScreen extends AppCompatActivity {


    public SharedPreferences prefs;
    public MediaPlayer player;
    /**
     * Read from the "flag" extra in onCreate, defaulting to false when the extra is absent.
     */
    public boolean openMainOnEnd = false;
    /**
     * Y coordinates, relative to the reply layout, of the current touch's press and release.
     */
    public float downY, upY;
    public DefaultScreenBinding binding;
    /**
     * Set once the player has been released, so onDestroy never releases it twice.
     */
    public boolean released = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Wakes the screen, keeps it on, and shows the activity over the lock screen so the call
        // appears on a sleeping device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From API 27 the activity method turns the screen on; older versions rely on the window
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }


        // Bind views, failing on the first one missing from the layout
        View root = getLayoutInflater().inflate(R.layout.activity_default_screen, null, false);
        LottieAnimationView animationView = root.findViewById(R.id.animationView);
        LinearLayout layoutReply = root.findViewById(R.id.layout_reply);
        TextView txt = root.findViewById(R.id.txt);
        TextView txtSwipedown = root.findViewById(R.id.txt_swipedown);
        // Zero means nothing is missing; the else-if chain reports only the first null view in the
        // order listed.
        int missingId = 0;
        if (animationView == null) {
            missingId = R.id.animationView;
        } else if (layoutReply == null) {
            missingId = R.id.layout_reply;
        } else if (txt == null) {
            missingId = R.id.txt;
        } else if (txtSwipedown == null) {
            missingId = R.id.txt_swipedown;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new DefaultScreenBinding(rootLayout, animationView, layoutReply, txt, txtSwipedown);
        setContentView(rootLayout);


        // Holds the "start" flag that onStart and onStop keep in step with visibility.
        prefs = getSharedPreferences("defaultStart", Context.MODE_PRIVATE);
        openMainOnEnd = getIntent().getBooleanExtra("flag", false);


        binding.layoutReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        // Returning true on press is required; otherwise this view would not
                        // receive the matching release.
                        return true;
                    case MotionEvent.ACTION_UP:
                        upY = event.getY();
                        float deltay = upY - downY;
                        // The distance is in pixels. For example, a press at 300 and release at
                        // 380 gives 80, a downward swipe; a move of 40 is ignored.
                        if (Math.abs(deltay) > 50) {
                            if (upY > downY) {
                                // Downward swipe: slides the layout down by 25% of its own height
                                // over 200 ms, and fill-after keeps it at the end position.
                                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.25f);
                                animation.setDuration(200);
                                animation.setFillAfter(true);
                                animation.setFillEnabled(true);
                                binding.layoutReply.startAnimation(animation);
                                // The listener is attached right after startAnimation, but the
                                // animation only begins on the next draw pass, so its callbacks
                                // still arrive.
                                animation.setAnimationListener(new DefaultScreenFinishListener(DefaultScreen.this));
                            } else {
                                // Upward swipe: the same slide by -25%, ending in the listener for
                                // the answered-call path.
                                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.25f);
                                animation.setDuration(200);
                                animation.setFillAfter(true);
                                animation.setFillEnabled(true);
                                binding.layoutReply.startAnimation(animation);
                                animation.setAnimationListener(new DefaultScreenToReceivedListener(DefaultScreen.this));

                            }
                        }
                        return true;
                }
                // Moves and any other actions are consumed too, so no other handler sees this
                // gesture.
                return true;
            }
        });


        Uri uri;
        // Returns null when no default ringtone is set, and the screen then stays silent.
        uri = RingtoneManager.getActualDefaultRingtoneUri(DefaultScreen.this, RingtoneManager.TYPE_RINGTONE);
        Log.d("MYTESTING", String.valueOf(new File(String.valueOf(uri)).exists()));
        try {
            if (uri != null) {
                player = new MediaPlayer();
                player.setDataSource(this, uri);
                player.prepare();
                player.start();
                player.setLooping(true);
            }
        } catch (Exception e) {
            // A ringtone that cannot be opened is only logged, and the screen works without sound.
            Log.i("DEFAULTSCREEN", "Error : " + e.getMessage());
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        try {
            if (player != null) {
                if (!released) {
                    // Reset before release; an IllegalStateException from either call is caught so
                    // super.onDestroy still runs.
                    player.reset();
                    player.release();
                    player = null;
                    released = true;
                }
            }
        } catch (IllegalStateException e) {
            Log.e("DEFAULTSCREEN", "Error : " + e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the screen as visible; onStop clears the flag, so it stays true only while the
        // activity is started.
        prefs.edit().putBoolean("start", true).apply();
    }

    @Override
    public void onStop() {
        super.onStop();
        prefs.edit().putBoolean("start", false).apply();
    }

}
