/*
 * Holds the views of an answered-call screen: the end, keypad, mute and speaker buttons and their
 * layouts, the call timer, the caller picture and the name and number texts. It uses the field
 * names of CallScreenRecieved5Binding but the view types of CallScreenRecieved4Binding, so it has
 * a keypadLayout and an ImageView end button.
 */
package com.app.fake.call.ui.view.binding;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

// Holds the views of activity_call_screen__recieved_6.xml.
public class CallScreenRecieved6Binding {
    public final LinearLayout rootView;
    public final ImageView endCallButton;
    public final ImageView keypadButton;
    public final ImageView muteButton;
    public final ImageView speakerButton;
    public final Chronometer chronometer;
    public final CircleImageView avatar;
    public final LinearLayout keypadLayout;
    public final LinearLayout menuLayout;
    public final LinearLayout muteLayout;
    public final LinearLayout speakerLayout;
    public final TextView nameText;
    public final TextView numberText;

    /**
     * keypadLayout comes right after avatar. Code adapted from CallScreenRecieved5Binding must
     * insert it there, or each later LinearLayout argument shifts into the wrong field.
     */
    public CallScreenRecieved6Binding(LinearLayout rootView, ImageView endCallButton, ImageView keypadButton,
            ImageView muteButton, ImageView speakerButton, Chronometer chronometer, CircleImageView avatar,
            LinearLayout keypadLayout, LinearLayout menuLayout, LinearLayout muteLayout, LinearLayout speakerLayout,
            TextView nameText, TextView numberText) {
        this.rootView = rootView;
        this.endCallButton = endCallButton;
        this.keypadButton = keypadButton;
        this.muteButton = muteButton;
        this.speakerButton = speakerButton;
        this.chronometer = chronometer;
        this.avatar = avatar;
        this.keypadLayout = keypadLayout;
        this.menuLayout = menuLayout;
        this.muteLayout = muteLayout;
        this.speakerLayout = speakerLayout;
        this.nameText = nameText;
        this.numberText = numberText;
    }
}
