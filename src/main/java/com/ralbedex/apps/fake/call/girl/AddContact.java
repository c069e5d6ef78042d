/*
 * Reads name and number from every phone-number entry in the device contacts, sorted by name, into
 * ContactItem objects. Each item also gets the image, voice and theme from the opening intent, so
 * one list feeds the adapter in full before the screen shows. A contact with several numbers
 * yields one row per number.
 */
package com.ralbedex.apps.fake.call.girl;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.OpenSetupListener;
import app.calls.model.ContactItem;
import app.calls.ui.ContactsAdapter;

import java.util.ArrayList;

/**
 * Lists the phone's contacts. Each carries the image, voice and theme SetupCall sent here, so a tap
 * hands them back to SetupCall with the contact's name and number.
 */
public class AddContact extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<ContactItem> contacts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);

        String image = getIntent().getStringExtra("image");
        String voice = getIntent().getStringExtra("voice");
        // Falls back to theme 1 when the intent carries no theme; missing image or voice extras
        // stay null.
        int theme = getIntent().getIntExtra("theme", 1);

        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // No selection is given, so all phone rows are returned, sorted by display name in the
        // provider's order.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // query() gives null when the contacts provider cannot be reached.
        if (cursor != null) {
            // An empty cursor leaves contacts empty, and the list shows no rows.
            while (cursor.moveToNext()) {
                // Columns are read by position: 0 is the name and 1 is the number, because that is
                // the order of the projection array.
                contacts.add(new ContactItem(cursor.getString(0), cursor.getString(1), image, voice, theme));
            }
            cursor.close();
        }

        recyclerView = findViewById(R.id.rv_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is filled before the adapter is built, so the adapter gets every contact at
        // once and needs no later change notice.
        recyclerView.setAdapter(new ContactsAdapter(this, contacts));

        // The back icon's click goes to an OpenSetupListener built with this activity.
        findViewById(R.id.img_back).setOnClickListener(new OpenSetupListener(this));
    }
}
