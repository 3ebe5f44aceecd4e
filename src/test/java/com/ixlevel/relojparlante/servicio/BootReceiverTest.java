/*
 * Sends the boot broadcast to the app and checks that the clock service starts at boot only when
 * conIniSys is stored as true.
 */
package com.ixlevel.relojparlante.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixlevel.relojparlante.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    private static void boot(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to the receiver before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsTheClockAtBootWhenAsked() {
        Application app = TestSupport.start("conIniSys", true);
        boot(app);
        assertEquals(RelojServicio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The speech engine made at boot is created with the application as its context.
        assertEquals(app, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getContext());
    }

    @Test
    public void staysOffAtBootByDefault() {
        Application app = TestSupport.start();
        boot(app);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
