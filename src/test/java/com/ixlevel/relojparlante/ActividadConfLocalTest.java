/*
 * Drives the local settings screen under Robolectric and checks what it shows and what it stores.
 * Each test first resets the shared singletons and seeds stored settings through
 * TestSupport.start, then builds the activity and changes its controls. Pressing back is when the
 * screen writes its values to PreferenceStore and finishes. The later tests follow those settings
 * further: a running clock service is restarted, and a picked intro sound is copied into app
 * storage and played before the spoken time.
 */
package com.ixlevel.relojparlante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlevel.relojparlante.servicio.RelojServicio;
import com.ixlevel.relojparlante.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ActividadConfLocalTest {

    /**
     * setup runs the activity through create, start and resume, so its controls hold the stored or
     * default values before a test reads them.
     */
    private static ActividadConfLocal open() {
        return Robolectric.buildActivity(ActividadConfLocal.class).setup().get();
    }

    /**
     * The return type is inferred from the caller's variable, so a wrong id shows up as a
     * ClassCastException at that assignment.
     */
    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void opensWithDefaultsAndBackStoresTheControls() {
        Application app = TestSupport.start();
        ActividadConfLocal activity = open();

        Spinner repeat = view(activity, R.id.cmbRepetir);
        // The spinner only holds a position; the value array at that position is what gets stored,
        // so the check maps the position back through the same resource.
        assertEquals("30", app.getResources().getStringArray(R.array.array_minutosrep_valor)[repeat.getSelectedItemPosition()]);
        assertEquals("10:00", ((TextView) view(activity, R.id.repHoraInicio)).getText().toString());
        assertEquals("22:00", ((TextView) view(activity, R.id.repHoraFin)).getText().toString());
        assertEquals(170, ((SeekBar) view(activity, R.id.sbFuerzaG)).getProgress());
        assertEquals("Speech rate 1.0", ((TextView) view(activity, R.id.lblVelocidadVoz)).getText().toString());
        Spinner language = view(activity, R.id.cmbIdioma);
        assertEquals("en_US", app.getResources().getStringArray(R.array.array_idioma_valor)[language.getSelectedItemPosition()]);
        assertFalse(((CheckBox) view(activity, R.id.chkExpertMode)).isChecked());

        // Position 22 of the language list is pt_BR, as the stored value checked below shows.
        language.setSelection(22);
        ((CheckBox) view(activity, R.id.chkProximidad)).setChecked(false);
        ((EditText) view(activity, R.id.txtSaludo)).setText("Hola");
        ((SeekBar) view(activity, R.id.sbVelocidadVoz)).setProgress(150);
        activity.onBackPressed();

        PreferenceStore prefs = PreferenceStore.getInstance();
        assertEquals("pt_BR", prefs.getString(app, "idioma", null));
        assertFalse(prefs.getBoolean(app, "proximidad", true));
        assertEquals("Hola", prefs.getString(app, "saludo", null));
        assertEquals(1.5f, prefs.getFloat(app, "velocidadVoz", 0f), 0.001f);
        // The repeat and the end hour were never touched, so these checks show that back stores
        // every control, not only the changed ones.
        assertEquals(30, (int) prefs.getInteger(app, "repeticionEnMin", 0));
        assertEquals(22, (int) prefs.getInteger(app, "repHoraFin", 0));
        assertEquals(1.7f, prefs.getFloat(app, "fuerzaG", 0f), 0.001f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstUseOnAnUnlistedSystemLanguageFallsBackToEnglish() {
        Locale system = Locale.getDefault();
        // Locale.setDefault is JVM-wide, so the finally block puts the system locale back for the
        // tests that follow.
        Locale.setDefault(new Locale("sv", "SE"));
        try {
            Application app = TestSupport.start();
            ActividadPrincipal main = Robolectric.buildActivity(ActividadPrincipal.class).setup().get();
            assertEquals(R.drawable.lng_en, TestSupport.imageOf(main, R.id.imgLng));

            // For an unlisted system locale, the main screen shows the English flag, and saving
            // without picking a language stores en_GB.
            open().onBackPressed();

            assertEquals("en_GB", PreferenceStore.getInstance().getString(app, "idioma", null));
        } finally {
            Locale.setDefault(system);
        }
    }

    @Test
    public void expertModeAndGForceBoxSwitchTheirControls() {
        TestSupport.start();
        ActividadConfLocal activity = open();
        assertEquals(View.GONE, view(activity, R.id.sbVelocidadVoz).getVisibility());

        ((CheckBox) view(activity, R.id.chkExpertMode)).setChecked(true);
        assertEquals(View.VISIBLE, view(activity, R.id.sbVelocidadVoz).getVisibility());
        assertEquals(View.VISIBLE, view(activity, R.id.lytBtnS).getVisibility());
        ((CheckBox) view(activity, R.id.chkExpertMode)).setChecked(false);
        assertEquals(View.GONE, view(activity, R.id.lytBtnS).getVisibility());

        ((CheckBox) view(activity, R.id.chkFuerzaG)).setChecked(false);
        // The g-force box disables its bar rather than hiding it, unlike expert mode, which
        // switches visibility.
        assertFalse(view(activity, R.id.sbFuerzaG).isEnabled());
        ((CheckBox) view(activity, R.id.chkFuerzaG)).setChecked(true);
        assertTrue(view(activity, R.id.sbFuerzaG).isEnabled());
    }

    @Test
    public void resetPutsTheDefaultsBackIntoTheControls() {
        // These stored settings differ from every default, so each check after the reset shows a
        // value that the reset put back.
        TestSupport.start("saludo", "Hola", "velocidadVoz", 1.5f, "modoExperto", true, "actFuerzaG", false);
        ActividadConfLocal activity = open();
        assertEquals(150, ((SeekBar) view(activity, R.id.sbVelocidadVoz)).getProgress());

        // The reset also clears expert mode, which in turn hides the speech-rate bar again.
        view(activity, R.id.btnReset).performClick();

        assertEquals(100, ((SeekBar) view(activity, R.id.sbVelocidadVoz)).getProgress());
        assertEquals("", ((EditText) view(activity, R.id.txtSaludo)).getText().toString());
        assertTrue(((CheckBox) view(activity, R.id.chkFuerzaG)).isChecked());
        assertFalse(((CheckBox) view(activity, R.id.chkExpertMode)).isChecked());
        assertEquals(View.GONE, view(activity, R.id.sbVelocidadVoz).getVisibility());
    }

    @Test
    public void ttsButtonOpensTheSystemsTtsSettings() {
        TestSupport.start("modoExperto", true);
        ActividadConfLocal activity = open();

        view(activity, R.id.btnTTS).performClick();

        // Only the intent's action is checked; Robolectric records the started intent whether or
        // not any app could receive it.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backWithTheServiceRunningRestartsIt() {
        Application app = TestSupport.start();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RelojServicio.class);
        // The shadow ActivityManager now reports RelojServicio as running, and that is what makes
        // back stop the service and start it again.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        ActividadConfLocal activity = open();

        activity.onBackPressed();

        assertEquals(RelojServicio.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(RelojServicio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
    }

    @Test
    public void pickedIntroSoundIsCopiedAndPlayedBeforeTheTime() throws Exception {
        Application app = TestSupport.start("modoExperto", true);
        Uri picked = Uri.parse("content://media/external/audio/media/7");
        // The picker's result will point at this content uri, and the resolver hands back these
        // three bytes when the screen opens it.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        ActividadConfLocal settings = open();

        view(settings, R.id.txtAudioInicial).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        // The result is delivered for the very intent the screen started, so it reaches that
        // request's handler.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        File track = new File(app.getExternalFilesDir("audio"), "track01");
        // The copy lands in the app's external audio folder under the fixed name track01, byte for
        // byte, and the field then shows that name.
        assertEquals(3, Files.readAllBytes(track.toPath()).length);
        assertEquals("track01", ((TextView) view(settings, R.id.txtAudioInicial)).getText().toString());
        ((SeekBar) view(settings, R.id.sbSegAudioInicial)).setProgress(1);
        // Back stores the intro and its one second. The track below is given a 5000 ms length,
        // longer than that second, so the player stops on the intro's time rather than at the end
        // of the track.
        settings.onBackPressed();

        // Tapping the clock plays the intro for its seconds, then speaks.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(track.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects each player's shadow as it is made, so the test can read
        // the state of the player that the tap creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActividadPrincipal main = Robolectric.buildActivity(ActividadPrincipal.class).setup().get();
        main.findViewById(R.id.bntActHabla).performClick();
        ShadowTextToSpeech engine = TestSupport.engineReady();

        main.findViewById(R.id.relogAnalogico).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertNull(engine.getLastSpokenText());
        // Speech follows the intro after real seconds, so the loop polls the wall clock for up to
        // ten seconds instead of idling Robolectric's looper.
        long end = System.currentTimeMillis() + 10000;
        while (engine.getLastSpokenText() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(engine.getLastSpokenText() != null);
        // The player is released once its seconds are over.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
