/*
 * Settings screen: onCreateView inflates fragment_settings and wraps its five required views in a
 * binding, which onViewCreated uses to request a native ad and wire the menu icon, the privacy
 * icon and two switches. The shake and vibration switches are loaded from and saved to the private
 * "settings" SharedPreferences; turning shake on starts ForegroundShakeService below Android 10,
 * and turning it off stops it. The privacy icon opens a dialog kept in the dialog field, whose
 * text SettingsPolicyTextLoader fills on a separate thread and whose button closes it through
 * DismissPolicyDialogListener.
 */
package app.fakecall.history;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.fakecall.databinding.FragmentSettingsBinding;
import c.e.b.a.a.s;
import c.e.b.a.a.y.b.o0;
import c.e.b.a.e.a.i5;
import c.e.b.a.e.a.ik2;
import c.e.b.a.e.a.jb;
import c.e.b.a.e.a.jj2;
import c.e.b.a.e.a.mk2;
import c.e.b.a.e.a.q2;
import c.e.b.a.e.a.uk2;
import c.e.b.a.e.a.y4;
import c.e.b.a.e.a.zj2;

import com.ralbedex.apps.fake.call.girl.Helper.ForegroundShakeService;
import com.ralbedex.apps.fake.call.girl.R;
import com.suke.widget.SwitchButton;

import java.util.Objects;

public class SettingsFragment extends Fragment {

    /**
     * Set only in onCreateView after all five lookups succeed; onViewCreated dereferences it,
     * relying on the framework calling onCreateView first.
     */
    public FragmentSettingsBinding binding;
    public DrawerLayout drawerLayout;

    /**
     * Assigned in onViewCreated before the switch listeners are attached, so those listeners find
     * it set.
     */
    public SharedPreferences prefs;

    /**
     * Destroyed in onDestroy when non-null; the cast there requires the object to be a y4,
     * otherwise a ClassCastException is thrown.
     */
    public c.e.b.a.a.u.j nativeAd;
    /**
     * Holds the most recent privacy dialog; each privacy click replaces it.
     */
    public AlertDialog dialog;

    /**
     * Public no-argument constructor used by the framework when it re-creates the fragment;
     * drawerLayout then stays null.
     */
    public SettingsFragment(){  }

    /**
     * Only this constructor sets drawerLayout; without it the menu button takes the activity's.
     */
    public SettingsFragment(DrawerLayout drawerLayout){
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // missingId holds the ID currently being looked up, so the exception below names the first
        // view that was not found.
        int missingId = R.id.f2_adplaceholder;
        FrameLayout f2Adplaceholder = view.findViewById(R.id.f2_adplaceholder);
        if (f2Adplaceholder != null) {
            missingId = R.id.img_menu;
            ImageView imgMenu = view.findViewById(R.id.img_menu);
            if (imgMenu != null) {
                missingId = R.id.img_privacy;
                ImageView imgPrivacy = view.findViewById(R.id.img_privacy);
                if (imgPrivacy != null) {
                    missingId = R.id.switch_button_shake;
                    SwitchButton switchButtonShake = view.findViewById(R.id.switch_button_shake);
                    if (switchButtonShake != null) {
                        missingId = R.id.switch_button_vibration;
                        SwitchButton switchButtonVibration = view.findViewById(R.id.switch_button_vibration);
                        if (switchButtonVibration != null) {
                            // The layout's root must be a ScrollView; any other root type throws
                            // ClassCastException here.
                            ScrollView scrollView = (ScrollView) view;
                            binding = new FragmentSettingsBinding(scrollView, f2Adplaceholder, imgMenu, imgPrivacy, switchButtonShake, switchButtonVibration);
                            return scrollView;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Sets up in order: the ad request, the menu icon, the stored switch states and their
     * listeners, then the privacy icon.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // With no activity, nothing below runs: no ad request, no listeners and no switch state.
        if(getActivity()!=null) {
            Context context = getActivity();
            // The ad unit ID comes from the native_advance_id string resource.
            String adUnitId = getResources().getString(R.string.native_advance_id);

            o0.f(context, "context cannot be null");
            zj2 clientFactory = mk2.j.b;
            jb adapterCreator = new jb();
            Objects.requireNonNull(clientFactory);
            uk2 loaderBuilder = (uk2) new ik2(clientFactory, context, adUnitId, adapterCreator).b(context, false);

            c.e.b.a.a.d_2 adLoader = null;


            /*=    FOR LOADING Native ad     =*/
            NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(this);
            // Each builder step has its own try, so a RemoteException is logged under that step's
            // message and the later steps still run; a failed build leaves adLoader null.
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Registers NativeAdLoadListener, which receives this fragment.
                loaderBuilder.M1(new i5(nativeAdListener));
            } catch (RemoteException e) {
                c.e.b.a.a.w.a_2.M1("Failed to add google native ad listener", e);
            }

            /*=    FOR Native ad options     =*/
            s.a_2 videoOptionsBuilder = new s.a_2();
            // Video options come from a builder left at its defaults and are then placed into the
            // native ad options.
            s videoOptions = new s(videoOptionsBuilder, null);
            c.e.b.a.a.u.c_2.a_2 optionsBuilder = new c.e.b.a.a.u.c_2.a_2();
            optionsBuilder.d = videoOptions;
            c.e.b.a.a.u.c_2 nativeAdOptions = optionsBuilder.a();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.Y2(new q2(nativeAdOptions));
            } catch (RemoteException e) {
                c.e.b.a.a.w.a_2.M1("Failed to specify native ad options", e);
            }

            /*=    FOR Setting OnAdFailure     =*/
            AdFailureListener adFailureListener = new AdFailureListener(this);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.J1(new jj2(adFailureListener));
            } catch (RemoteException e) {
                c.e.b.a.a.w.a_2.M1("Failed to set AdListener.", e);
            }

            /*=    SETTING ADLOADER    =*/
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader = new c.e.b.a.a.d_2(context, loaderBuilder.P2());
            } catch (RemoteException e) {
                c.e.b.a.a.w.a_2.I1("Failed to build AdLoader.", e);
            }

            // A loader that failed to build (logged above) requests nothing.
            if (adLoader != null) {
                // Sends a single request built from an unmodified request builder.
                adLoader.a(new c.e.b.a.a.e_2.a_2().a());
            }


            /*=    FOR MENU BAR     =*/
            binding.imgMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fragment the system re-created has no drawer yet: it takes the activity's.
                    if (drawerLayout == null) {
                        drawerLayout = getActivity().findViewById(R.id.drawer_layout);
                    }
                    // Gravity.START opens the drawer docked on the layout's start edge, the left
                    // in left-to-right languages.
                    drawerLayout.openDrawer(Gravity.START);
                }
            });

