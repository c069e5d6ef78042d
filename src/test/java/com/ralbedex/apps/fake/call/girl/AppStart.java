/*
 * Smoke test that the launcher activity builds and draws something. It resolves the launcher from
 * the manifest, builds it through its full lifecycle, and gathers the text of every visible text
 * view in its window into one printout. The test passes as soon as any visible text view holds
 * text.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, as Android does: launches the manifest's MAIN/LAUNCHER activity and
 * prints what its first screen shows. Run alone with {@code mvn -B -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void launcherActivityStartsAndShowsItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder shown = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), shown);
        System.out.println("Started " + launcher.getSimpleName() + "; its screen shows:\n" + shown);
        assertTrue(shown.length() > 0);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden or gone view prunes its whole subtree, so text inside an invisible container is
        // left out even when the child itself is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped, so the printout lists only what a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Children are visited in index order, depth first, so the printout follows the layout's
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
