package com.ixlevel.relojparlante;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixlevel.relojparlante.componentes.PanelNotificaciones;
import com.ixlevel.relojparlante.speech2.SpokenClock;
import com.ixlevel.relojparlante.servicio.RelojServicio;
import com.ixlevel.relojparlante.util.CrashHandler;
import com.ixlevel.relojparlante.util.PreferenceStore;
import com.ixlevel.relojparlante.util.ServiceUtil;
import com.ixlevel.relojparlante.util.TimeUtil;
import com.ixlevel.relojparlante.util.TtsLoadingDialog;

import java.util.Calendar;

/**
 * Main activity of the Talker Clock.
 */
public class ActividadPrincipal extends Activity {
	// Components
	private AnalogClock analogClock;
	private ImageView flagImage;
	private ImageView promoImage;
	private Button shareButton;
	private Button settingsButton;
	private ToggleButton speechToggle;
	private PanelNotificaciones notificationPanel;
	private AdView bannerAd;

	/**
	 * Reflects the current status of the applications options in the notifications panel.
	 */
	private void applyPreferences() {
		// Loads the preferences set on the persistent storage
		PreferenceStore prefs = PreferenceStore.getInstance();

		// Any value above 0 turns on the repeat icon in the notification panel.
		int repTime = prefs.getInteger(getApplicationContext(), "repeticionEnMin", 15);
		boolean gForce = prefs.getBoolean(getApplicationContext(), "actFuerzaG", true);
		boolean proximity = prefs.getBoolean(getApplicationContext(), "proximidad", true);

		// Speech status comes from the toggle's state, not from a fresh check of the running
		// service.
		notificationPanel.updateIcons(speechToggle.isChecked(), gForce, proximity, repTime > 0);
	}

	/**
	 * Adds event listeners for the different components
	 */
	private void bindListeners() {
		shareButton.setOnClickListener((View view) -> onShareClick(view));
		settingsButton.setOnClickListener((View view) -> openSettings(view));
		analogClock.setOnClickListener((View view) -> speakTime(view));

		// Voice playback button; checks if the clock service is running
		boolean isToggled = ServiceUtil.isServiceRunning(getApplicationContext(), "com.ixlevel.relojparlante.servicio.RelojServicio");
		// The toggle is set before its listener is attached, so showing the current service state
		// does not start or stop the service.
		speechToggle.setChecked(isToggled);
		speechToggle.setOnCheckedChangeListener((CompoundButton btn, boolean checked) -> onSpeechToggled(btn, checked));
	}

	/**
	 * Builds an ad request to populate it in the AdView component
	 * @return Ad request, or null if it could not be built
	 */
	private AdRequest buildAdRequest() {
		AdRequest adRequest;
		// Any failure is logged and results in null, and onCreate then skips loading the ad.
		try {
			adRequest = new AdRequest.Builder().build();
		} catch (Throwable t) {
			Log.e("ActividadPrincipal", t.getMessage(), t);
			adRequest = null;
		}
		return adRequest;
	}

	/**
	 * Event handler for the Share button
	 * @param view Button.OnClick parameter
	 */
	private void onShareClick(View view) {
		TimeUtil.shareApp(this);
	}

	/**
	 * Event handler for the Settings button
	 * @param view Button.OnClick parameter
	 */
	private void openSettings(View view) {
		// Starts the Settings activity
		Intent newIntent = new Intent(getApplicationContext(), ActividadConfLocal.class);
		startActivity(newIntent);
	}

	/**
	 * Event handler for the analog clock; it speaks the time only while the speech toggle is on.
	 * @param view AnalogClock.OnClick parameter
	 */
	private void speakTime(View view) {
		if (speechToggle.isChecked()) {
			SpokenClock.getInstance(getApplicationContext()).speakIfAllowed();
		}
	}

