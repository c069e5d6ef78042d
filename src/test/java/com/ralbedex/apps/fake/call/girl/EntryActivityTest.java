/*
 * Checks the first launch: the privacy text shows, tapping it leaves the screen open, and Start
 * stores the opened flag in the first preferences before handing over to the permission screen.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void firstLaunchShowsPrivacyScreenAndStartStoresFlagThenAsksForStorage() throws Exception {
        EntryActivity entry = (EntryActivity) AppFlow.launch();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.txt_privacy).getVisibility());
        // No browser here: the policy link's click is caught, and the screen stays.
        entry.privacyText.performClick();
        assertTrue(!entry.isFinishing());

        entry.findViewById(R.id.btn_start).performClick();

        // The flag is read before the next screen is built, which shows the Start click itself
        // stores it.
        assertTrue(entry.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("opened", false));
        AppFlow.next(entry, PermissionActivity.class);
    }
}
