/*
 * Holds the views of an answered-call screen: the end, keypad, mute and speaker buttons and their
 * layouts, the call timer, the caller picture and the name and number texts. It only stores
 * references; nothing is inflated or found here.
 */
package app.call.ui.databinding;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

// Holds the views of activity_call_screen__recieved_4.xml.
public class CallScreenRecieved4Binding {
    public final LinearLayout rootView;
    public final ImageView btnEndcall;
    public final ImageView btnKeypad;
    public final ImageView btnMute;
    public final ImageView btnSpeaker;
    public final Chronometer chronometer;
    public final CircleImageView image;
    public final LinearLayout layoutKeypad;
    public final LinearLayout layoutMenu;
    public final LinearLayout layoutMute;
    public final LinearLayout layoutSpeaker;
    public final TextView txtName;
    public final TextView txtNumber;

    /**
     * layoutKeypad comes between image and layoutMenu. A caller ported from
     * CallScreenRecieved3Binding must add it at that point, or every later argument of the same
     * type shifts into the wrong field.
     */
    public CallScreenRecieved4Binding(LinearLayout rootView, ImageView btnEndcall, ImageView btnKeypad,
            ImageView btnMute, ImageView btnSpeaker, Chronometer chronometer, CircleImageView image,
            LinearLayout layoutKeypad, LinearLayout layoutMenu, LinearLayout layoutMute, LinearLayout layoutSpeaker,
            TextView txtName, TextView txtNumber) {
        this.rootView = rootView;
        this.btnEndcall = btnEndcall;
        this.btnKeypad = btnKeypad;
        this.btnMute = btnMute;
        this.btnSpeaker = btnSpeaker;
        this.chronometer = chronometer;
        this.image = image;
        this.layoutKeypad = layoutKeypad;
        this.layoutMenu = layoutMenu;
        this.layoutMute = layoutMute;
        this.layoutSpeaker = layoutSpeaker;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
    }
}
