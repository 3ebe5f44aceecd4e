package com.ixlevel.relojparlante;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlevel.relojparlante.speech2.SpokenClock;
import com.ixlevel.relojparlante.servicio.RelojServicio;
import com.ixlevel.relojparlante.util.AudioPlayer;
import com.ixlevel.relojparlante.util.IconSpinnerAdapter;
import com.ixlevel.relojparlante.util.MyTimeTextView;
import com.ixlevel.relojparlante.util.PreferenceStore;
import com.ixlevel.relojparlante.util.ServiceUtil;
import com.ixlevel.relojparlante.util.TimeUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that manages the local talking clock settings.
 */
public class ActividadConfLocal extends Activity {
	/**
	 * Common onProgressChanged implementation used by SeekBar components.
	 */
	private abstract static class SeekLabelListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * The base text is read once, here, so the label must still hold its plain caption when
		 * the listener is built. Each update then replaces the whole text rather than appending to
		 * the previous value.
		 */
		private final TextView label;
		private final String labelText;

		private SeekLabelListener(View labelView) {
			this.label = (TextView) labelView;
			this.labelText = label.getText().toString();
		}

		public abstract String formatProgress(int progress);

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Do nothing
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Do nothing
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// For example, a caption "Volume" and progress 7 show "Volume 7".
			label.setText(labelText + " " + formatProgress(progress));
		}
	}

	/**
	 * Application context
	 */
	private Context appContext;

	/**
	 * Label to display the speech rate SeekBar value
	 */
	private TextView speechRateLabel;

	/**
	 * Label to display the initial audio SeekBar value
	 */
	private TextView initialAudioLabel;

	/**
	 * Label for sound output setting (e.g.: Media Player, Alarm, etc...)
	 */
	private TextView soundOutputLabel;

	/**
	 * Label for audio focus setting (e.g.: Gain, May duck, etc...)
	 */
	private TextView audioFocusLabel;

	/**
	 * Label to display the G force SeekBar value
	 */
	private TextView gForceLabel;

	/**
	 * SeekBar for time selection of the initial audio
	 */
	private SeekBar initialAudioSecondsBar;

	/**
	 * SeekBar for general volume setting
	 */
	private SeekBar volumeBar;

	/**
	 * Associated SeekBar for speech rate setting
	 */
	private SeekBar speechRateBar;

	/**
	 * SeekBar for the G force setting
	 */
	private SeekBar gForceBar;

	/**
	 * CheckBox indicating whether G Force is enabled or not
	 */
	private CheckBox gForceCheck;

	/**
	 * CheckBox indicating whether proximity detection is enabled or not
	 */
	private CheckBox proximityCheck;

	/**
	 * CheckBox indicating whether the application is loaded at system startup or not
	 */
	private CheckBox startWithSystemCheck;

	/**
	 * CheckBox indicating whether expert mode is enabled or not
	 */
	private CheckBox expertModeCheck;

	/**
	 * CheckBox indicating whether it should avoid speaking if the phone is on silent mode
	 */
	private CheckBox silentModeCheck;

	/**
	 * Spinner component to select the time interval to repeat the spoken time
	 */
	private Spinner repeatSpinner;

	/**
	 * Start time of the spoken time repetition
	 */
	private MyTimeTextView repStartTime;

	/**
	 * End time of the spoken time repetition
	 */
	private MyTimeTextView repEndTime;

	/**
	 *	Spinner component to choose the speech synthesis language
	 */
	private Spinner languageSpinner;

	/**
	 * Spinner that selects the sound output from the phone.
	 */
	private Spinner outputSpinner;

	/**
	 * Spinner that selects the audio focus from the phone.
	 */
	private Spinner audioFocusSpinner;

	/**
	 * EditText component to hold the start message to speak
	 */
	private EditText greetingEdit;

	/**
	 * EditText component to hold the end message to speak
	 */
	private EditText farewellEdit;

	/**
	 * TextView component to show the initial audio file to play
	 */
	private TextView initialAudioText;

	/**
	 * Button that opens the TTS settings
	 */
	private Button ttsButton;

	/**
	 * Button to deselect the initial audio playback
	 */
	private Button deleteAudioButton;

	/**
	 * Button to reset the default settings
	 */
	private Button resetButton;

	/**
	 * Relative layout that holds the controls for the initial audio selection
	 */
	private RelativeLayout layoutInitialAudio;

	/**
	 * Relative layout that holds the buttons such as "Reset defaults"
	 */
	private RelativeLayout layoutButtons;

	/**
	 * Divider shown only in expert mode
	 */
	private View dividerAboveStartup;

	/**
	 * Divider shown only in expert mode
	 */
	private View dividerBottom;

	/**
	 * Initializes the different components which are part of the UI
	 */
	private void setupViews() {
		// Speech rate is stored as a percentage: progress 150 means a rate of 1.5, so the maximum
		// of 200 is a rate of 2.0.
		speechRateBar.setMax(200);
		speechRateBar.incrementProgressBy(10);
		speechRateBar.setOnSeekBarChangeListener(new SeekLabelListener(findViewById(R.id.lblVelocidadVoz)) {
			@Override
			public String formatProgress(int progress) {
				return String.valueOf(progress / 100f);
			}
		});

		// G force uses the same scale of hundredths: the maximum of 500 is 5.0, and the default of
		// 1.7 becomes progress 170.
		gForceBar.setMax(500);
		gForceBar.incrementProgressBy(10);
		gForceCheck.setOnCheckedChangeListener((checkBox, isChecked) -> setGForceEnabled(checkBox, isChecked));
		gForceBar.setOnSeekBarChangeListener(new SeekLabelListener(findViewById(R.id.lblFuerzaG)) {
			@Override
			public String formatProgress(int progress) {
				return String.valueOf(progress / 100f);
			}
		});

		// This bar has no fixed maximum here; setVolumeMaxForStream sets it from the selected
		// output stream.
		volumeBar.setOnSeekBarChangeListener(new SeekLabelListener(findViewById(R.id.lblVolumen)) {
			@Override
			public String formatProgress(int progress) {
				return String.valueOf(progress);
			}
		});

		initialAudioText.setOnClickListener(view -> pickInitialAudio(view));
		deleteAudioButton.setOnClickListener(view -> clearInitialAudio(view));

		// Initial audio length runs from 0 to 20 seconds, one step per second.
		initialAudioSecondsBar.setMax(20);
		initialAudioSecondsBar.incrementProgressBy(1);
		initialAudioSecondsBar.setOnSeekBarChangeListener(new SeekLabelListener(findViewById(R.id.lblAudioInicial)) {
			@Override
			public String formatProgress(int progress) {
				return String.valueOf(progress);
			}
		});

		// The text array and array_minutosrep_valor must list entries in the same order, because a
		// spinner position is used as an index into the value array when loading and saving.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.array_minutosrep_texto, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		repeatSpinner.setAdapter(adapter);

		IconSpinnerAdapter languageAdapter = new IconSpinnerAdapter(this,
				TimeUtil.getResourceIds(getApplicationContext(), R.array.array_idioma_icono),
				getResources().getStringArray(R.array.array_idioma_texto));
		languageSpinner.setAdapter(languageAdapter);

		ArrayAdapter<CharSequence> outputAdapter = ArrayAdapter.createFromResource(
				this, R.array.array_salidasonido_texto, android.R.layout.simple_spinner_item);
		outputAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		outputSpinner.setAdapter(outputAdapter);
		// Changing the output changes the volume range, since each stream type has its own maximum
		// volume.
		outputSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each entry in array_salidasonido_valor must parse as an integer AudioManager
				// stream type.
				String[] numStreams = getResources().getStringArray(R.array.array_salidasonido_valor);
				setVolumeMaxForStream(Integer.parseInt(numStreams[outputSpinner.getSelectedItemPosition()]));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Do nothing
			}
		});

		ArrayAdapter<CharSequence> audioFocusAdapter = ArrayAdapter.createFromResource(
				this, R.array.array_focosaudio_texto, android.R.layout.simple_spinner_item);
		audioFocusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		audioFocusSpinner.setAdapter(audioFocusAdapter);

		ttsButton.setOnClickListener(view -> openTtsSettings(view));
		resetButton.setOnClickListener(view -> resetSettings(view));

		// Listeners are attached before loadSettings, so setting the initial progress values also
		// updates their labels.
		expertModeCheck.setOnCheckedChangeListener((chkBoxExpert, checked) -> onExpertModeChanged(chkBoxExpert, checked));

		// Load preferences from the persistent storage
		loadSettings(false);
	}

	/**
	 * Sets the visibility of the UI options that are there only for experts
	 * @param visible Whether the UI options should be shown or hidden
	 */
	private void setOptionsVisible(boolean visible) {
		initialAudioLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
		layoutInitialAudio.setVisibility(visible ? View.VISIBLE : View.GONE);
		initialAudioSecondsBar.setVisibility(visible ? View.VISIBLE : View.GONE);

		speechRateLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
		speechRateBar.setVisibility(visible ? View.VISIBLE : View.GONE);

		soundOutputLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
		outputSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);

		audioFocusLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
		audioFocusSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);

		silentModeCheck.setVisibility(visible ? View.VISIBLE : View.GONE);

		gForceLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
		gForceBar.setVisibility(visible ? View.VISIBLE : View.GONE);

		startWithSystemCheck.setVisibility(visible ? View.VISIBLE : View.GONE);

		dividerAboveStartup.setVisibility(visible ? View.VISIBLE : View.GONE);
		layoutButtons.setVisibility(visible ? View.VISIBLE : View.GONE);
		dividerBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * OnCheckedChange listener method for the G Force setting
	 * @param checkBox
	 * @param on
	 */
	private void setGForceEnabled(CompoundButton checkBox, boolean on) {
		gForceBar.setEnabled(on);
	}

	/**
	 * Displays an application chooser to search an audio file;
	 * the result is handled in onActivityResult.
	 * @param view View being clicked
	 */
	private void pickInitialAudio(View view) {
		Intent intent = new Intent();
		intent.setType("audio/*");
		// ACTION_OPEN_DOCUMENT exists only from API 19, so older versions fall back to
		// ACTION_GET_CONTENT.
		intent.setAction((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) ? Intent.ACTION_GET_CONTENT : Intent.ACTION_OPEN_DOCUMENT);
		// Request code 1 is what onActivityResult checks for.
		startActivityForResult(Intent.createChooser(intent,
				getString(R.string.actConfiguracion_txtAudioInicial)), 1);
	}

	/**
	 * Restores the initial audio label to its default text
	 * @param view Clear initial audio button
	 */
	private void clearInitialAudio(View view) {
		initialAudioText.setText(R.string.actConfiguracion_txtAudioInicial);
	}

	/**
	 * Opens the system text-to-speech settings
	 * @param view Open TTS settings button
	 */
	private void openTtsSettings(View view) {
		// The setAction call below replaces the action given to this constructor.
		Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.android.settings.TTS_SETTINGS");
		startActivityForResult(intent, 1);
	}

	/**
	 * Restores the settings as they are originally by the application
	 * @param view Reset defaults button
	 */
	private void resetSettings(View view) {
		// This only fills the controls with default values. Nothing is stored until onBackPressed
		// saves them.
		loadSettings(true);
	}

	/**
	 * OnCheckedChange listener method for the expert mode setting
	 * @param checkBox
	 * @param on
	 */
	private void onExpertModeChanged(CompoundButton checkBox, boolean on) {
		setOptionsVisible(on);
	}

	/**
	 * Sets the maximum of the SeekBar component holding the sound volume setting;
	 * the maximum value depends on the selected sound output.
	 * @param streamType Indicates the application context sound output
	 */
	private void setVolumeMaxForStream(int streamType) {
		// The maximum differs by stream type and device. For example, a stream with a maximum of
		// 15 gives the bar a range of 0 to 15.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxNumVolume = am.getStreamMaxVolume(streamType);
		volumeBar.setMax(maxNumVolume);
	}

	/**
	 * Loads the preferences from the persistent storage
	 * @param resetPrefs Indicates whether the default settings should be loaded instead
	 */
	private void loadSettings(boolean resetPrefs) {
		// Every value falls back to its default, either because a reset was requested or because
		// the key has never been stored. Both paths use the same defaults.
		PreferenceStore prefs = PreferenceStore.getInstance();

		float speechRate = resetPrefs ? 1f : prefs.getFloat(appContext, "velocidadVoz", 1f);
		int streamType = resetPrefs ? AudioManager.STREAM_MUSIC :
				prefs.getInteger(appContext, "salidaSonido", AudioManager.STREAM_MUSIC);
		int audioFocus = resetPrefs ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK :
				prefs.getInteger(appContext, "focoAudio", AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
		boolean useGForce = resetPrefs ? true : prefs.getBoolean(appContext, "actFuerzaG", true);
		float gForce = resetPrefs ? 1.7f : prefs.getFloat(appContext, "fuerzaG", 1.7f);
		// A null or empty value leaves the current initial audio label unchanged, so a reset does
		// not clear it.
		String initialAudio = resetPrefs ? null : prefs.getString(appContext, "audioInicial", null);
		int initialAudioSeconds = resetPrefs ? 5 : prefs.getInteger(appContext, "audioInicialTiempo", 5);
		String greeting = resetPrefs ? "" : prefs.getString(appContext, "saludo", "");
		String farewell = resetPrefs ? "" : prefs.getString(appContext, "despedida", "");
		String languageTag = resetPrefs ? TimeUtil.getSystemLocaleName() :
				prefs.getString(appContext, "idioma", TimeUtil.getSystemLocaleName());
		boolean proximity = resetPrefs ? true : prefs.getBoolean(appContext, "proximidad", true);
		// A repeat interval of 0 minutes turns off the repetition time range further down.
		int repeatTime = resetPrefs ? 30 : prefs.getInteger(appContext, "repeticionEnMin", 30);
		int repStartHour = resetPrefs ? 10 : prefs.getInteger(appContext, "repHoraInicio", 10);
		int repStartMin = resetPrefs ? 0 : prefs.getInteger(appContext, "repMinInicio", 0);
		int repEndHour = resetPrefs ? 22 : prefs.getInteger(appContext, "repHoraFin", 22);
		int repEndMin = resetPrefs ? 0 : prefs.getInteger(appContext, "repMinFin", 0);
		boolean withSystemInit = resetPrefs ? false : prefs.getBoolean(appContext, "conIniSys", false);
		boolean expertMode = resetPrefs ? false : prefs.getBoolean(appContext, "modoExperto", false);
		boolean noTalkSilentMode = resetPrefs ? false : prefs.getBoolean(appContext, "noHablaModoSilencio", false);

		// It must be called before assigning the initial volume value for the SeekBar
		setVolumeMaxForStream(streamType);
		// Default volume is two thirds of the maximum
		int defaultVolume = resetPrefs ? (int) (volumeBar.getMax() / 1.5) :
				prefs.getInteger(appContext, "volumen", (int) (volumeBar.getMax() / 1.5));

		// A volume saved for a stream with a larger range can exceed the new maximum; SeekBar
		// clamps progress to its maximum. The default is truncated: a maximum of 15 gives 10, and
		// a maximum of 7 gives 4.
		volumeBar.setProgress(defaultVolume);
		speechRateBar.setProgress((int)(speechRate * 100f)); // max = 200%, min = 0
		gForceCheck.setChecked(useGForce);
		gForceBar.setEnabled(useGForce);
		// 1.7 is stored as progress 170.
		gForceBar.setProgress((int)(gForce * 100f));

		List<String> repeatIntervals = Arrays.asList(getResources().getStringArray(R.array.array_minutosrep_valor));
		// Intervals are matched as strings, so the stored number must appear exactly in
		// array_minutosrep_valor. Otherwise indexOf returns -1.
		repeatSpinner.setSelection(repeatIntervals.indexOf(String.valueOf(repeatTime)));
		repStartTime.setTime(repStartHour, repStartMin);
		repEndTime.setTime(repEndHour, repEndMin);
		// These are updated only when settings are loaded; the repeat spinner has no listener of
		// its own.
		repStartTime.setEnabled(repeatTime != 0);
		repEndTime.setEnabled(repeatTime != 0);

		proximityCheck.setChecked(proximity);
		startWithSystemCheck.setChecked(withSystemInit);
		if (initialAudio != null && initialAudio.length() > 0) {
			initialAudioText.setText(initialAudio);
		}
		initialAudioSecondsBar.setProgress(initialAudioSeconds);
		greetingEdit.setText(greeting);
		farewellEdit.setText(farewell);

		List<String> idiomas = Arrays.asList(getResources().getStringArray(R.array.array_idioma_valor));
		// The stored tag, or the system locale name on first use, is matched exactly against
		// array_idioma_valor; a name that is not listed selects English (TimeUtil.localeEnglish).
		int languagePosition = idiomas.indexOf(languageTag);
		this.languageSpinner.setSelection(languagePosition >= 0 ? languagePosition : idiomas.indexOf(TimeUtil.localeEnglish));

		List<String> sndOutput = Arrays.asList(getResources().getStringArray(R.array.array_salidasonido_valor));
		outputSpinner.setSelection(sndOutput.indexOf(String.valueOf(streamType)));

		List<String> audioFocusValues = Arrays.asList(getResources().getStringArray(R.array.array_focosaudio_valor));
		audioFocusSpinner.setSelection(audioFocusValues.indexOf(String.valueOf(audioFocus)));
		silentModeCheck.setChecked(noTalkSilentMode);

		// setChecked notifies the listener only when the state actually changes, so visibility is
		// also applied directly below.
		expertModeCheck.setChecked(expertMode);
		setOptionsVisible(expertMode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is also used for the TTS settings screen. Only a result carrying a URI
		// updates the audio.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Uri sel = data.getData();
			if (sel != null) {
				// The label is set to the copied track's file name, and onBackPressed stores that
				// text as "audioInicial".
				AudioPlayer.copyAudioToStorage(this, sel);
				// Changes the label based on the current file selection
				initialAudioText.setText(AudioPlayer.getTrackFileName());
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Persists the values for the preferences
		Map<String, Object> prefs = new HashMap<>();
		// values is reused for four value arrays. Each one is indexed by its spinner's
		// selected position, so every value array must line up with its text array.
		String[] values = getResources().getStringArray(R.array.array_salidasonido_valor);
		// This reverses the percentage scale: progress 150 is stored as 1.5.
		prefs.put("velocidadVoz", speechRateBar.getProgress() / 100f);
		prefs.put("volumen", volumeBar.getProgress());
		prefs.put("salidaSonido", Integer.valueOf(values[outputSpinner.getSelectedItemPosition()]));
		values = getResources().getStringArray(R.array.array_focosaudio_valor);
		prefs.put("focoAudio", Integer.valueOf(values[audioFocusSpinner.getSelectedItemPosition()]));
		prefs.put("noHablaModoSilencio", this.silentModeCheck.isChecked());
		prefs.put("actFuerzaG", this.gForceCheck.isChecked());
		prefs.put("fuerzaG", gForceBar.getProgress() / 100f);
		// Whatever text the label holds is stored, including its default caption when no audio has
		// been chosen.
		prefs.put("audioInicial", initialAudioText.getText().toString());
		prefs.put("audioInicialTiempo", initialAudioSecondsBar.getProgress());
		prefs.put("saludo", greetingEdit.getText().toString());
		prefs.put("despedida", farewellEdit.getText().toString());
		prefs.put("proximidad", proximityCheck.isChecked());
		values = getResources().getStringArray(R.array.array_minutosrep_valor);
		prefs.put("repeticionEnMin", Integer.valueOf(values[repeatSpinner.getSelectedItemPosition()]));

		prefs.put("repHoraInicio", repStartTime.getHour());
		prefs.put("repMinInicio", repStartTime.getMinutes());
		prefs.put("repHoraFin", repEndTime.getHour());
		prefs.put("repMinFin", repEndTime.getMinutes());
		prefs.put("conIniSys", startWithSystemCheck.isChecked());
		values = getResources().getStringArray(R.array.array_idioma_valor);
		prefs.put("idioma", values[languageSpinner.getSelectedItemPosition()]);
		prefs.put("modoExperto", expertModeCheck.isChecked());

		// All values are written before the restart below, so the service and speech engine start
		// with the new settings.
		PreferenceStore.getInstance().putAll(appContext, prefs);

		// Restarts the service and the speech engine if the service is running
		if (ServiceUtil.isServiceRunning(getApplicationContext(), "com.ixlevel.relojparlante.servicio.RelojServicio")) {
			// Order matters: the service stops, TTS is shut down and restarted, and then the
			// service starts again on the fresh engine. A service that is not running is not
			// started here.
			ServiceUtil.stopService(getApplicationContext(), "RelojServicio", RelojServicio.class);
			SpokenClock.getInstance(getApplicationContext()).shutdownTts();
			SpokenClock.getInstance(getApplicationContext()).restartTts();
			ServiceUtil.startService(getApplicationContext(), "RelojServicio", RelojServicio.class, null);
		}

		// Closes the activity
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the activity itself, not the application context. It is used for all preference
		// reads and writes on this screen.
		appContext = this;
		setContentView(R.layout.actividad_conf_local);

		initialAudioLabel = findViewById(R.id.lblAudioInicial);
		layoutInitialAudio = findViewById(R.id.rlAudioInicial);
		initialAudioText = findViewById(R.id.txtAudioInicial);
		deleteAudioButton = findViewById(R.id.btnDelAudioInicial);
		initialAudioSecondsBar = findViewById(R.id.sbSegAudioInicial);
		greetingEdit = findViewById(R.id.txtSaludo);
		farewellEdit = findViewById(R.id.txtDespedida);
		volumeBar = findViewById(R.id.sbVolumen);
		speechRateBar = findViewById(R.id.sbVelocidadVoz);
		speechRateLabel = findViewById(R.id.lblVelocidadVoz);
		soundOutputLabel = findViewById(R.id.lblSalidaSonido);
		outputSpinner = findViewById(R.id.cmbSalidaSonido);
		audioFocusLabel = findViewById(R.id.lblFocoAudio);
		audioFocusSpinner = findViewById(R.id.cmbFocoAudio);
		silentModeCheck = findViewById(R.id.chkNoHablaModoSilencio);
		gForceCheck = findViewById(R.id.chkFuerzaG);
		gForceLabel = findViewById(R.id.lblFuerzaG);
		gForceBar = findViewById(R.id.sbFuerzaG);
		repeatSpinner = findViewById(R.id.cmbRepetir);
		repStartTime = findViewById(R.id.repHoraInicio);
		repEndTime = findViewById(R.id.repHoraFin);
		proximityCheck = findViewById(R.id.chkProximidad);
		languageSpinner = findViewById(R.id.cmbIdioma);
		startWithSystemCheck = findViewById(R.id.chkConInicioSistema);
		dividerAboveStartup = findViewById(R.id.viewDivider7);
		layoutButtons = findViewById(R.id.lytBtnS);
		ttsButton = findViewById(R.id.btnTTS);
		resetButton = findViewById(R.id.btnReset);
		dividerBottom = findViewById(R.id.viewDivider8);
		expertModeCheck = findViewById(R.id.chkExpertMode);

		// setupViews uses every field found above, so it must run after all of them are assigned.
		setupViews();
	}
}
