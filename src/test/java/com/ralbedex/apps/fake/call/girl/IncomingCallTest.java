/*
 * Follows a scheduled fake call end to end and checks every call theme. The first test saves a
 * call on SetupCall, fires the alarm's broadcast into Scheduler by hand, and starts MyService from
 * the intent it queued. It then builds the ringing screen from the intent the service started and
 * checks that the schedule moves into history and that Back on the answered call ends the process.
 * Another test forces the SDK level to Android 8 behind a background context to check the
 * foreground-service path, and the last rings, dismisses and answers each of the eight themes in
 * turn; the static helpers at the bottom are shared with DefaultScreenTest.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.apps.fake.call.girl.CallerScreens.CallScreen_1;
import com.ralbedex.apps.fake.call.girl.CallerScreens.CallScreen_Recieved_1;
import com.ralbedex.apps.fake.call.girl.Helper.MyService;
import com.ralbedex.apps.fake.call.girl.Helper.Scheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.call.ui.model.CallData;
import app.call.ui.model.CallHistoryItem;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.resetDatabase();
    }

    @Test
    public void armedAlarmRingsThemeScreenMovesCallToHistoryAndBackEndsTheApp() throws Exception {
        SetupCall setup = AppFlow.openSetupCall(AppFlow.startMain());
        setup.binding.etCallername.setText("Alice");
        setup.binding.etCallernumber.setText("9876543210");
        String number = setup.binding.etCallernumber.getText().toString(); // the picker formats it: "98765 43210"
        setup.binding.radioBtn30s.performClick();
        setup.binding.btnSave.performClick();
        AtomicReference<List<CallHistoryItem>> schedules = new AtomicReference<>();
        AtomicReference<List<CallData>> history = new AtomicReference<>();
        // observeForever keeps the LiveData active without a lifecycle owner, and each update
        // replaces the reference, so checks read the latest list.
        setup.callViewModel.schedules.observeForever(schedules::set);
        setup.callViewModel.history.observeForever(history::set);
        // Save writes its schedule off the main thread, and one row means the call is recorded.
        AppFlow.idleUntil(() -> schedules.get() != null && schedules.get().size() == 1);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Matching request codes ties the alarm to the stored schedule row.
        assertEquals(schedules.get().get(0).requestCode, shadowOf(alarm.operation).getRequestCode());
        // Robolectric records alarms but never fires them, so the test hands the saved intent to
        // the receiver itself.
        new Scheduler().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), serviceIntent.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        MyService service = Robolectric.buildService(MyService.class, serviceIntent).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Fake Call Prank", notification.extras.getString("android.title"));
        // From Android 10 an app in the background can't open a screen: the notification does.
        assertEquals(CallScreen_1.class.getName(),
                shadowOf(notification.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        // A full-screen intent only pops up on a channel of high importance, hence this check.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()).getImportance());
        // Besides the notification, the service started the screen itself, and that intent builds
        // it here.
        Intent screenIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallScreen_1.class.getName(), screenIntent.getComponent().getClassName());
        CallScreen_1 screen = Robolectric.buildActivity(CallScreen_1.class, screenIntent).setup().get();

        assertShows(screen, "Alice", number);
        // Showing the ringing screen moves the call from the pending schedules into history, and
        // the history row keeps the id the service was started with.
        AppFlow.idleUntil(() -> schedules.get().isEmpty() && history.get() != null && history.get().size() == 1);
        assertEquals("Alice", history.get().get(0).name);
        assertEquals(serviceIntent.getStringExtra("id"), history.get().get(0).id);

        screen.findViewById(R.id.anim_call_start).performClick();
        CallScreen_Recieved_1 call = AppFlow.next(screen, CallScreen_Recieved_1.class);
        call.onBackPressed();
        assertTrue(call.isFinishing());
        // ShadowProcess records the kill instead of ending the test's JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void onAndroid8TheAlarmStartsTheCallAsAForegroundService() {
        // There a receiver in the background may start a foreground service only.
        List<Intent> started = new ArrayList<>();
        // The wrapper acts as a receiver in the background on Android 8: plain startService
        // throws, and startForegroundService records the intent.
        Context background = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service " + service + ": app is in background");
            }

            @Override
            public ComponentName startForegroundService(Intent service) {
                started.add(service);
                return service.getComponent();
            }
        };
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 26 only around onReceive and restored in finally, so later tests in
        // the same JVM see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        try {
            // The intent carries only a name, which the started service intent must pass on.
            new Scheduler().onReceive(background, new Intent().putExtra("name", "Alice"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("Alice", started.get(0).getStringExtra("name"));
    }

    @Test
    public void eachThemeRingsVibratesAndAnswersIntoItsCallScreen() throws Exception {
        // Vibration is on for the loop, and the last check turns it off.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("vibration", true).commit();
        // The recording file need not exist, since the player shadow is told its length of 5000
        // ms.
        Uri voice = Uri.fromFile(new File(app.getExternalFilesDir(null), "Recordings/Recording_1.3gp"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        MediaPlayer[] voicePlayer = new MediaPlayer[1];
        // voicePlayer[0] ends up holding the last MediaPlayer created, which the checks after
        // answering take as the voice player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> voicePlayer[0] = player);
        String screens = CallScreen_1.class.getPackage().getName();
        Intent intent = null;
        // Themes are classes named CallScreen_n and CallScreen_Recieved_n for n from 1 to 8, so a
        // missing one fails at Class.forName.
        for (int n = 1; n <= 8; n++) {
            String name = "Caller " + n;
            // The phone ends in the theme number, for example 98765 43213 for theme 3, so each
            // screen's shown number differs.
            intent = new Intent().setClassName(app, screens + ".CallScreen_" + n).putExtra("id", "id" + n)
                    .putExtra("image", "n.a").putExtra("name", name).putExtra("phone", "98765 4321" + n)
                    .putExtra("voice", voice.toString()).putExtra("time", "10:00 AM").putExtra("date", "01-01-2024");
            Class<? extends Activity> ringing = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Left with Back instead of a button, the screen stops vibrating as it closes.
            ActivityController<? extends Activity> left = Robolectric.buildActivity(ringing, intent).setup();
            assertTrue(shadowOf(vibrator).isVibrating());
            left.get().onBackPressed();
            // Pause, stop and destroy run the closing path that must stop the vibrator.
            left.pause().stop().destroy();
            assertFalse(name + " vibrates on", shadowOf(vibrator).isVibrating());

            Activity screen = Robolectric.buildActivity(ringing, intent).setup().get();
            assertShows(screen, name, "98765 4321" + n);
            assertTrue(shadowOf(vibrator).isVibrating());
            // Theme 2 answers by an upward swipe on its animation, and the others by a tap on the
            // start animation.
            if (n == 2) {
                swipe(screen.findViewById(R.id.animationView), 300, 150);
            } else {
                screen.findViewById(R.id.anim_call_start).performClick();
            }
            assertFalse(shadowOf(vibrator).isVibrating());
            Activity call = AppFlow.next(screen, Class.forName(screens + ".CallScreen_Recieved_" + n).asSubclass(Activity.class));
            assertShows(call, name, "98765 4321" + n);
            assertTicking(call);
            assertToggles(call, R.id.btn_speaker, R.id.layout_speaker);
            assertToggles(call, R.id.btn_mute, R.id.layout_mute);
            assertToggles(call, R.id.btn_keypad, R.id.layout_keypad);
            // The voice loops until the call ends.
            assertTrue(voicePlayer[0].isPlaying() && voicePlayer[0].isLooping());
            // Muted, the voice stays silent when it moves to the speaker.
            tap(call, R.id.btn_mute, R.id.layout_mute);
            tap(call, R.id.btn_speaker, R.id.layout_speaker);
            assertFalse(name + " plays while muted", voicePlayer[0].isPlaying());
            call.findViewById(R.id.btn_endcall).performClick();
            assertTrue(call.isFinishing());
        }

        // intent still holds the last theme's extras with only the id replaced, so theme 1 is
        // built with theme 8's caller but with vibration off.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("vibration", false).commit();
        Robolectric.buildActivity(CallScreen_1.class, intent.putExtra("id", "quiet")).setup();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /** Name, number and a photo (the default avatar for "n.a"). */
    static void assertShows(Activity screen, String name, String number) {
        assertEquals(name, ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(number, ((TextView) screen.findViewById(R.id.txt_number)).getText().toString());
        // getDrawable is null when no image was set, so this catches a screen that shows no avatar
        // for n.a.
        assertNotNull(name + " shows no photo", ((ImageView) screen.findViewById(R.id.image)).getDrawable());
    }

    /** Robolectric never tells a window it is shown, so the test does, as the window manager would. */
    static void assertTicking(Activity call) {
        // The chronometer only counts while its window is visible; two seconds of looper time must
        // then move it past 00:00.
        call.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals("00:00", ((Chronometer) call.findViewById(R.id.chronometer)).getText().toString());
    }

    /** Tapping the icon (or the row holding it, where the screen listens there) swaps it, tapping again restores it. */
    static void assertToggles(Activity call, int iconId, int rowId) {
        ImageView icon = call.findViewById(iconId);
        // Screens without this icon skip the check, so one helper serves every theme.
        if (icon == null) {
            return;
        }
        // getCreatedFromResId tells which drawable resource the icon shows, so a swap shows up as
        // a different resource id.
        int before = shadowOf(icon.getDrawable()).getCreatedFromResId();
        tap(call, iconId, rowId);
        assertNotEquals(before, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(call, iconId, rowId);
        assertEquals(before, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    static void tap(Activity call, int iconId, int rowId) {
        View row = call.findViewById(rowId);
        (row != null && row.hasOnClickListeners() ? row : call.findViewById(iconId)).performClick();
    }

    static void swipe(View view, float fromY, float toY) {
        // Both events share time 0 and x 10, and no MOVE events are sent, so only the change from
        // fromY to toY gives the direction.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
        // A second of looper time lets the animations and delayed actions the swipe posted run to
        // their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
