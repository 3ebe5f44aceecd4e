/*
 * Runs RelojServicio under Robolectric with fake proximity and accelerometer sensors and a speech
 * engine reported ready, then feeds in sensor events and counts what the engine speaks. Each test
 * seeds its settings with TestSupport.start before calling startClock. startClock registers the
 * sensors, restarts the engine and starts the service, in that order. Tests that move the default
 * time zone rely on the After method to put it back.
 */
package com.ixlevel.relojparlante.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ixlevel.relojparlante.TestSupport;
import com.ixlevel.relojparlante.speech2.SpokenClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RelojServicioTest {

    /**
     * Captured when the test instance is built, before any test changes the JVM-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ShadowSensorManager sensors;
    private Sensor proximity;
    private Sensor accelerometer;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Starts the service as ServiceUtil does, on a device with both sensors and a ready engine.
     */
    private ServiceController<RelojServicio> startClock(Application app) {
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(proximity);
        sensors.addSensor(accelerometer);
        // The engine is restarted and reported ready before the service starts, so speech is
        // possible from the service's first event.
        SpokenClock.getInstance(app).restartTts();
        TestSupport.engineReady();
        return Robolectric.buildService(RelojServicio.class).create().startCommand(0, 1);
    }

    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    private static ShadowTextToSpeech engine() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void somethingNearSpeaksUnlessProximityIsOff() {
        Application app = TestSupport.start("repeticionEnMin", 0);
        startClock(app);
        // A reading of 10 counts as far and speaks nothing; a reading of 0 counts as near and
        // speaks once.
        send(proximity, 10f);
        assertNull(engine().getLastSpokenText());
        send(proximity, 0f);
        assertEquals(1, engine().getSpokenTextList().size());

        // Starting again with proximity stored as off, the same near reading stays silent.
        app = TestSupport.start("repeticionEnMin", 0, "proximidad", false);
        startClock(app);
        send(proximity, 0f);
        assertNull(engine().getLastSpokenText());
    }

    @Test
    public void aShakeOverTheThresholdSpeaksOnceWithinHalfASecond() {
        Application app = TestSupport.start("repeticionEnMin", 0, "fuerzaG", 1.7f);
        startClock(app);

        // A 1.5 g reading stays under the 1.7 threshold. The two 2 g readings on different axes
        // both exceed it, yet together they produce one utterance.
        send(accelerometer, 0f, 0f, SensorManager.GRAVITY_EARTH * 1.5f);
        assertNull(engine().getLastSpokenText());
        send(accelerometer, 0f, 0f, SensorManager.GRAVITY_EARTH * 2f);
        send(accelerometer, 0f, SensorManager.GRAVITY_EARTH * 2f, 0f);

        assertEquals(1, engine().getSpokenTextList().size());
    }

    @Test
    public void theRepeatSpeaksAtAMatchingMinuteInsideTheRange() throws Exception {
        // Away from a turn of the minute, put the local clock at 12:00 or 12:30.
        while (System.currentTimeMillis() % 60000 > 50000) {
            // Waiting until at most 50 seconds into the minute keeps the setup and both events
            // inside a single minute.
            Thread.sleep(1000);
        }
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes from the current UTC time to 12:00, wrapped into 0..1439 and then into
        // -720..720. For example, UTC 20:40 gives (720 - 1240 + 1440) % 1440 = 920; that is above
        // 720, so it becomes -520, written as GMT-08:40, which makes the local time 12:00.
        int offset = (12 * 60 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) + 24 * 60) % (24 * 60);
        offset = (offset > 12 * 60) ? offset - 24 * 60 : offset;
        // The offset is written as a custom GMT zone id such as GMT+02:45, a form that
        // TimeZone.getTimeZone accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", (offset < 0) ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        // Proximity speech is off and the readings are far, so the utterance counted below comes
        // from the 30-minute repeat.
        Application app = TestSupport.start("repeticionEnMin", 30, "proximidad", false);
        startClock(app);

        send(proximity, 10f);
        // Later events in the same minute do not speak again.
        send(proximity, 10f);

        assertEquals(1, engine().getSpokenTextList().size());
    }

    @Test
    public void theNotificationListsTheEnabledTriggersUntilDestroyed() {
        Application app = TestSupport.start("proximidad", false, "repeticionEnMin", 15);
        ServiceController<RelojServicio> clock = startClock(app);

        Notification shown = shadowOf(clock.get()).getLastForegroundNotification();
        String text = shown.extras.getString(Notification.EXTRA_TEXT);
        // Proximity is off, so the text lists only the repeat, with its minutes, and the shake,
        // each on a line that starts after a newline.
        assertEquals("\u25b6 Talking Clock", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("\n\u2714 Repeat every (minutes) 15\n\u2714 Speak on a shake", text);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Destroying the service removes its notification, releases the wake lock and unregisters
        // the service from the sensors.
        clock.destroy();

        assertEquals(0, shadowOf(notifications).size());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(sensors.hasListener(clock.get()));
    }
}
