/*
 * Gives the tests one setup path: start shuts down the shared speech clock and seeds stored
 * settings, engineReady plays the device's ready callback, and imageOf reads which drawable
 * resource an ImageView shows.
 */
package com.ixlevel.relojparlante;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.ixlevel.relojparlante.speech2.SpokenClock;
import com.ixlevel.relojparlante.util.PreferenceStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashMap;
import java.util.Map;

/**
 * What the tests share: a fresh start of the app's process-wide singletons, stored settings, and
 * the device's part of the speech engine.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The singletons outlive one test's application, so each test starts them anew; then the
     * given settings ("key", value, ...) are stored as the settings screen stores them.
     */
    public static Application start(Object... keysAndValues) {
        Application app = RuntimeEnvironment.getApplication();
        SpokenClock.getInstance(app).shutdownTts();
        Map<String, Object> prefs = new HashMap<>();
        // Pairs are read two at a time; an odd count throws ArrayIndexOutOfBoundsException, and a
        // key that is not a String throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            prefs.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        PreferenceStore.getInstance().putAll(app, prefs);
        return app;
    }

    /**
     * The device's engine reports ready; Robolectric's never does by itself.
     */
    public static ShadowTextToSpeech engineReady() {
        // Reports on the most recently created engine, so the step that creates an engine must
        // come first.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    public static int imageOf(android.app.Activity activity, int viewId) {
        // Reads the resource id the shown drawable was created from, so tests compare R.drawable
        // ids instead of pixels.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }
}
