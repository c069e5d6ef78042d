/*
 * Holder for the default answered-call layout, with end, mute and speaker buttons, a chronometer
 * and the caller's photo, name and number. It only stores the views it receives.
 */
package com.ralbedex.apps.fake.call.girl.databinding;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

// Holds the views of activity_default_screen__recieved.xml.
public class CallScreenBinding {
    public final LinearLayout rootView;
    public final ImageView btnEndCall;
    public final ImageView btnMute;
    public final ImageView btnSpeaker;
    public final Chronometer chronometer;
    public final CircleImageView image;
    public final TextView txtName;
    public final TextView txtNumber;

    /**
     * The field is btnEndCall with a capital C, unlike btnEndcall in the numbered screens. The
     * three ImageView arguments must keep field order.
     */
    public CallScreenBinding(LinearLayout rootView, ImageView btnEndCall, ImageView btnMute, ImageView btnSpeaker,
            Chronometer chronometer, CircleImageView image, TextView txtName, TextView txtNumber) {
        this.rootView = rootView;
        this.btnEndCall = btnEndCall;
        this.btnMute = btnMute;
        this.btnSpeaker = btnSpeaker;
        this.chronometer = chronometer;
        this.image = image;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
    }
}
