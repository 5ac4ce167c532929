/*
 * Turns accelerometer readings into shake events for one listener. A lazily created shared
 * instance holds the current sensor manager and listener; registerSensor replaces both and starts
 * updates at UI rate, and unRegisterSensor stops them.
 */
package com.belvabex.applet.door;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.annotations.NonNull;

public class SensorControlUtils implements SensorEventListener {
    static SensorControlUtils sensorControlUtils;
    private SensorManager sensorManager;
    private InSensorListener inSensorListener;

    private SensorControlUtils() {
    }

    /**
     * Later calls return the same object, so registering again replaces the earlier listener.
     */
    public static SensorControlUtils getInstance() {
        if (sensorControlUtils == null) {
            sensorControlUtils = new SensorControlUtils();
        }
        return sensorControlUtils;
    }

    /**
     * Returns true only when an accelerometer exists and was registered; the listener is stored
     * even when it returns false.
     */
    public boolean registerSensor(@NonNull Context context, @NonNull InSensorListener inSensorListener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.inSensorListener = inSensorListener;
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                return true;
            }
        }
        return false;
    }

    public void unRegisterSensor() {
        // Does nothing when registerSensor never found a sensor service.
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    /**
     * Starting at zero means the first shake always passes the two-second gap check.
     */
    private long lastSensorTime = 0;

    @Override
    public void onSensorChanged(SensorEvent event) {

        try {
            //获取三轴值，任一轴绝对值超过17视为摇动，两次触发至少间隔2秒
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // A reading of x = 18 fires; another at 1500 ms later is ignored, one at 2100 ms fires
            // again.
            if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && Math.abs(System.currentTimeMillis() - lastSensorTime) > 2000) {
                lastSensorTime = System.currentTimeMillis();
                inSensorListener.onSensorChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface InSensorListener {
        void onSensorChange();
    }
}
