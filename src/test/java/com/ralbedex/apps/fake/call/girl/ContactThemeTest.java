/*
 * Checks the two pickers on the call setup screen. The contact picker runs from the app's
 * permission dialog through the contacts list back into a filled form. The theme picker runs from
 * the theme grid through the stored preference into the alarm that Save sets. A fake contacts
 * provider stands in for the phone's address book, and each test resets the database first.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class ContactThemeTest {

    /** The phone's contacts: answers the Phone query with one contact. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"display_name", "data1"});
            cursor.addRow(new Object[] {"Bob", SetupCallTest.NUMBER});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        AppFlow.resetDatabase();
    }

    @Test
    public void contactButtonAsksForContactsThenPickedContactFillsSetup() throws Exception {
        // Registering under the com.android.contacts authority routes the app's contacts queries
        // to the fake above, and it must happen before the picker screen queries.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        SetupCall setup = AppFlow.openSetupCall(AppFlow.startMain());
        // Without the contacts permission the icon first opens the app's own explanation dialog,
        // and only its Allow button issues the system request.
        setup.binding.imgAddcontacts.performClick();
        assertTrue(setup.permissionDialog.isShowing());
        ((Button) setup.permissionDialog.findViewById(R.id.permission_allow)).performClick();
        PermissionsRequest request = shadowOf(setup).getLastRequestedPermission();
        // Request code 1 is the one fed back into onRequestPermissionsResult below, so the two
        // must match.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, request.requestedPermissions);

        // Robolectric doesn't answer permission requests, so the test grants the permission and
        // delivers the result by hand, as the system would after the user agrees.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        setup.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(setup.permissionDialog.isShowing());
        AddContact contacts = AppFlow.next(setup, AddContact.class);
        RecyclerView list = contacts.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the only row picks that contact and returns to a new SetupCall, found through
        // the intent the picker started.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        SetupCall filled = AppFlow.next(contacts, SetupCall.class);
        assertEquals("Bob", filled.binding.etCallername.getText().toString());
        // Spaces are stripped because the number field formats what it is given.
        assertEquals(SetupCallTest.NUMBER, filled.binding.etCallernumber.getText().toString().replace(" ", ""));
        assertTrue(filled.getSharedPreferences("selection", Context.MODE_PRIVATE).getBoolean("contact", false));
    }

    @Test
    public void pickedThemeIsStoredAndUsedByNextSave() throws Exception {
        SetupCall setup = AppFlow.openSetupCall(AppFlow.startMain());
        setup.binding.etCallername.setText("Alice");
        setup.binding.etCallernumber.setText(SetupCallTest.NUMBER);
        setup.binding.imgAddthemes.performClick();
        AddTheme themes = AppFlow.next(setup, AddTheme.class);
        // Eight themes are listed; tapping position 2 stores themeID 3, one more than the
        // zero-based adapter position.
        assertEquals(8, themes.recyclerView.getAdapter().getItemCount());
        themes.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(3, themes.getSharedPreferences("pref_theme", Context.MODE_PRIVATE).getInt("themeID", 0));

        SetupCall back = AppFlow.next(themes, SetupCall.class);
        // A delay is picked so Save has a time to schedule, and the saved alarm's package extra
        // then names the screen for the picked third theme.
        back.binding.radioBtn1m.performClick();
        back.binding.btnSave.performClick();
        assertEquals(back.getString(R.string.package_screen3),
                SetupCallTest.savedAlarm(back).getStringExtra("package"));
    }
}
