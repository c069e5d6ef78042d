/*
 * Stages a fake incoming call. It reads caller details and an activity class name from the start
 * intent and copies them into an intent for that activity. It posts a full-screen notification
 * that opens the activity, and it also starts the activity directly. Scheduler starts it with
 * startForegroundService on O and later, so the startForeground call here meets the rule that such
 * a service must enter the foreground soon after it starts. Every field is overwritten on each
 * start, so the fields hold only the most recent call.
 */
package com.ralbedex.apps.fake.call.girl.Helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralbedex.apps.fake.call.girl.R;

public class MyService extends Service {

    /**
     * packageName holds an activity class name within this app, because it is passed as the class
     * argument of setClassName.
     */
    public String callId, callerName, callerPhone, callerImage, callVoice, callTime, callDate, packageName;
    public Notification notification;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Used as the PendingIntent request code. With alarm ids 3 and 7, two separate pending intents
     * exist. Two starts that both use alarm id 3 share one pending intent, and FLAG_UPDATE_CURRENT
     * puts the second call's extras in place of the first's.
     */
    public int alarmId;

    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i("SERVICE", "Service");
        callId = intent.getStringExtra("id");
        // Defaults to 0 when the extra is absent, so calls without an id share one pending intent.
        alarmId = intent.getIntExtra("alarmid", 0);
        callerName = intent.getStringExtra("name");
        callerPhone = intent.getStringExtra("phone");
        callerImage = intent.getStringExtra("image");
        callVoice = intent.getStringExtra("voice");
        callTime = intent.getStringExtra("time");
        callDate = intent.getStringExtra("date");
        packageName = intent.getStringExtra("package");


        PendingIntent pendingIntent;
        Intent notificationIntent = new Intent();
        notificationIntent.putExtra("id", callId);
        notificationIntent.putExtra("image", callerImage);
        notificationIntent.putExtra("name", callerName);
        notificationIntent.putExtra("phone", callerPhone);
        notificationIntent.putExtra("voice", callVoice);
        notificationIntent.putExtra("time", callTime);
        notificationIntent.putExtra("date", callDate);
        notificationIntent.setClassName("com.ralbedex.apps.fake.call.girl", packageName);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Q on, the pending intent carries the call details. On O and P it wraps an empty
        // intent, so on those versions the call screen appears only through the direct start
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pendingIntent = PendingIntent.getActivity(this, alarmId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, alarmId, new Intent(), 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            try {
                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
                notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel id matches the silent channel in ForegroundShakeService. Creating an
                // existing channel again does not change its importance, so whichever service
                // creates "CHANNEL_ID" first fixes whether it alerts.
                NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);

                notificationBuilder.setOngoing(false);
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher_background);
                notificationBuilder.setContentTitle("Fake Call Prank");
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentIntent(pendingIntent);
                // From Q an activity can't be started from the background, so the notification
                // opens the call screen itself.
                notificationBuilder.setFullScreenIntent(pendingIntent, true);
                notificationBuilder.setOnlyAlertOnce(true);
                notificationBuilder.build();
                notification = notificationBuilder.build();

                // Notification id 1 is the same id used in ForegroundShakeService, so each
                // service's notification replaces the other's.
                startForeground(1, notification);
            } catch (Exception e) {
                // A failure is only printed, and the direct activity start below still runs.
                e.printStackTrace();
            }
        }

        // Started directly on every version as well; from Q this only works while the app is in
        // the foreground, and the full-screen notification covers the rest.
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        Intent newIntent = new Intent();
        newIntent.putExtra("id", callId);
        newIntent.putExtra("image", callerImage);
        newIntent.putExtra("name", callerName);
        newIntent.putExtra("phone", callerPhone);
        newIntent.putExtra("voice", callVoice);
        newIntent.putExtra("time", callTime);
        newIntent.putExtra("date", callDate);
        newIntent.setClassName("com.ralbedex.apps.fake.call.girl", packageName);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(newIntent);

        // If the system kills the service, it is not restarted, and the call is not replayed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
    }
}
