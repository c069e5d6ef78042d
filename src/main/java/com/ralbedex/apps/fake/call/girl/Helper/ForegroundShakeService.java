/*
 * Shows a minimal notification and keeps the service in the foreground on Android O and later,
 * then creates a new shake detector on every start command. onCreate builds the notification on a
 * silent channel, calls startForeground and opens a private preferences file. onStartCommand
 * registers a second channel, prepares a pending intent to SplashActivity and replaces
 * shakeDetector with a new instance tied to this service. The service cannot be bound, and the
 * system does not restart it if it is killed.
 */
package com.ralbedex.apps.fake.call.girl.Helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.helper.app.fake.call.utils.shake.ShakeDetector;

import com.ralbedex.apps.fake.call.girl.R;
import com.ralbedex.apps.fake.call.girl.SplashActivity;

public class ForegroundShakeService extends Service {

    /**
     * Replaced on every onStartCommand, so it holds only the detector from the most recent start.
     */
    public ShakeDetector shakeDetector;

    public SharedPreferences sharedPreferences;
    public NotificationCompat.Builder notificationBuilder;
    public Notification mNotification;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The builder and the channel share the id "CHANNEL_ID", and on O and later a
                // notification shows only if its channel has been created first.
                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
                notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // IMPORTANCE_NONE keeps this channel silent and hidden, but creating a channel
                // whose id already exists does not change its importance.
                NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_NONE);
                notificationManager.createNotificationChannel(notificationChannel);

                notificationBuilder.setOngoing(false);
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher_background);
                notificationBuilder.setContentTitle("Fake Call Prank");
                notificationBuilder.setAutoCancel(true);
                Intent intent = new Intent();
                notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0));

                notificationBuilder.setOnlyAlertOnce(true);
                notificationBuilder.build();
                mNotification = notificationBuilder.build();
                // Notification id 1 is replaced if another notification with id 1 is posted from
                // this app's context.
                startForeground(1, mNotification);
            }
        } catch (Exception e) {
            // Any failure is only printed, so the service goes on running without foreground
            // status.
            e.printStackTrace();
        }

        // Opened with MODE_PRIVATE, so only this app can read the "defaultStart" preferences.
        sharedPreferences = getSharedPreferences("defaultStart", MODE_PRIVATE);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // This channel has its own id, so it is separate from the silent "CHANNEL_ID" channel
        // created in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Fake Call",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
        final Intent notificationIntent = new Intent(this, SplashActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        shakeDetector = new ShakeDetector(ForegroundShakeService.this);
        shakeDetector.onShakeListener = new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
            }
        };
        // START_NOT_STICKY means a killed service stays stopped until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }
}
