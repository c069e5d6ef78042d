/*
 * Holder for the second answered-call layout. Like the first, it has end, mute and speaker buttons
 * and a chronometer, but no keypad or menu rows. It only stores the views passed in.
 */
package com.ralbedex.apps.fake.call.girl.databinding;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

// Holds the views of activity_call_screen__recieved_2.xml.
public class CallScreen2Binding {
    public final LinearLayout rootView;
    public final ImageView btnEndcall;
    public final ImageView btnMute;
    public final ImageView btnSpeaker;
    public final Chronometer chronometer;
    public final CircleImageView image;
    public final TextView txtName;
    public final TextView txtNumber;

    /**
     * Three ImageViews sit side by side here, so their order must match the fields exactly.
     */
    public CallScreen2Binding(LinearLayout rootView, ImageView btnEndcall, ImageView btnMute, ImageView btnSpeaker,
            Chronometer chronometer, CircleImageView image, TextView txtName, TextView txtNumber) {
        this.rootView = rootView;
        this.btnEndcall = btnEndcall;
        this.btnMute = btnMute;
        this.btnSpeaker = btnSpeaker;
        this.chronometer = chronometer;
        this.image = image;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
    }
}
