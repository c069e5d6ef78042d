/*
 * Holder for the screen 8 layout, with a root, two Lottie animation views, and the caller's photo,
 * name and number. The constructor stores each view in a final field and does nothing more.
 */
package com.ralbedex.apps.fake.call.girl.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

// Holds the views of activity_call_screen_8.xml.
public class CallScreen8Binding {
    public final LinearLayout rootView;
    public final LottieAnimationView animCallEnd;
    public final LottieAnimationView animCallStart;
    public final CircleImageView image;
    public final TextView txtName;
    public final TextView txtNumber;

    /**
     * The arguments follow field order; the two animation views are the same type, so a swap still
     * compiles.
     */
    public CallScreen8Binding(LinearLayout rootView, LottieAnimationView animCallEnd, LottieAnimationView animCallStart,
            CircleImageView image, TextView txtName, TextView txtNumber) {
        this.rootView = rootView;
        this.animCallEnd = animCallEnd;
        this.animCallStart = animCallStart;
        this.image = image;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
    }
}