            // MODE_PRIVATE keeps the "settings" file readable only by this app.
            prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

            // Both keys read false until a switch first writes them.
            boolean vibro = prefs.getBoolean("vibration", false);
            boolean shake = prefs.getBoolean("shake", false);

            // The saved states are applied before the listeners below are attached, so restoring
            // them cannot start or stop the service or rewrite the preferences.
            binding.switchButtonShake.setChecked(shake);
            binding.switchButtonVibration.setChecked(vibro);

            binding.switchButtonShake.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        // Q is API 29; on those versions turning the switch on only shows a toast,
                        // starts no service and writes nothing, so "shake" keeps its previous
                        // value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Toast.makeText(getActivity(), "This feature is not available for your device", Toast.LENGTH_LONG).show();
                        } else {
                            Intent shakeService = new Intent(getActivity(), ForegroundShakeService.class);
                            // ContextCompat calls startForegroundService on API 26 and above and
                            // startService below it.
                            ContextCompat.startForegroundService(getActivity(), shakeService);

                            prefs.edit().putBoolean("shake", true).apply();
                        }
                    } else {
                        // Returns before touching the service or the preferences with no activity.
                        if (getActivity() == null)
                            return;
                        Intent shakeService = new Intent(getActivity(), ForegroundShakeService.class);
                        // stopService returns false and does nothing when the service is not
                        // running, so this branch also works when shake was never started.
                        getActivity().stopService(shakeService);

                        prefs.edit().putBoolean("shake", false).apply();
                    }
                }
            });

            binding.switchButtonVibration.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                    // Both branches write the same key, so "vibration" always mirrors the switch's
                    // new state.
                    if (isChecked) {
                        prefs.edit().putBoolean("vibration", true).apply();
                    } else {
                        prefs.edit().putBoolean("vibration", false).apply();
                    }
                }
            });

            binding.imgPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new builder, layout and dialog are made on every click; nothing is reused
                    // from a previous one.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View privacyView = getLayoutInflater().inflate(R.layout.privacypolicy_design, null);
                    builder.setView(privacyView);
                    // This view receives its text only when the loader's posted task runs on the
                    // main thread, which may be after the dialog is shown.
                    TextView textView = privacyView.findViewById(R.id.privacyData);
                    StringBuilder textBuilder = new StringBuilder();

                    // Now we need to assign a SettingsPolicyTextLoader that will run a thread and asynchronously load the
                    // Text we want
                    new Thread(new SettingsPolicyTextLoader(SettingsFragment.this,textBuilder, textView)).start();
                    try{
                        // The new dialog replaces any earlier one held in dialog.
                        dialog = builder.create();
                        // A transparent window background leaves only the inflated layout's own
                        // background showing.
                        if(dialog.getWindow() != null)
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    TextView dismiss = privacyView.findViewById(R.id.privacyButton);
                    dismiss.setTypeface(ResourcesCompat.getFont(getActivity(),R.font.roboto_regular));
                    // The just-created dialog is not showing, so show runs; only if create threw
                    // does dialog still hold the previous one, which is then dismissed if still
                    // showing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    } else if (dialog != null) {
                        dialog.show();
                    }
                    // Attached after show; the listener reads dialog when clicked, so it closes
                    // the dialog stored by the latest click.
                    dismiss.setOnClickListener(new DismissPolicyDialogListener(SettingsFragment.this));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // nativeAd is released before super.onDestroy; a RemoteException from destroy is logged,
        // not rethrown.
        if (nativeAd != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((y4) nativeAd).a.destroy();
            } catch (RemoteException e) {
                c.e.b.a.a.w.a_2.I1("", e);
            }
        }
        super.onDestroy();
    }
}
