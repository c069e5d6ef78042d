/*
 * Animation callback that moves a CallScreen_2 to the received-call screen once its animation
 * ends. It first stops the ringtone player and the vibrator, then starts CallScreen_Recieved_2
 * with the caller's details. The start and repeat callbacks do nothing.
 */
package app.call.animation;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.animation.Animation;

import com.ralbedex.apps.fake.call.girl.CallerScreens.CallScreen_2;
import com.ralbedex.apps.fake.call.girl.CallerScreens.CallScreen_Recieved_2;

public class CallScreenToReceivedListener implements Animation.AnimationListener {
    public final CallScreen_2 screen;

    public CallScreenToReceivedListener(CallScreen_2 screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MediaPlayer mediaPlayer = screen.mediaPlayer;
        // The null check guards a screen whose player was never created; a player that exists but
        // is not playing is left untouched.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            screen.mediaPlayer.reset();
        }
        screen.vibrator.cancel();
        // The image, name, phone and voice values are copied into extras so the received screen
        // can show the same caller.
        screen.startActivity(
                new Intent(screen, CallScreen_Recieved_2.class)
                        .putExtra("image", screen.image)
                        .putExtra("name", screen.name)
                        .putExtra("phone", screen.phone)
                        .putExtra("voice", screen.voice)
        );
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
