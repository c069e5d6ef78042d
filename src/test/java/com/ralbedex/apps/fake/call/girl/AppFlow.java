/*
 * Walks the app's screens inside Robolectric the way a user would, and keeps tests apart from each
 * other. launch builds the launcher activity from the package manager's own launch intent. next
 * takes the intent the previous activity last started and builds that class from it. startMain and
 * openSetupCall chain these so a test reaches home or the call setup screen in one call.
 * resetDatabase clears state that static fields carry from one test into the next, so tests that
 * touch history call it before anything else, while offMainThread and idleUntil watch and wait for
 * work on background threads.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedex.apps.fake.call.girl.Database.HistoryRoomDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Drives the app from its launcher activity the way Android does: each step builds the activity
 * that the previous one started, from the intent it started it with.
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry from the manifest, so a
        // change of launcher activity needs no edit here; a manifest without one gives null and
        // the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives create, start, resume and visible, so the returned activity is on screen
        // and its views take clicks.
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
    }

    /** Builds and starts the activity that {@code from} started last, which must be {@code expected}. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // repeated calls on one activity yield its starts in order, and a call after the last one
        // fails the check below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** First launch with storage access: Start, then PermissionActivity and SplashActivity into MainActivity. */
    public static MainActivity startMain() throws Exception {
        // The chain of next calls below expects PermissionActivity to go straight on to
        // SplashActivity, which rests on storage being granted before launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EntryActivity entry = (EntryActivity) launch();
        entry.findViewById(R.id.btn_start).performClick();
        PermissionActivity permission = next(entry, PermissionActivity.class);
        SplashActivity splash = next(permission, SplashActivity.class);
        return next(splash, MainActivity.class);
    }

    /** Home's "Setup Call" button: no ad is ever loaded, so SetupCall opens at once. */
    public static SetupCall openSetupCall(MainActivity main) {
        main.findViewById(R.id.btn_setup_call).performClick();
        return next(main, SetupCall.class);
    }

    /**
     * The app keeps one database for the process in a static field, and lifecycle's view-model
     * factory keeps the first test's application, so both outlive a test: a test that touches the
     * database calls this first to start from an empty one in its own application.
     */
    public static void resetDatabase() {
        // Only a database already built has a file to delete; its path is read while it is still
        // open, and the static is cleared so the next use starts from a null INSTANCE.
        if (HistoryRoomDatabase.INSTANCE != null) {
            String path = HistoryRoomDatabase.INSTANCE.getOpenHelper().getWritableDatabase().getPath();
            HistoryRoomDatabase.INSTANCE.close();
            HistoryRoomDatabase.INSTANCE = null;
            SQLiteDatabase.deleteDatabase(new File(path));
        }
        // Clearing sInstance makes the factory get built again for the current test's application
        // instead of keeping the first one.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** Flags, in its one element, any change notice the adapter sends off the main thread. */
    public static boolean[] offMainThread(RecyclerView.Adapter<?> adapter) {
        // A one-element array lets the anonymous observer set a flag the caller still holds after
        // this returns; it is or-ed, so once true it stays true.
        boolean[] off = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so only whole-list change notices reach this
                // check.
                off[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        return off;
    }

    /** Runs the main looper until {@code done} holds: Room and AsyncTask work on other threads. */
    public static void idleUntil(BooleanSupplier done) {
        // Ten seconds of wall time, since the background threads run in real time rather than on
        // the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass drains whatever the other threads have posted to the main looper so far
            // before testing the condition; the short sleep gives them time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
