/*
 * A started foreground service that listens to the accelerometer and proximity sensor and makes
 * the shared SpokenClock speak the time. onCreate prepares a wake lock and the sensor manager.
 * onStartCommand posts the foreground notification, registers both sensors and acquires the wake
 * lock for ten minutes. onDestroy unregisters the sensors, releases the lock and cancels
 * notifications. Each sensor event first runs the periodic repetition check, which is driven only
 * by arriving events. If that check did not speak, the event goes to the proximity or shake
 * handler, each gated by its own preference.
 */
package com.ixlevel.relojparlante.servicio;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.ixlevel.relojparlante.speech2.SpokenClock;
import com.ixlevel.relojparlante.util.NotificationHelper;
import com.ixlevel.relojparlante.util.PreferenceStore;
import com.ixlevel.relojparlante.util.TimeUtil;

public class RelojServicio extends Service implements SensorEventListener {

    private final static String logTag = RelojServicio.class.getName();

    /**
     * Created once in onCreate; stays null if creation fails, and onStartCommand checks for that
     * before acquiring.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Null if the lookup failed; sensor registration and unregisterSensors both skip a null
     * manager.
     */
    private SensorManager sensorManager;

    //region Control de repeticion
    private long nextRepeatTime = 0;
    //endregion

    //region Control de fuerza G
    private long lastShakeTime;
    //endregion

    //region Control de repeticion
    private boolean trySpeakRepeat() {
        try {
            // Defaults give a 30-minute interval inside a 10:00 to 22:00 window; each value is
            // read on every call, so preference changes apply to the next sensor event.
            int repeticionEnMinutos = PreferenceStore.getInstance().getInteger(this, "repeticionEnMin", 30);
            int horaDesde = PreferenceStore.getInstance().getInteger(this, "repHoraInicio", 10);
            int minuteDesde = PreferenceStore.getInstance().getInteger(this, "repMinInicio", 0);
            int horaHasta = PreferenceStore.getInstance().getInteger(this, "repHoraFin", 22);
            int minuteHasta = PreferenceStore.getInstance().getInteger(this, "repMinFin", 0);

            if (TimeUtil.isInTimeRange(horaDesde, minuteDesde, horaHasta, minuteHasta)) {
                // Sensor events arrive many times a minute, so the interval check alone could
                // match repeatedly within one minute; the nextRepeatTime guard blocks that.
                if (System.currentTimeMillis() > nextRepeatTime &&
                        TimeUtil.isMinuteInterval(repeticionEnMinutos)
                ) {
                    SpokenClock.getInstance(this).speakIfAllowed();
                    // 90,000 ms of silence: if it spoke at 10:30:05, it cannot repeat until after
                    // 10:31:35, so the rest of the matching minute is skipped.
                    nextRepeatTime = System.currentTimeMillis() + 1000 * 90;
                    // True is returned even if speakIfAllowed declined to speak (for example, TTS
                    // not ready); onSensorChanged still skips shake and proximity handling for
                    // this event.
                    return true;
                }
            }
        }
        catch (Throwable e) {
            // Any failure, including a preference read, is logged and reported as not handled.
            Log.e(logTag, e.getMessage(), e);
        }
        return false;
    }
    //endregion

    //region Control de proximidad

    /**
     * Talk the time if in range
     *
     * @param sensorEvent  Type is PROXIMITY
     */
    private void onProximity(SensorEvent sensorEvent) {
        try {
            // Readings from -4 to 4 inclusive count as near; a reading of 5 or more is ignored.
            if ((sensorEvent.values[0] >= -4) &&
                    (sensorEvent.values[0] <= 4)) {
                // Cercano
                SpokenClock.getInstance(this.getApplicationContext()).speakIfAllowed();
            }
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }
    //endregion
    //
    //region Control de fuerza G
    /**
     * Talk the time if the G force exceeds the configured value
     *
     * @param sensorEvent  Type is ACCELEROMETER
     */
    private void onStrongShake(SensorEvent sensorEvent) {
        try {
            // The computed force is compared against the "fuerzaG" preference, default 1.7.
            final double gForce = TimeUtil.getGForce(sensorEvent);
            final float configuredGVal = PreferenceStore.getInstance().getFloat(this.getApplicationContext(), "fuerzaG", 1.7f);

            if (gForce > configuredGVal) {
                long currentTime = System.currentTimeMillis();
                // ignore shake events too close to each other (500ms)
                if (this.lastShakeTime + 500 > currentTime) {
                    return;
                }

                this.lastShakeTime = currentTime;

                SpokenClock.getInstance(this.getApplicationContext()).speakIfAllowed();
            }
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }
    //endregion

    //region implements Service
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start the service, not bind to it.
        return null;
    }
    //endregion

    //region implements SensorEventListener
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    //endregion

    private void unregisterSensors() {
        if (sensorManager != null) {
            // Removes this listener from every sensor it was registered on, both accelerometer and
            // proximity.
            sensorManager.unregisterListener(this);
        }
    }

    //region implements Service
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Partial wake lock that also wakes the device on acquire and keeps the screen on
            // briefly after release; it is tagged with the class name.
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, logTag);
            }
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }
    /**
     * Para detener proximidad o fuerzaG
     */
    @Override
    public void onDestroy() {
        try {
            unregisterSensors();
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
        try {
            // release throws if the lock is null or no longer held, for example after the
            // ten-minute timeout. The catch logs it so notification cleanup still runs.
            wakeLock.release();
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
        try {
            NotificationManager mNotificationManager = (NotificationManager)
                    getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                // cancelAll removes every notification this app posted, not only the foreground
                // one.
                mNotificationManager.cancelAll();
            }
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            super.onStartCommand(intent, flags, startId);
            // The notification text is built from the preferences at this moment; it does not
            // update when preferences change later.
            startForeground(
                    1,
                    NotificationHelper.buildForegroundNotification(this)
            );
            if (sensorManager != null) {
                // Both sensors share this listener at the normal delay; onSensorChanged tells them
                // apart by sensor type.
                sensorManager.registerListener(
                        this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL
                );
                sensorManager.registerListener(
                        this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                        SensorManager.SENSOR_DELAY_NORMAL
                );
            }
            if (wakeLock != null) {
                // 10 minutos
                wakeLock.acquire(1000 * 60 * 10);
            }
        }
        catch (Throwable e) {
            Log.e(logTag, e.getMessage(), e);
        }
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // may then receive a null intent, which this method never reads.
        return START_STICKY;
    }
    //endregion

    //region implements SensorEventListener
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        boolean handled = false;

        // Runs for events from either sensor and before the null check; an interval of 0 or less
        // disables repetition.
        if (PreferenceStore.getInstance().getInteger(this, "repeticionEnMin", 30) > 0) {
            handled = trySpeakRepeat();
        }

        // An event that already produced the periodic announcement is not also treated as a shake
        // or proximity trigger.
        if ((sensorEvent == null) || handled) {
            return;
        }

        // Event types other than these two fall through and are ignored.
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_PROXIMITY:
                if (PreferenceStore.getInstance().getBoolean(this.getApplicationContext(), "proximidad", true)) {
                    onProximity(sensorEvent);
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                if (PreferenceStore.getInstance().getBoolean(this.getApplicationContext(), "actFuerzaG", true)) {
                    onStrongShake(sensorEvent);
                }
                break;
        }
    }
    //endregion
}
