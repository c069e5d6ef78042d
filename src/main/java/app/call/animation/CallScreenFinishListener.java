/*
 * Animation callback for a CallScreen_2: when the animation ends it closes that screen and then
 * cancels the screen's vibrator, while the start and repeat callbacks do nothing.
 */
package app.call.animation;

import android.view.animation.Animation;

import com.ralbedex.apps.fake.call.girl.CallerScreens.CallScreen_2;

public class CallScreenFinishListener implements Animation.AnimationListener {
    public final CallScreen_2 screen;

    public CallScreenFinishListener(CallScreen_2 screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.finish();
        screen.vibrator.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
