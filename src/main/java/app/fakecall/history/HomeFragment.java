/*
 * Builds the home screen from fragment_home and sends its buttons to other screens. onCreateView
 * looks up six views, wraps them in a HomeLayout and prepares interstitialAd with a listener whose
 * n() callback either starts SetupCall or swaps a HistoryFragment into R.id.container.
 * onViewCreated needs both, so it must run second. The setup-call button links the two through
 * setupPending, which it sets before possibly calling interstitialAd.f(). The fragment also feeds
 * HistoryViewModel.history into a CallLogAdapter and shows a privacy dialog whose text a
 * background thread fills.
 */
package app.fakecall.history;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.history.data.HistoryViewModel;
import app.fakecall.databinding.HomeLayout;
import app.call.ui.model.CallData;
import app.calls.ui.CallLogAdapter;

import com.ralbedex.apps.fake.call.girl.AddTheme;
import com.ralbedex.apps.fake.call.girl.AddVoice;
import com.ralbedex.apps.fake.call.girl.CallerScreens.DefaultScreen;
import com.ralbedex.apps.fake.call.girl.R;
import com.ralbedex.apps.fake.call.girl.SetupCall;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {


        public HomeLayout binding;

        public CallLogAdapter adapter;


        public AlertDialog privacyDialog;

        /**
         * Checked together with setupPending in n(): only the value 1 lets a pending setup open
         * SetupCall; any other value sends n() to HistoryFragment.
         */
        public int callMode=1;


    public DrawerLayout drawerLayout;
    public HistoryViewModel viewModel;


    public static final int DEFAULT_INDEX = 0;
    public c.e.b.a.a.l interstitialAd;
    /**
     * Keeps the drawer that the menu button opens and that n() hands to the HistoryFragment it
     * creates.
     */
    public HomeFragment(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * drawerLayout stays null here, so the HistoryFragment built in n() gets none either; the menu
     * buttons then take the activity's drawer.
     */
    public HomeFragment() {
        // Required empty public constructor
    }


    public List<CallData>items;

    /**
     * Written only by the setup-call button, which sets it to true before using interstitialAd;
     * n() reads it to choose SetupCall over HistoryFragment.
     */
    public boolean setupPending=false;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root= inflater.inflate(R.layout.fragment_home, container, false);

        // Binds the views; a missing one is reported by its resource name.
        int missingId = R.id.btn_recieve_call;
        // Each lookup first stores its id in missingId, so the throw below names the first absent
        // view: if img_menu is missing, the chain stops with missingId equal to R.id.img_menu.
        Button btnRecieveCall = root.findViewById(R.id.btn_recieve_call);
        if (btnRecieveCall != null) {
            missingId = R.id.btn_setup_call;
            Button btnSetupCall = root.findViewById(R.id.btn_setup_call);
            if (btnSetupCall != null) {
                missingId = R.id.generate_call;
                Button generateCall = root.findViewById(R.id.generate_call);
                if (generateCall != null) {
                    missingId = R.id.img_menu;
                    ImageView imgMenu = root.findViewById(R.id.img_menu);
                    if (imgMenu != null) {
                        missingId = R.id.img_privacy;
                        ImageView imgPrivacy = root.findViewById(R.id.img_privacy);
                        if (imgPrivacy != null) {
                            missingId = R.id.view_themes;
                            Button viewThemes = root.findViewById(R.id.view_themes);
                            if (viewThemes != null) {
                                // The cast needs fragment_home's root to be a LinearLayout; any
                                // other root type throws ClassCastException here.
                                binding = new HomeLayout((LinearLayout) root, btnRecieveCall, btnSetupCall, generateCall, imgMenu, imgPrivacy, viewThemes);


                                // Created and given its listener before onViewCreated runs,
                                // because the setup-call button calls a() and f() on it.
                                interstitialAd = new c.e.b.a.a.l(getActivity());
                                interstitialAd.d(getString(R.string.interstital_id));
                                interstitialAd.b(new c.e.b.a.a.e_2.a_2().a());
                                // Of the callbacks in this listener only n() has a body; the
                                // others leave their events unhandled.
                                interstitialAd.c(new c.e.b.a.a.c_2() {
                                    @Override
                                    public void y() {

                                    }

                                    @Override
                                    public void h() {

                                    }

                                    // After the ad closes, open the call setup or show the history screen.
                                    @Override
                                    public void n() {

                                        // Both operands are booleans, so & gives the same result
                                        // as &&. With setupPending true and callMode 1, SetupCall
                                        // starts; with setupPending false, HistoryFragment is
                                        // shown.
                                        if(setupPending&callMode==1) {

                                            HomeFragment.this.getActivity().startActivity(new Intent(HomeFragment.this.getActivity(), SetupCall.class));
                                        }
                                        else {
                                            // replace() removes whatever fragment sits in
                                            // R.id.container, this one included, and no back-stack
                                            // entry is added, so Back does not return to the home
                                            // screen.
                                            HistoryFragment fragment = new HistoryFragment(drawerLayout);

                                            FragmentTransaction transaction = HomeFragment.this.getActivity().getSupportFragmentManager().beginTransaction();

                                            transaction.replace(R.id.container, fragment);

                                            transaction.commit();
                                        }


                                    }

                                    @Override
                                    public void G() {

                                    }

                                    @Override
                                    public void E() {

                                    }

                                    @Override
                                    public void v(c.e.b.a.a.m adError) {

                                    }
                                });
                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName yields a package:type/name
        // string for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every listener here reads binding, so onCreateView must have completed first.
        binding.imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fragment the system re-created has no drawer yet: it takes the activity's.
                if (drawerLayout == null) {
                    drawerLayout = getActivity().findViewById(R.id.drawer_layout);
                }
                drawerLayout.openDrawer(Gravity.START);

            }
        });
        // A View keeps one click listener, so this Toast listener is replaced by the dialog
        // listener set on imgPrivacy further down in this method.
        binding.imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getActivity(), "Privacy Policy", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnRecieveCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().startActivity(new Intent(getActivity(), DefaultScreen.class).putExtra("flag",true));
            }
        });

        binding.btnSetupCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the branch so that, if f() is called, the later n() callback finds
                // the pending setup and opens SetupCall.
                setupPending=true;
                // When a() returns false, SetupCall opens at once, without f() or the n()
                // callback.
                if (interstitialAd.a()) {
                    interstitialAd.f();
                } else {
                    getActivity().startActivity(new Intent(getActivity(), SetupCall.class));
                }

            }
        });



        binding.generateCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AddVoice.class);
                startActivity(intent);
            }
        });

        binding.viewThemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AddTheme.class);
                intent.putExtra("FromMainActivity",1);
                startActivity(intent);
            }
        });




        items=new ArrayList<>();
        //Building the list to be displayed :
        adapter = new CallLogAdapter(getActivity());




        // Scoped to the activity, so this is the same HistoryViewModel instance that
        // SchedulesFragment gets when hosted by the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(HistoryViewModel.class);
        // Tied to the view's lifecycle owner, so updates stop when the fragment's view is
        // destroyed.
        viewModel.history.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {



                // Unchecked cast: the observer is raw, so the delivered object is assumed to be a
                // List of CallData.
                List<CallData> callData = (List<CallData>)o;


                // The adapter takes the delivered list itself, and notifyDataSetChanged redraws
                // all rows.
                adapter.items = callData;
                adapter.notifyDataSetChanged();
                callData.size();

                items=callData;


            }
        });

        // Builds a fresh dialog on every click, so privacyDialog normally refers to the dialog
        // from the latest click.
        binding.imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                //Setting the view of the builder to our custom view that we already inflated

                View dialogView= getLayoutInflater().inflate(R.layout.privacypolicy_design,null);
                TextView privacyText=dialogView.findViewById(R.id.privacyData);

                StringBuilder sb=new StringBuilder();

                // The loader thread receives the fragment, the StringBuilder and the text view;
                // the dialog is built and shown below without waiting for it.
                new Thread(new AdapterPrivacyPolicyLoader(HomeFragment.this, sb, privacyText)).start();


                builder.setView(dialogView);


                //for transparent dialog

                try {
                    // If builder.create() throws, privacyDialog keeps the dialog from an earlier click,
                    // or null on the first click. With null, nothing is shown.
                    privacyDialog=builder.create();
                    if (privacyDialog.getWindow() != null) {
                        privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                }catch (Exception e){e.printStackTrace();}
                TextView txtPositiveButton=dialogView.findViewById(R.id.privacyButton);
                txtPositiveButton.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto_regular));

                // checks if the dialog is now showing,
                if (privacyDialog!=null&&privacyDialog.isShowing()) {
                    // A dialog just created here is not yet showing, so this branch is normally
                    // skipped and the dialog is shown.
                    privacyDialog.dismiss();
                } else if(privacyDialog!=null){
                    //runs when the dialog isnt showing.
                    privacyDialog.show();
                }
                txtPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (privacyDialog!=null&&privacyDialog.isShowing()) {
                            privacyDialog.dismiss();
                        }
                    }
                });
            }
        });


    }
}
