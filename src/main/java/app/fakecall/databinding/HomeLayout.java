/*
 * Bundles the views of the home screen: four action buttons and the menu and privacy icons. The
 * constructor stores the views it receives and does no lookup.
 */
package app.fakecall.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Holds the views of fragment_home. */
public final class HomeLayout {
    public final LinearLayout rootView;
    public final Button btnRecieveCall;
    public final Button btnSetupCall;
    public final Button generateCall;
    public final ImageView imgMenu;
    public final ImageView imgPrivacy;
    public final Button viewThemes;

    /**
     * Five of the arguments are Buttons, so an order mistake compiles silently; the order must
     * match the fields.
     */
    public HomeLayout(LinearLayout rootView, Button btnRecieveCall, Button btnSetupCall, Button generateCall,
                      ImageView imgMenu, ImageView imgPrivacy, Button viewThemes) {
        this.rootView = rootView;
        this.btnRecieveCall = btnRecieveCall;
        this.btnSetupCall = btnSetupCall;
        this.generateCall = generateCall;
        this.imgMenu = imgMenu;
        this.imgPrivacy = imgPrivacy;
        this.viewThemes = viewThemes;
    }
}
