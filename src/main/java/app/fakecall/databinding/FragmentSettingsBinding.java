/*
 * Bundles the views of the settings screen: two on/off switches, the menu and privacy icons and a
 * frame container, all under a scrolling root. The constructor only keeps the views it is given.
 */
package app.fakecall.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.suke.widget.SwitchButton;

/** Holds the views of fragment_settings. */
public final class FragmentSettingsBinding {
    public final ScrollView rootView;
    /**
     * A FrameLayout, so other views can be added into it at run time without changing this object.
     */
    public final FrameLayout f2Adplaceholder;
    public final ImageView imgMenu;
    public final ImageView imgPrivacy;
    public final SwitchButton switchButtonShake;
    public final SwitchButton switchButtonVibration;

    /**
     * Argument order matters: the two SwitchButton arguments share a type, so swapping them
     * compiles but wires shake and vibration to the wrong switches.
     */
    public FragmentSettingsBinding(ScrollView rootView, FrameLayout f2Adplaceholder, ImageView imgMenu,
                                   ImageView imgPrivacy, SwitchButton switchButtonShake,
                                   SwitchButton switchButtonVibration) {
        this.rootView = rootView;
        this.f2Adplaceholder = f2Adplaceholder;
        this.imgMenu = imgMenu;
        this.imgPrivacy = imgPrivacy;
        this.switchButtonShake = switchButtonShake;
        this.switchButtonVibration = switchButtonVibration;
    }
}