	/**
	 * Event handler for the talk button.
	 * When it is activated, it restarts TTS and starts the clock service;
	 * otherwise it stops both.
	 * @param button ToggleButton being clicked
	 * @param checked State of the button
	 */
	private void onSpeechToggled(CompoundButton button, boolean checked) {
		SpokenClock spokenClock = SpokenClock.getInstance(getApplicationContext());

		// TTS is restarted before the service starts so the service can use a fresh engine.
		if (checked) {
			// Restarts TTS
			spokenClock.restartTts();

			ServiceUtil.startService(getApplicationContext(),
					"RelojServicio",
					RelojServicio.class, null); // Starts the clock service

			// Displays a waiting TTS dialog
			new TtsLoadingDialog(this, spokenClock);
		} else {
			// Stops service and deallocates TTS engine
			ServiceUtil.stopService(getApplicationContext(),
					"RelojServicio",
					RelojServicio.class);
			// The service is stopped before its TTS engine is released.
			spokenClock.shutdownTts();
		}

		// Icons are refreshed after every toggle so the speech icon matches the new state.
		applyPreferences();
	}

	/**
	 * Shows or hides a Christmas promo image based on the current date.
	 */
	private void showChristmasPromo() {
		Calendar currentTime = Calendar.getInstance();
		// The window spans the change of year, so it is tested twice with different years. For
		// example, on January 1 of year Y, the first range (December 23 of Y to January 1 of Y+1)
		// fails. The second range (December 31 of Y-1 to January 2 of Y) passes. The exact edge
		// times depend on TimeUtil.createDate.
		if ((currentTime.after(TimeUtil.createDate(currentTime.get(Calendar.YEAR), Calendar.DECEMBER, 23)) &&
				currentTime.before(TimeUtil.createDate(currentTime.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1))) ||
				(currentTime.after(TimeUtil.createDate(currentTime.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31)) &&
						currentTime.before(TimeUtil.createDate(currentTime.get(Calendar.YEAR), Calendar.JANUARY, 2)))) {
			promoImage.setImageResource(R.drawable.promo_christmas);
			promoImage.setVisibility(View.VISIBLE);
		} else {
			promoImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.actividad_principal);
		// This replaces the default handler for every thread in the process, not just this
		// activity.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, ActividadPrincipal.class));

		// Loads the UI components
		analogClock = findViewById(R.id.relogAnalogico);
		flagImage = findViewById(R.id.imgLng);
		promoImage = findViewById(R.id.imgPromo);
		shareButton = findViewById(R.id.btnCompartir);
		settingsButton = findViewById(R.id.btnCfg);
		speechToggle = findViewById(R.id.bntActHabla);

		// Displays an icon representing the chosen language.
		flagImage.setImageResource(TimeUtil.getLanguageIcon(PreferenceStore.getInstance(),
				getApplicationContext()));
		showChristmasPromo();

		// Sets the referent to the panel that shows the running options
		notificationPanel = findViewById(R.id.panelNofificaciones);
		// Banner ad view
		bannerAd = findViewById(R.id.pBannerHome);

		// Binds events
		bindListeners();

		// Sets the initial state of the icons for the status of the preferences
		applyPreferences();
		// A null request leaves the banner without an ad.
		AdRequest adRequest = buildAdRequest();
		if (adRequest != null) {
			bannerAd.loadAd(adRequest);
		}
	}

	@Override
	public void onDestroy() {
		// The banner reference is checked for null before it is destroyed.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The ad is paused before super.onPause; onResume resumes it after super.onResume,
		// mirroring this order.
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// When speech is on, the loading dialog is shown again on every return to this screen.
		if (speechToggle.isChecked()) {
			new TtsLoadingDialog(this,
					SpokenClock.getInstance(getApplicationContext()));
		}
		// Reloads the language icon in case it has been updated
		flagImage.setImageResource(TimeUtil.getLanguageIcon(PreferenceStore.getInstance(), getApplicationContext()));
		applyPreferences();

		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}
}
