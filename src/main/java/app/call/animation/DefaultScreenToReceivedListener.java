/*
 * Animation callback that moves a DefaultScreen to DefaultScreen_Recieved once its animation ends.
 * It releases the screen's player and records that in the released field, then starts the next
 * screen and clears the reply layout's animation.
 */
package app.call.animation;

import android.content.Intent;
import android.view.animation.Animation;

import com.ralbedex.apps.fake.call.girl.CallerScreens.DefaultScreen;
import com.ralbedex.apps.fake.call.girl.CallerScreens.DefaultScreen_Recieved;

public class DefaultScreenToReceivedListener implements Animation.AnimationListener {
    public final DefaultScreen screen;

    public DefaultScreenToReceivedListener(DefaultScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.player.release();
        // The flag is set right after release() so the screen's state records that its player can
        // no longer be used.
        screen.released = true;
        // The "flag" extra carries openMainOnEnd forward to the received screen.
        screen.startActivity(
                new Intent(screen, DefaultScreen_Recieved.class)
                        .putExtra("flag", screen.openMainOnEnd)
        );
        screen.binding.layoutReply.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
