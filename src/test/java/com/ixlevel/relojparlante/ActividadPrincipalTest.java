/*
 * Checks the main screen under Robolectric: the stored language's flag, the trigger icons, and
 * what the speech button, a tap on the clock and the share button set off. Speech needs two steps
 * in order. First the speech button creates the engine and starts RelojServicio, then
 * TestSupport.engineReady reports the engine ready, because Robolectric's engine never does so by
 * itself. Only after both does a tap on the clock speak.
 */
package com.ixlevel.relojparlante;

import static com.ixlevel.relojparlante.TestSupport.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.ixlevel.relojparlante.servicio.RelojServicio;
import com.ixlevel.relojparlante.speech.Formality;
import com.ixlevel.relojparlante.speech.SpanishSpainFormatter;
import com.ixlevel.relojparlante.util.TtsLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActividadPrincipalTest {

    private static ActividadPrincipal open() {
        return Robolectric.buildActivity(ActividadPrincipal.class).setup().get();
    }

    @Test
    public void showsStoredLanguageFlagAndTriggerIcons() {
        TestSupport.start("idioma", "pt_BR", "proximidad", false);
        ActividadPrincipal activity = open();

        assertEquals(R.drawable.lng_pt_br, imageOf(activity, R.id.imgLng));
        // Speech is off, so every trigger icon is off.
        assertEquals(R.drawable.ic_mover, imageOf(activity, R.id.imgAgitar));
        assertEquals(R.drawable.ic_repetir, imageOf(activity, R.id.imgTemporizador));
    }

    @Test
    public void speechToggleStartsAndStopsTheClock() {
        Application app = TestSupport.start("proximidad", false);
        ActividadPrincipal activity = open();

        // Turning speech on starts the service, shows the loading dialog and switches the shake
        // and repeat icons to their _on drawables.
        activity.findViewById(R.id.bntActHabla).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(RelojServicio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof TtsLoadingDialog && loading.isShowing());
        assertEquals(R.drawable.ic_mover_on, imageOf(activity, R.id.imgAgitar));
        assertEquals(R.drawable.ic_proxim, imageOf(activity, R.id.imgProximidad));
        assertEquals(R.drawable.ic_repetir_on, imageOf(activity, R.id.imgTemporizador));

        // The dialog closes once the engine is ready; lacking the language's data, it opens the
        // engine's installer.
        TestSupport.engineReady();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(app).getNextStartedActivity().getAction());
        // The dialog is checked only after the main looper is idled, because it is not closed
        // within engineReady itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());

        // A second press turns speech off: the service is stopped, the engine is shut down and the
        // icons go back to off.
        activity.findViewById(R.id.bntActHabla).performClick();
        assertEquals(RelojServicio.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals(R.drawable.ic_mover, imageOf(activity, R.id.imgAgitar));
        assertEquals(R.drawable.ic_repetir, imageOf(activity, R.id.imgTemporizador));
    }

    /**
     * Builds the expected sentence from the greeting, the Spanish time text and the farewell,
     * joined by single spaces, to match the settings seeded below.
     */
    private static String spanishNow() {
        return "Hola " + new SpanishSpainFormatter().format(Calendar.getInstance(), true, Formality.COMUN, true, true, false) + " Adiós";
    }

    @Test
    public void tappingTheClockSpeaksGreetingTimeAndFarewell() {
        Application app = TestSupport.start("idioma", "es_ES", "saludo", "Hola", "despedida", "Adiós",
                "velocidadVoz", 1.5f, "salidaSonido", AudioManager.STREAM_MUSIC, "volumen", 7);
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ActividadPrincipal activity = open();
        activity.findViewById(R.id.bntActHabla).performClick();
        ShadowTextToSpeech engine = TestSupport.engineReady();

        // The expected text is built both before and after the tap, so a minute turning over in
        // between still matches one of the two.
        String before = spanishNow();
        activity.findViewById(R.id.relogAnalogico).performClick();
        String spoken = engine.getLastSpokenText();

        assertTrue(spoken, spoken.equals(before) || spoken.equals(spanishNow()));
        // The rate is read from the engine's private mParams field by reflection, where the stored
        // 1.5 appears as 150.
        Bundle engineParams = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        assertEquals(150, engineParams.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(AudioManager.STREAM_MUSIC, ShadowTextToSpeech.getLastParams().getInt(TextToSpeech.Engine.KEY_PARAM_STREAM));
        // The stored volume of 7 is applied to the chosen stream while speaking, over the 3 that
        // was set before the screen opened.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The end of the utterance puts the volume back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void silentRingerKeepsTheClockQuietWhenAsked() {
        // Both this setting and a silent ringer are in place, so the tap below speaks nothing.
        Application app = TestSupport.start("noHablaModoSilencio", true);
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ActividadPrincipal activity = open();
        activity.findViewById(R.id.bntActHabla).performClick();
        ShadowTextToSpeech engine = TestSupport.engineReady();

        activity.findViewById(R.id.relogAnalogico).performClick();

        assertNull(engine.getLastSpokenText());
    }

    @Test
    public void shareOffersTheAppsNameAndStoreLink() {
        TestSupport.start();
        ActividadPrincipal activity = open();

        activity.findViewById(R.id.btnCompartir).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject is the app's name, and the text is the store link built from the package
        // name.
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.ixlevel.relojparlante", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
