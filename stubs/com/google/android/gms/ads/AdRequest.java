/*
 * Stand-in for the Google Mobile Ads request (the ads SDK is not served here, and an ad service is
 * not rebuilt). It carries nothing; AdView's stand-in loads no ad with it.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		/**
		 * Always builds an empty request here; the real builder carries whatever targeting and
		 * extras were set on it.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
