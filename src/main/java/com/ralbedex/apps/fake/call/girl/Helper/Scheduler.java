/*
 * Handles a broadcast that carries fake-call details. It wakes the screen, then forwards every
 * extra unchanged to MyService, which shows the call. onReceive runs on the main thread, and the
 * timed wake lock keeps the screen awake while the service starts.
 */
package com.ralbedex.apps.fake.call.girl.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

public class Scheduler extends BroadcastReceiver {
    /**
     * Replaced on each broadcast. Because it is acquired with a timeout, it releases itself.
     */
    public PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, not only keep an
            // already-lit screen on.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, ":ScreenLock tag from AlarmListener");
        }
        // The lock is released automatically after 60,000 ms.
        wakeLock.acquire(60 * 1000L /*1 minutes*/);


        Log.i("SERVICE", "Reciever");
        String callId = intent.getStringExtra("id");
        int alarmId = intent.getIntExtra("alarmid", 0);
        String callerName = intent.getStringExtra("name");
        String callerPhone = intent.getStringExtra("phone");
        String callerImage = intent.getStringExtra("image");
        String callVoice = intent.getStringExtra("voice");
        String callTime = intent.getStringExtra("time");
        String callDate = intent.getStringExtra("date");
        String packageName = intent.getStringExtra("package");

        // The extras are copied key for key, including "alarmid" and "package", which MyService
        // uses for the pending intent and the target activity.
        Intent myIntent = new Intent(context, MyService.class);
        myIntent.putExtra("id", callId);
        myIntent.putExtra("alarmid", alarmId);
        myIntent.putExtra("image", callerImage);
        myIntent.putExtra("name", callerName);
        myIntent.putExtra("phone", callerPhone);
        myIntent.putExtra("voice", callVoice);
        myIntent.putExtra("time", callTime);
        myIntent.putExtra("date", callDate);
        myIntent.putExtra("package", packageName);
        // From O on, startForegroundService is used because an app in the background may not start
        // a plain service. MyService must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(myIntent);
            } else {
                context.startService(myIntent);
            }
        } else {
            context.startService(myIntent);
        }
    }
}
