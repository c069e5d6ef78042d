/*
 * Opens the SetupCall screen for the tapped contact. It first records a true "contact" flag in the
 * adapter's "selection" preferences, then passes number, name, image, voice and theme as extras.
 */
package app.calls.ui;

import android.content.Intent;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.SetupCall;

import app.calls.model.ContactItem;

public class ContactClickListener implements View.OnClickListener {

    public final ContactsAdapter adapter;
    public final ContactItem contact;

    public ContactClickListener(ContactsAdapter adapter, ContactItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // apply() writes to disk asynchronously, but the in-memory value is already updated when
        // SetupCall starts.
        adapter.preferences.edit().putBoolean("contact", true).apply();
        adapter.context.startActivity(new Intent(adapter.context, SetupCall.class)
                .putExtra("contact", contact.number)
                .putExtra("name", contact.name)
                .putExtra("image", contact.image)
                .putExtra("voice", contact.voice)
                .putExtra("theme", contact.theme)
        );
    }


}
