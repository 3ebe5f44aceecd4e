package com.ixlevel.relojparlante;

/**
 * Values for all the supported languages
 */
 public enum LanguageCode {
	/**
	 * Constant names are lowercase language codes, and both nb and no are listed separately.
	 */
	ar, // Arabic
	zh, // Chinese
	cs, // Czech
	da, // Danish
	nl, // Dutch
	en, // English
	fi, // Finnish
	fr, // French
	gl, // Galician
	de, // German
	hi, // Hindi
	hu, // Hungarian
	it, // Italian
	ja, // Japanese
	ko, // Korean
	ms, // Malay
	nb, // Norwegian Bokmal
	no, // Norwegian
	pl, // Polish
	pt, // Portuguese
	ro, // Romanian
	ru, // Russian
	sk, // Slovak
	es, // Spanish
	th, // Thai
	tr  // Turkish
}
