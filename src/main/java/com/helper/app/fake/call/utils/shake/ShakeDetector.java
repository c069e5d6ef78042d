/*
 * Turns raw accelerometer samples into counted shakes. Registration happens in the constructor, so
 * samples start arriving as soon as the object exists. Each strong sample is checked against the
 * time of the last reported shake: too soon and it is dropped, after a long pause the count
 * restarts. shakeTime and shakeCount hold this state between samples.
 */
package com.helper.app.fake.call.utils.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from the moment it is built and reports each shake, with the number
 * of shakes in the current run, to onShakeListener.
 */
public class ShakeDetector implements SensorEventListener {

    // A shake is a sample above 2.7 g.
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    // Samples within 500 ms of the last shake belong to that shake.
    private static final int SHAKE_SLOP_TIME_MS = 500;
    // A pause of 3 s ends the run, so the count starts again from 1.
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    public OnShakeListener onShakeListener;

    private long shakeTime;
    private int shakeCount;

    public ShakeDetector(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Acceleration magnitude in g: a phone at rest reads about (0, 0, 9.81), which gives 1.0,
        // so only a sample above about 26.5 m/s² passes the 2.7 g test.
        double gForce = Math.sqrt(x * x + y * y + z * z) / 9.81;
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // Skipped samples leave shakeTime unchanged, so the 500 ms window runs from the last
            // reported shake. Example: shakes at 1000 and 1300 ms give count 1 and skip the
            // second; 1800 gives 2; 5000 is 3200 ms after 1800, so the count resets to 1.
            if (shakeCount > 0 && now - shakeTime < SHAKE_SLOP_TIME_MS) {
                return;
            }
            // shakeTime starts at 0, so the first shake always takes this branch; resetting a
            // count that is already 0 changes nothing.
            if (now - shakeTime > SHAKE_COUNT_RESET_TIME_MS) {
                shakeCount = 0;
            }
            shakeTime = now;
            shakeCount++;
            // onShakeListener must be assigned before the first strong sample arrives, because it
            // is called without a null check.
            onShakeListener.onShake(shakeCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake(int count);
    }
}
