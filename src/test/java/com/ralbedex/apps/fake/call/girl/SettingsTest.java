/*
 * Checks the settings switches and the shake service. The first test seeds the 'settings'
 * preferences, opens settings from the drawer and confirms that the switches start from the stored
 * values and write changes back, and that turning shake on only shows a toast, storing nothing and
 * starting no service. The second builds ForegroundShakeService with a shadow accelerometer
 * present, checks its foreground notification and listener registration, then feeds sensor events
 * to its ShakeDetector and records the shake counts it reports.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.helper.app.fake.call.utils.shake.ShakeDetector;
import com.ralbedex.apps.fake.call.girl.Helper.ForegroundShakeService;

import app.fakecall.history.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        AppFlow.resetDatabase();
    }

    @Test
    public void switchesRestoreAndStoreTheirStateAndShakeOnlyToastsOnThisSdk() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Vibration is stored as true before MainActivity starts, so a checked switch proves the
        // value is read from preferences; shake has no stored value and starts unchecked.
        prefs.edit().putBoolean("vibration", true).commit();
        MainActivity main = AppFlow.startMain();
        main.findViewById(R.id.nav_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment f = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(f.binding.switchButtonVibration.isChecked());
        assertFalse(f.binding.switchButtonShake.isChecked());
        assertEquals(0, f.binding.f2Adplaceholder.getChildCount());

        f.binding.switchButtonVibration.toggle();
        // Idling a second lets the toggle's listener run and write before the preference is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prefs.getBoolean("vibration", true));

        f.binding.switchButtonShake.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("This feature is not available for your device", ShadowToast.getTextOfLatestToast());
        // Nothing is stored under shake and no service is started, so this toggle leaves no
        // lasting change.
        assertFalse(prefs.contains("shake"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void shakeServiceRunsItsDetectorOnTheAccelerometerInTheForeground() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the service is created and started; the hasListener check
        // below then ties the detector to this exact sensor.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // startCommand(0, 1) passes flags 0 and start id 1.
        ForegroundShakeService service = Robolectric.buildService(ForegroundShakeService.class).create().startCommand(0, 1).get();

        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Fake Call Prank", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        ShakeDetector detector = service.shakeDetector;
        assertTrue(shadowOf(sensors).hasListener(detector, accelerometer));

        List<Integer> counts = new ArrayList<>();
        // Replacing the detector's listener with counts::add records every count it passes on.
        detector.onShakeListener = counts::add;
        // Below 2.7 g nothing; a shake within 500 ms of the last one is the same shake.
        float[][] samples = {{0, 0, 9.81f}, {20, 0, 20}, {20, 0, 20}, null, {0, 30, 0}};
        // Worked through: {0,0,9.81} is about 1 g, no shake; {20,0,20} has magnitude about 28.3,
        // near 2.9 g, giving count 1; the same sample again falls inside 500 ms and is merged;
        // after the pause {0,30,0} is about 3.06 g, giving count 2.
        for (float[] values : samples) {
            if (values == null) {
                // The 600 ms pause puts the last sample past the 500 ms window.
                Thread.sleep(600);
            } else {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
            }
        }
        assertEquals(Arrays.asList(1, 2), counts);
    }
}
