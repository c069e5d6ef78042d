/*
 * Checks the launch chain from EntryActivity through PermissionActivity and SplashActivity to
 * MainActivity. With the 'opened' flag in the 'first' preferences, EntryActivity finishes at once
 * and goes to PermissionActivity, or straight to SplashActivity when storage read access is
 * already granted. Without that flag it waits for its start button, which leads to the storage
 * request; once it is granted, the flow passes through Splash to Main, which shows HomeFragment
 * with no permission dialog.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.fakecall.history.HomeFragment;
import c.e.b.a.e.a.um2;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void laterLaunchInitialisesAdsThenRoutesByStorageAccessAndFinishes() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE)
                .edit().putBoolean("opened", true).commit();
        // Only growth from this starting size is checked, so entries present before the test don't
        // matter.
        int listeners = um2.e().a.size();

        EntryActivity entry = (EntryActivity) AppFlow.launch();
        assertTrue(um2.e().d);
        // Each launch is expected to add exactly one entry to um2.e().a, so two launches grow it
        // by two.
        assertEquals(listeners + 1, um2.e().a.size());
        assertTrue(entry.isFinishing());
        AppFlow.next(entry, PermissionActivity.class);

        // With storage granted before the second launch, EntryActivity skips PermissionActivity
        // and goes to SplashActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        entry = (EntryActivity) AppFlow.launch();
        assertEquals(listeners + 2, um2.e().a.size());
        assertTrue(entry.isFinishing());
        AppFlow.next(entry, SplashActivity.class);
    }

    @Test
    public void permissionAnswerLeadsThroughSplashToMainShowingHome() throws Exception {
        EntryActivity entry = (EntryActivity) AppFlow.launch();
        entry.findViewById(R.id.btn_start).performClick();
        PermissionActivity permission = AppFlow.next(entry, PermissionActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The grant is made on the application as well as reported through the callback, so later
        // permission checks also see it.
        permission.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED});
        SplashActivity splash = AppFlow.next(permission, SplashActivity.class);
        assertTrue(permission.isFinishing());
        MainActivity main = AppFlow.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // With storage granted, MainActivity leaves permissionDialog null.
        assertNull(main.permissionDialog);
    }

    @Test
    public void homeSetupButtonOpensSetupCallAtOnce() throws Exception {
        MainActivity main = AppFlow.startMain();
        main.findViewById(R.id.btn_setup_call).performClick();
        AppFlow.next(main, SetupCall.class);
    }
}
