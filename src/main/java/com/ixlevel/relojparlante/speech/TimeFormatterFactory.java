/*
 * Picks the TimeFormatter for a Locale by its language code, and for Chinese, Spanish and
 * Portuguese also by its country. The language string is mapped onto the LanguageCode enum; a code
 * the enum lacks falls back to en, which has no case of its own and so reaches DefaultFormatter
 * like any other language without a dedicated formatter. A new instance is returned on each call.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Locale;

import com.ixlevel.relojparlante.LanguageCode;

public class TimeFormatterFactory {
	public static TimeFormatter createFormatter(Locale locale) {
        String country = locale.getCountry();
        String languageStr = locale.getLanguage();
		LanguageCode languageCode = null;
		try{
			try{
        		// valueOf throws IllegalArgumentException for any name not declared in
        		// LanguageCode; the inner catch turns that, or any other exception here, into en.
        		languageCode = LanguageCode.valueOf(languageStr);
        	}catch(Exception e){
        		languageCode = LanguageCode.en;
        	}
            switch (languageCode) {
                case de:
                    return new GermanTimeFormatter();
                case fr:
                    return new FrenchTimeFormatter();
                case da:
                	return new DanishTimeFormatter();
                case it:
                    return new ItalianTimeFormatter();
                case ko:
                	return new KoreanTimeFormatter();
                case nl:
                	return new DutchTimeSpeech();
                case zh:
                	// Only country CN selects ChineseClockText; zh with any other country, or
                	// none, gets ChineseTimeFormatter.
                	if("CN".equals(country)){
                		return new ChineseClockText();
                	}
                	return new ChineseTimeFormatter();
                case pl:
                	return new PolishFormatter();
                case ru:
                	return new RussianFormatter();
                // Both no and nb share one formatter.
                case no:
                case nb:
                	return new NorwegianTimeSpeech();
                case ms:
                	return new IndonesianTimeSpeech();
                case sk:
                	return new SlovakFormatter();
                case cs:
                	return new CzechFormatter();
                case ro:
                	return new RomanianFormatter();
                case tr:
                	return new TurkishTimeFormatter();
                case fi:
                	return new FinnishTimeFormatter();
                // The eleven listed countries select SpanishLatinAmericaFormatter; es with any
                // other country, or none, gets SpanishSpainFormatter. The comparisons are exact,
                // so country codes must be uppercase as Locale.getCountry returns them.
                case es:
                    // Diferencia entre español en España y América Latina
                    if ("MX".equals(country) || "AR".equals(country) || 
                        "UY".equals(country) || "VE".equals(country) || 
                        "BO".equals(country) || "PE".equals(country) || 
                        "EC".equals(country) || "CL".equals(country) || 
                        "CU".equals(country) || "PR".equals(country) || 
                        "DO".equals(country)) {
                        return new SpanishLatinAmericaFormatter();
                    } else {
                        return new SpanishSpainFormatter();
                    }
                case pt:
                	// Only BR selects PortugueseTimeSpeakerAlt.
                	if("BR".equals(country)){
                		return new PortugueseTimeSpeakerAlt();
                	}
                	return new PortugueseTimeSpeaker();
                case gl:
                	return new GalicianTimeFormatter();
                case hu:
                    return new HungarianTimeFormatter();
                case ar:
                    return new ArabicClockText();
                case hi:
                	return new HindiTimeFormatter();
                case th:
                	return new ThaiTimeFormatter();
                case ja:
                	return new JapaneseTimeFormatter();
                default:
                    return new DefaultFormatter();
            }
		}catch (IllegalArgumentException e) {
			// Any IllegalArgumentException escaping the switch or a constructor also yields
			// DefaultFormatter.
			return new DefaultFormatter();
        }
    }
}
