/*
 * Both entry points end in Process.killProcess on this app's own pid, so no code after a call to
 * either one runs.
 */
package com.ralbedex.apps.fake.call.girl.CallerScreens;

import android.os.Process;

/**
 * The answered-call screens run this on Back, after finishAffinity(): it ends the app's own process.
 * onExit and onScreenClosed are the same hook.
 */
public class ExitUtils {

    public static void onExit() {
        Process.killProcess(Process.myPid());
    }

    public static void onScreenClosed() {
        onExit();
    }
}
