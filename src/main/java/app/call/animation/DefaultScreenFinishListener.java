/*
 * Animation callback for a DefaultScreen: when the animation ends it finishes the screen and
 * clears the animation on its reply layout, while the start and repeat callbacks do nothing.
 */
package app.call.animation;

import android.view.animation.Animation;

import com.ralbedex.apps.fake.call.girl.CallerScreens.DefaultScreen;

public class DefaultScreenFinishListener implements Animation.AnimationListener {
    public final DefaultScreen screen;

    public DefaultScreenFinishListener(DefaultScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.finish();
        screen.binding.layoutReply.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
