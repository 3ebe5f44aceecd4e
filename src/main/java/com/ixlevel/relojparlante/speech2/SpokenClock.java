/*
 * A lazily created singleton that wraps an Android TextToSpeech engine and speaks the current
 * time. initTts creates the engine; it is reached from restartTts, or from speakTime when tts is
 * null. onInit marks the engine ready and applies the configured locale. speakIfAllowed is the
 * entry point: it checks readiness, ringer mode, call state and audio focus, then plays an
 * optional intro sound through AudioPlayer. After the intro, speakTime raises the chosen stream's
 * volume and speaks greeting, formatted time and farewell. onDone abandons focus and restores the
 * volume saved in savedAudio. shutdownTts clears the singleton, so the next getInstance builds a
 * fresh one.
 */
package com.ixlevel.relojparlante.speech2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.ixlevel.relojparlante.speech.Formality;
import com.ixlevel.relojparlante.speech.TimeFormatterFactory;
import com.ixlevel.relojparlante.util.AudioPlayer;
import com.ixlevel.relojparlante.util.PreferenceStore;
import com.ixlevel.relojparlante.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class SpokenClock extends UtteranceProgressListener
        implements AudioManager.OnAudioFocusChangeListener, TextToSpeech.OnInitListener {

    private static SpokenClock instance = null;

    /**
     * ctx is used only when the first instance is created; later calls ignore it.
     */
    public static synchronized SpokenClock getInstance(Context ctx) {
        if (instance == null) {
            instance = new SpokenClock(ctx);
        }
        return instance;
    }

    /**
     * Holds the application context, so the singleton never keeps an activity or service alive.
     */
    private final Context appContext;

    /**
     * Null until initTts runs, and null again after shutdownTts.
     */
    private TextToSpeech tts;

    /**
     * {@code 1} si el TTS esta inicializado bajo el metodo {@code #onInit(int)}<br>
     * {@code -1} si el TTS no esta inicializado o fue desinicializado bajo el metodo {@code #shutdownTts()}<br>
     */
    private int initState = -1;

    // Stream y volumen anteriores, restaurados al terminar de hablar
    private Integer[] savedAudio = null;

    //region override - metodos de la interface
    @Override
    public void onInit(int status) {
        // Only SUCCESS sets initState to 1; on failure it stays -1, so speakIfAllowed keeps
        // returning early.
        if (status == TextToSpeech.SUCCESS) {
            this.initState = 1;
            try {
                Log.i("TTS", "onInit: " + status);
                applyLocale(
                        TimeUtil.getLocale(PreferenceStore.getInstance(),
                                appContext)
                );
                // A zero-length silence with QUEUE_FLUSH drops anything queued before
                // initialization finished.
                tts.playSilence(0, TextToSpeech.QUEUE_FLUSH, null);
            }
            catch (Exception e) {
                Log.e("TTS", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onDone(String utteranceId) {
        // Runs at the end of every utterance that carries an ID; speakTime always sets one, so
        // each spoken time ends here.
        abandonAudioFocus(this);
        // savedAudio holds {stream, previous volume} captured in speakTime; restoring it undoes
        // the temporary volume raise.
        if (savedAudio != null &&
                savedAudio.length == 2) {
            setVolume(savedAudio[0], savedAudio[1]);
        }
    }

    @Override
    public void onError(String utteranceId) {

    }

    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }
    //endregion

    private void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager =
                (AudioManager)
                        appContext.
                                getSystemService(Context.AUDIO_SERVICE);
        // API 26+ abandons through an AudioFocusRequest carrying the same listener; older versions
        // use the listener-based call.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(
                    new AudioFocusRequest.Builder(
                            AudioManager.AUDIOFOCUS_GAIN
                    ).setOnAudioFocusChangeListener(
                            listener
                    ).build()
            );
        }
        else {
            //noinspection deprecation
            audioManager.abandonAudioFocus(
                    listener
            );
        }
    }

    private SpokenClock(Context context) {
        // Only the application context is kept, whatever context the caller passed.
        appContext = context.getApplicationContext();
    }

    private void initTts() {
        // Initialization is asynchronous; initState stays as it was until onInit runs on this
        // object.
        this.tts = new TextToSpeech(appContext, this);
        //
        // Al inicializar, reproducimos un sonido vacio.
        //
        tts.playSilence(0, TextToSpeech.QUEUE_FLUSH, null);
        // Registers this object for onStart, onDone and onError of utterances that carry an ID.
        tts.setOnUtteranceProgressListener(this);
    }

    private int readStreamVolume(int stream) {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(stream);
    }

    private void playIntroSound(final PreferenceStore preferences) {
        // playSoundThen plays only when the name equals its stored track name and otherwise runs
        // the callback at once, so the default empty name speaks without delay.
        final String introSound = preferences.getString(appContext, "audioInicial", "");
        final int introSoundTimeToPlay = preferences.getInteger(appContext, "audioInicialTiempo", 5);
        // When the intro plays, speakAfterIntro runs on the Timer thread after
        // introSoundTimeToPlay seconds (default 5); otherwise it runs on the calling thread.
        AudioPlayer.playSoundThen(
                appContext,
                introSound,
                introSoundTimeToPlay,
                () -> speakAfterIntro(preferences));
    }

    private void speakTime(final PreferenceStore preferences) {
        Locale locale = TimeUtil.getLocale(preferences, appContext);
        float velocidadVoz = preferences.getFloat(appContext, "velocidadVoz", 1.0f);
        String saludoStr = preferences.getString(appContext, "saludo", "");
        String despedidaStr = preferences.getString(appContext, "despedida", "");
        int volumen = preferences.getInteger(appContext, "volumen", 9);
        // Defaults to the alarm stream; the same key picks the focus stream in speakIfAllowed.
        int streamInt = PreferenceStore.getInstance().getInteger(appContext, "salidaSonido", AudioManager.STREAM_ALARM);

        // A recreated engine is not initialized yet, so setLanguage and speak on it may not take
        // effect on this call.
        if (tts == null) {
            Log.e("TTS", "decirHora(): tts es NULO.");
            this.initTts();
        }

        if (tts != null) {
            // Compares the engine's current ISO-3 language and country with the settings and
            // reapplies the locale on any mismatch.
            Locale ttsSpeechLocale = tts.getLanguage();
            String ttsLang = null;
            String ttsLoc = null;
            if (ttsSpeechLocale != null) {
                ttsLang = ttsSpeechLocale.getISO3Language();
                ttsLoc = ttsSpeechLocale.getISO3Country();
            }

            String settingsLang = locale.getISO3Language();
            String settingsLoc = locale.getISO3Country();
            // equalsIgnoreCase(null) is false, so an engine with no language always triggers
            // applyLocale. Settings spa/ESP against engine eng/USA also does.
            if (!settingsLang.equalsIgnoreCase(ttsLang) ||
                    !settingsLoc.equalsIgnoreCase(ttsLoc)
            ) {
                this.applyLocale(locale);
                // Pausa tras cambiar el idioma
                try {
                    // Blocks the calling thread for 400 ms so the language switch can settle
                    // before speaking.
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    Log.e("TTS", e.getMessage(), e);
                }
            }
            // If the engine is already speaking, this request is dropped, not queued, and
            // savedAudio keeps the earlier snapshot.
            if (!tts.isSpeaking()) {
                tts.setSpeechRate(velocidadVoz);

                // Snapshot taken before raising the volume. Example: alarm stream at 3 with
                // preference 9 is set to 9 for speech, and onDone restores 3.
                savedAudio = new Integer[]{
                        streamInt,
                        readStreamVolume(streamInt)
                };
                setVolume(streamInt, volumen);
                //
                // La hora propiamente dicha
                //
                StringBuilder sb = new StringBuilder();
                // Greeting and farewell are added only when non-blank, each separated from the
                // time by one space.
                if ((saludoStr != null) && (saludoStr.trim().length() > 0)) {
                    sb.append(saludoStr);
                    sb.append(" ");
                }
                // The formatter is chosen by locale and formats the current moment with the fixed
                // flags and Formality.COMUN.
                sb.append(TimeFormatterFactory.createFormatter(locale).format(Calendar.getInstance(), true, Formality.COMUN, true, true, false));
                if ((despedidaStr != null) && (despedidaStr.trim().length() > 0)) {
                    sb.append(" ");
                    sb.append(despedidaStr);
                }
                HashMap<String, String> params = new HashMap<>();
                // KEY_PARAM_STREAM routes speech to the chosen stream. The utterance ID (this
                // object's hash code) is what makes the progress callbacks, including onDone,
                // fire.
                params.put(
                        TextToSpeech.Engine.KEY_PARAM_STREAM,
                        String.valueOf(streamInt)
                );
                params.put(
                        TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                        String.valueOf(hashCode())
                );
                //noinspection deprecation
                tts.speak(
                        sb.toString(),
                        TextToSpeech.QUEUE_FLUSH,
                        params
                );
            }
        } else {
            Log.e("TTS", "decirHora(): tts es NULO.");
        }
    }

    private void speakAfterIntro(final PreferenceStore preferences) {
        //
        // Anunciar el tiempo
        //
        speakTime(preferences);
    }

    /**
     * Flags 0 change the volume without showing UI or playing a sound.
     */
    private void setVolume(int stream, int volume) {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        audioManager.setStreamVolume(
                stream,
                volume,
                0
        );
    }

    private boolean requestAudioFocus(
            AudioManager.OnAudioFocusChangeListener listener,
            int stream,
            int durationHint) {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Returns true only when focus is granted. On API 26+ the legacy stream is wrapped in
        // AudioAttributes, so both paths request focus for the same stream and duration hint.
        return
                ((Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.O) ?
                        audioManager.requestAudioFocus(
                                new AudioFocusRequest.Builder(
                                        durationHint)
                                        .setAudioAttributes(new AudioAttributes.Builder().
                                                setLegacyStreamType(stream)
                                                .build())
                                        .setOnAudioFocusChangeListener(listener)
                                        .build()) :
                        //noinspection deprecation
                        audioManager.requestAudioFocus(
                                listener,
                                stream,
                                durationHint
                        )) ==
                        AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

    }

    public void shutdownTts() {
        // Marked uninitialized first, so speakIfAllowed stops even if stopping the engine throws.
        this.initState = -1;
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        }
        catch (Throwable e) {
            Log.e("TTS", e.getMessage(), e);
        }
        finally {
            // Clearing the static instance makes the next getInstance build a new SpokenClock;
            // callers holding this object keep a dead one with tts null.
            tts = null;
            instance = null;
        }
    }

    public void applyLocale(Locale locale) {
        // Requires a non-null tts; it is called from onInit and speakTime after the engine exists.
        int result = tts.setLanguage(locale);
        // Missing data or an unsupported language opens the TTS data installer; any other result
        // leaves the language as the engine set it.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            try {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                // Started from the application context, so it opens in a task of its own.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.appContext.startActivity(installIntent);
            }
            catch (Throwable e) {
                Log.e("TTS", e.getMessage(), e);
            }
        }
    }

    public void speakIfAllowed() {
        // Nothing is spoken until onInit has reported success.
        if (initState < 1) {
            return;
        }

        PreferenceStore preferences = PreferenceStore.getInstance();
        // The focus hint defaults to transient with ducking; a stored 0 skips the focus request
        // entirely.
        final int focoAudioInt = preferences.getInteger(appContext, "focoAudio", AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        final boolean noHablaModoSilencioBool = preferences.getBoolean(appContext, "noHablaModoSilencio", false);

        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getMode();
        int ringerMode = audioManager.getRingerMode();

        // With the preference on, silent and vibrate ringer modes suppress speech; normal mode
        // still speaks.
        if (noHablaModoSilencioBool &&
                (
                        (ringerMode == AudioManager.RINGER_MODE_SILENT) ||
                                (ringerMode == AudioManager.RINGER_MODE_VIBRATE)
                )
        ) {
            return;
        }

        // No hablar durante una llamada o comunicacion
        if (mode != AudioManager.MODE_IN_COMMUNICATION &&
                mode != AudioManager.MODE_IN_CALL &&
                (
                        focoAudioInt == 0 ||
                                this.requestAudioFocus(
                                        this,
                                        PreferenceStore.getInstance().getInteger(appContext, "salidaSonido", AudioManager.STREAM_ALARM),
                                        focoAudioInt)
                )
        ) {
            // Reached only outside calls and communication mode, with focus granted or skipped. If
            // focus is denied, nothing plays and no focus is taken.
            playIntroSound(preferences);
        }
    }

    /**
     * Shuts down any engine in use and creates a new one; any failure is logged and initState
     * stays as it was.
     */
    public void restartTts() {
        // initState is not reset, so after an earlier successful init it stays 1 while the new
        // engine is still initializing.
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            this.initTts();
        }
        catch (Throwable ex) {
            Log.e("TTS", ex.getMessage(), ex);
        }
    }

    /**
     * Returns 1 when the engine is ready and -1 otherwise; TtsLoadingDialog polls it.
     */
    public int getState() {
        return this.initState;
    }
}
