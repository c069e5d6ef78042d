/*
 * Inflates the call setup layout and finds each of its views once by id, so the setup screen reads
 * fields instead of calling findViewById again. Call inflate first, then pass getRoot to
 * setContentView; the fields point into that same view tree.
 */
package com.fakecall.app.core.base.main.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.ralbedex.apps.fake.call.girl.R;

// Holds the views of activity_setup_call.
public final class SetupCallBinding {
    public final ScrollView rootView;
    public final TextView txtAddcontact;
    public final TextView txtAddthemes;
    public final TextView txtAddvoice;
    public final CountryCodePicker ccp;
    public final EditText etCallernumber;
    public final EditText etCallername;
    public final ImageView addImage;
    public final Button btnCustomtime;
    public final RadioGroup layoutTimeButtons;
    public final RadioButton radioBtn15s;
    public final RadioButton radioBtn30s;
    public final RadioButton radioBtn1m;
    public final RadioButton radioBtn5m;
    public final ImageView imgAddcontacts;
    public final ImageView imgAddthemes;
    public final ImageView imgAddvoice;
    public final Button btnSave;
    public final ImageView imgBack;

    /**
     * Private, so inflate is the only way in. findViewById returns null for an id the layout
     * lacks, so a field can be null without any error here; the error shows later when that field
     * is used.
     */
    private SetupCallBinding(ScrollView rootView) {
        this.rootView = rootView;
        txtAddcontact = rootView.findViewById(R.id.txt_addcontact);
        txtAddthemes = rootView.findViewById(R.id.txt_addthemes);
        txtAddvoice = rootView.findViewById(R.id.txt_addvoice);
        ccp = rootView.findViewById(R.id.ccp);
        etCallernumber = rootView.findViewById(R.id.et_callernumber);
        etCallername = rootView.findViewById(R.id.et_callername);
        addImage = rootView.findViewById(R.id.add_image);
        btnCustomtime = rootView.findViewById(R.id.btn_customtime);
        layoutTimeButtons = rootView.findViewById(R.id.layout_time_buttons);
        radioBtn15s = rootView.findViewById(R.id.radio_btn_15s);
        radioBtn30s = rootView.findViewById(R.id.radio_btn_30s);
        radioBtn1m = rootView.findViewById(R.id.radio_btn_1m);
        radioBtn5m = rootView.findViewById(R.id.radio_btn_5m);
        imgAddcontacts = rootView.findViewById(R.id.img_addcontacts);
        imgAddthemes = rootView.findViewById(R.id.img_addthemes);
        imgAddvoice = rootView.findViewById(R.id.img_addvoice);
        btnSave = rootView.findViewById(R.id.btn_save);
        imgBack = rootView.findViewById(R.id.img_back);
    }

    /**
     * With a null parent and attachToRoot false, the inflated root is returned unattached, and the
     * layout's root layout_ attributes wait until it is added to a parent. The cast needs the
     * layout's root to be a ScrollView, or a ClassCastException is thrown here.
     */
    public static SetupCallBinding inflate(LayoutInflater inflater) {
        return new SetupCallBinding((ScrollView) inflater.inflate(R.layout.activity_setup_call, null, false));
    }

    /**
     * Returns the same root every time, so calling it twice never inflates a second tree.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
