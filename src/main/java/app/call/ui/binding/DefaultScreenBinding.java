/*
 * Gathers a call screen's animation, reply area and two text views into one object. The
 * constructor only stores the views passed in, so they must all come from the same inflated
 * layout.
 */
package app.call.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

// Holds the views of activity_default_screen.xml.
public class DefaultScreenBinding {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final LinearLayout layoutReply;
    public final TextView txt;
    public final TextView txtSwipedown;

    public DefaultScreenBinding(LinearLayout rootView, LottieAnimationView animationView, LinearLayout layoutReply,
            TextView txt, TextView txtSwipedown) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.layoutReply = layoutReply;
        this.txt = txt;
        this.txtSwipedown = txtSwipedown;
    }
}
