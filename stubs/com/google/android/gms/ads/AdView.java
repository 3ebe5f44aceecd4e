/*
 * Stand-in for the Google Mobile Ads banner view (the ads SDK is not served here, and an ad
 * service is not rebuilt). It is a plain, empty View that the main layout can hold; it loads and
 * shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads nothing: there is no ad service behind this stand-in.
	 */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Empty here, whereas the real AdView pauses its ad; resume and destroy below are also empty,
	 * where the real ones restart the ad and release it.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
