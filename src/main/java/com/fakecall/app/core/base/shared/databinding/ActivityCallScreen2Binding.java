/*
 * Gathers a call screen's animation, caller picture, reply area and four text views into one
 * object. The constructor keeps exactly the views it is handed, in this order.
 */
package com.fakecall.app.core.base.shared.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

// Holds the views of activity_call_screen_2.xml.
public class ActivityCallScreen2Binding {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final CircleImageView image;
    public final LinearLayout layoutReply;
    public final TextView txt;
    public final TextView txtName;
    public final TextView txtNumber;
    public final TextView txtSwipedown;

    /**
     * Four TextView arguments sit together, so order mistakes compile silently; each must match
     * the field of the same name.
     */
    public ActivityCallScreen2Binding(LinearLayout rootView, LottieAnimationView animationView, CircleImageView image,
            LinearLayout layoutReply, TextView txt, TextView txtName, TextView txtNumber, TextView txtSwipedown) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.image = image;
        this.layoutReply = layoutReply;
        this.txt = txt;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
        this.txtSwipedown = txtSwipedown;
    }
}
