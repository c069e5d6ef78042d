/*
 * Like ActivityCallScreen1Binding, with a reply area added. It holds two animations, the caller
 * picture, the name and number texts and that reply layout, and the constructor only stores them.
 */
package com.fakecall.app.core.base.shared.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

// Holds the views of activity_call_screen4.xml.
public class ActivityCallScreen4Binding {
    public final LinearLayout rootView;
    public final LottieAnimationView animCallEnd;
    public final LottieAnimationView animCallStart;
    public final CircleImageView image;
    public final LinearLayout layoutReply;
    public final TextView txtName;
    public final TextView txtNumber;

    /**
     * layoutReply comes between image and txtName; code ported from ActivityCallScreen3Binding
     * must add it at that point.
     */
    public ActivityCallScreen4Binding(LinearLayout rootView, LottieAnimationView animCallEnd,
            LottieAnimationView animCallStart, CircleImageView image, LinearLayout layoutReply, TextView txtName,
            TextView txtNumber) {
        this.rootView = rootView;
        this.animCallEnd = animCallEnd;
        this.animCallStart = animCallStart;
        this.image = image;
        this.layoutReply = layoutReply;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
    }
}
