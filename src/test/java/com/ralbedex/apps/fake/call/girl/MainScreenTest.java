/*
 * Drives MainActivity through Robolectric to check its drawer, its four screens, the
 * storage-permission dialog, the home buttons and the privacy dialog. Each test reaches
 * MainActivity through AppFlow, clicks real views, and idles the main looper so fragment
 * transactions, drawer slides and background loads finish before it asserts. openDrawerFrom is the
 * shared check: it settles the drawer, confirms which fragment fills R.id.container, taps that
 * fragment's menu image and expects the drawer open afterwards. mainWithoutStorage walks the
 * launch chain with storage denied, so MainActivity comes up having to show its permission dialog.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;

import app.fakecall.history.HistoryFragment;
import app.fakecall.history.HomeFragment;
import app.fakecall.history.SchedulesFragment;
import app.fakecall.history.SettingsFragment;
import com.ralbedex.apps.fake.call.girl.CallerScreens.DefaultScreen;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the state AppFlow.resetDatabase leaves
        // rather than rows a previous test saved.
        AppFlow.resetDatabase();
    }

    @Test
    public void drawerSwitchesAmongTheFourScreensEachOpeningTheDrawer() throws Exception {
        MainActivity main = AppFlow.startMain();
        // Home must be shown first; each later step clicks a drawer item and then opens the drawer
        // again from the new screen, which also proves the click closed it, since openDrawerFrom
        // asserts the drawer starts shut.
        openDrawerFrom(main, HomeFragment.class);

        main.findViewById(R.id.nav_history).performClick();
        HistoryFragment history = openDrawerFrom(main, HistoryFragment.class);
        // History fills its adapter asynchronously; the wait ends only once items has been set, so
        // the test doesn't switch screens while that load is still pending.
        AppFlow.idleUntil(() -> history.adapter.items != null);

        main.findViewById(R.id.nav_schedules).performClick();
        SchedulesFragment schedules = openDrawerFrom(main, SchedulesFragment.class);
        AppFlow.idleUntil(() -> schedules.adapter.items != null);

        main.findViewById(R.id.nav_settings).performClick();
        openDrawerFrom(main, SettingsFragment.class);

        main.findViewById(R.id.nav_home).performClick();
        openDrawerFrom(main, HomeFragment.class);
    }

    @Test
    public void screensTheSystemRecreatesStillOpenTheDrawer() throws Exception {
        MainActivity main = AppFlow.startMain();
        for (Class<? extends Fragment> screen : Arrays.asList(HomeFragment.class, HistoryFragment.class,
                SchedulesFragment.class, SettingsFragment.class)) {
            // As after a rotation: the system builds the screen with its no-argument constructor.
            main.showFragment(main.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(main.getClassLoader(), screen.getName()));
            openDrawerFrom(main, screen);
            // Closing the drawer again is required because the next pass through openDrawerFrom
            // asserts that it starts closed.
            main.drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Returns the shown fragment cast to expected so callers can reach its adapter; the class
     * comparison is exact, so a subclass of expected fails it.
     */
    private static <T extends Fragment> T openDrawerFrom(MainActivity main, Class<T> expected) {
        settle(main);
        // The drawer has to start closed, otherwise the isDrawerOpen check after the tap would
        // pass without the menu button doing anything.
        assertFalse(main.drawer.isDrawerOpen(Gravity.START));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(expected, shown.getClass());
        // The menu image is part of the fragment's own layout, not the activity's, so it is looked
        // up through shown.getView().
        shown.getView().findViewById(R.id.img_menu).performClick();
        settle(main);
        assertTrue(main.drawer.isDrawerOpen(Gravity.START));
        return expected.cast(shown);
    }

    /** No frames are drawn here: the frame's computeScroll, after the slide's time, lets the drawer settle. */
    private static void settle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawer.computeScroll();
        // The last idle runs any work computeScroll posted to the main looper before the caller
        // reads isDrawerOpen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutStorageMainShowsPermissionDialogWhoseAllowAsksAndExitDismisses() throws Exception {
        // Storing opened=true in the 'first' preferences sets up the same later-launch condition
        // that StartupTest uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE)
                .edit().putBoolean("opened", true).commit();

        MainActivity main = mainWithoutStorage();
        // assertSame proves the dialog held in permissionDialog is the one actually on screen, not
        // a second instance.
        assertSame(main.permissionDialog, ShadowDialog.getLatestDialog());
        assertTrue(main.permissionDialog.isShowing());
        main.permissionDialog.findViewById(R.id.permission_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Allow must request READ_EXTERNAL_STORAGE under request code 123; that same code is then
        // fed back with a grant, after which the dialog has to close.
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(123, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(main.permissionDialog.isShowing());

        // A second activity is built without storage so its dialog is fresh and Exit is checked on
        // its own.
        main = mainWithoutStorage();
        assertTrue(main.permissionDialog.isShowing());
        main.permissionDialog.findViewById(R.id.permission_exit).performClick();
        assertFalse(main.permissionDialog.isShowing());
    }

    private static MainActivity mainWithoutStorage() throws Exception {
        // Even with the permission denied, PermissionActivity continues to Splash and then to
        // Main; that is how a MainActivity without storage access is reached.
        PermissionActivity permission = AppFlow.next(AppFlow.launch(), PermissionActivity.class);
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        return AppFlow.next(AppFlow.next(permission, SplashActivity.class), MainActivity.class);
    }

    @Test
    public void homeButtonsOpenReceiveCallVoiceAndThemes() throws Exception {
        MainActivity main = AppFlow.startMain();
        main.findViewById(R.id.btn_recieve_call).performClick();
        // Each button must start the named activity next; the extras it passes are then checked,
        // flag=true for DefaultScreen and FromMainActivity=1 for AddTheme.
        assertTrue(AppFlow.next(main, DefaultScreen.class).getIntent().getBooleanExtra("flag", false));
        main.findViewById(R.id.generate_call).performClick();
        AppFlow.next(main, AddVoice.class);
        main.findViewById(R.id.view_themes).performClick();
        assertEquals(1, AppFlow.next(main, AddTheme.class).getIntent().getIntExtra("FromMainActivity", 0));
    }

    @Test
    public void homePrivacyDialogShowsThePolicyAndOkClosesIt() throws Exception {
        MainActivity main = AppFlow.startMain();
        main.findViewById(R.id.img_privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.privacyData);
        // The policy text arrives after the dialog shows, so the test waits until the TextView is
        // non-empty.
        AppFlow.idleUntil(() -> text.length() > 0);

        // readLine drops line breaks and nothing is put back; the trimmed text then goes through
        // Html.fromHtml to give the same plain text the dialog is expected to show.
        StringBuilder policy = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                main.getAssets().open("fakecall_privacypolicy.txt")))) {
            for (String line; (line = in.readLine()) != null; ) {
                policy.append(line);
            }
        }
        assertEquals(Html.fromHtml(policy.toString().trim()).toString(), text.getText().toString());

        dialog.findViewById(R.id.privacyButton).performClick();
        assertFalse(dialog.isShowing());
    }
}
