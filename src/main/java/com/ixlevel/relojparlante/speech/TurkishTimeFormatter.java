/*
 * Builds Turkish spoken time as hour and minute numbers in words, then adjusts capitalisation and
 * an optional period word. formatHourMinute assembles the raw lowercase text with an optional
 * leading phrase, and format then either prefixes a morning or afternoon word on the 12-hour clock
 * or capitalises the first letter. Case changes use the Turkish locale so dotted and dotless i map
 * correctly.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

public class TurkishTimeFormatter implements TimeFormatter {

	/**
	 * With twentyFour the hour is HOUR_OF_DAY, 0 to 23; otherwise it runs 1 to 12. So hour 0 only
	 * occurs on the 24-hour clock.
	 */
	private String formatHourMinute(Calendar cal, boolean twentyFour, boolean addItIs) {
		
	    int hour = cal.get(Calendar.HOUR);
	    int minute = cal.get(Calendar.MINUTE);
	    
	    String n;

	    // Example: 14:05 with twentyFour gives hour 14 and minute 5, spoken as on dört sıfır beş;
	    // without twentyFour the hour is 2.
	    if (twentyFour) {
	        hour = cal.get(Calendar.HOUR_OF_DAY);
	    } else {
	        if (hour == 0) {
	            hour = 12;
	        }
	    }
	    
	    String timeString = "";
	    
	    if(addItIs){
	    	timeString = "Saat ";
	    }
	    
	    // On the hour only the hour is spoken; hour 0, midnight on the 24-hour clock, replaces the
	    // whole string, including any leading phrase, with a fixed midnight phrase.
	    if (minute == 0) {
	    	if(hour == 0){
	    		if(addItIs){
	    			timeString = "Gece yarısı oldu";
	    		}else{
	    			timeString = "Gece yarısı";
	    		}
	    	}else{
	    		n = numberToWord(hour);
	    		timeString += n;
	    	}
	    }else if(minute > 9){
	    	n = numberToWord(hour) + " " + numberToWord(minute);
	    	timeString += n;
	    }else{
	    	// Minutes 1 to 9 get sıfır before them, like a leading zero digit.
	    	n = numberToWord(hour) + " sıfır " +  numberToWord(minute);
	    	timeString += n;
	    }

	    return timeString;
	}
	
	/**
	 * Spells 0 to 59; any other value yields an empty string.
	 */
	private String numberToWord(int number) {
	    switch (number) {
	        case 0: return "sıfır";
	        case 1: return "bir";
	        case 2: return "iki";
	        case 3: return "üç";
	        case 4: return "dört";
	        case 5: return "beş";
	        case 6: return "altı";
	        case 7: return "yedi";
	        case 8: return "sekiz";
	        case 9: return "dokuz";
	        case 10: return "on";
	        case 11: return "on bir";
	        case 12: return "on iki";
	        case 13: return "on üç";
	        case 14: return "on dört";
	        case 15: return "on beş";
	        case 16: return "on altı";
	        case 17: return "on yedi";
	        case 18: return "on sekiz";
	        case 19: return "on dokuz";
	        case 20: return "yirmi";
	        case 21: return "yirmi bir";
	        case 22: return "yirmi iki";
	        case 23: return "yirmi üç";
	        case 24: return "yirmi dört";
	        case 25: return "yirmi beş";
	        case 26: return "yirmi altı";
	        case 27: return "yirmi yedi";
	        case 28: return "yirmi sekiz";
	        case 29: return "yirmi dokuz";
	        case 30: return "otuz";
	        case 31: return "otuz bir";
	        case 32: return "otuz iki";
	        case 33: return "otuz üç";
	        case 34: return "otuz dört";
	        case 35: return "otuz beş";
	        case 36: return "otuz altı";
	        case 37: return "otuz yedi";
	        case 38: return "otuz sekiz";
	        case 39: return "otuz dokuz";
	        case 40: return "kırk";
	        case 41: return "kırk bir";
	        case 42: return "kırk iki";
	        case 43: return "kırk üç";
	        case 44: return "kırk dört";
	        case 45: return "kırk beş";
	        case 46: return "kırk altı";
	        case 47: return "kırk yedi";
	        case 48: return "kırk sekiz";
	        case 49: return "kırk dokuz";
	        case 50: return "elli";
	        case 51: return "elli bir";
	        case 52: return "elli iki";
	        case 53: return "elli üç";
	        case 54: return "elli dört";
	        case 55: return "elli beş";
	        case 56: return "elli altı";
	        case 57: return "elli yedi";
	        case 58: return "elli sekiz";
	        case 59: return "elli dokuz";
	        default: return "";
	    }
	}

	@Override
	public String format(Calendar cal, boolean twentyFour, Formality formality,
			boolean addDayPeriod, boolean addItIs, boolean showSeconds) {
		// Neither formality nor showSeconds is used by this formatter.
		String timeString = formatHourMinute(cal,  twentyFour, addItIs);
		if(addDayPeriod){
			if(!twentyFour){
				// Text ending in one of these fixed phrases is returned as is, with no period word
				// and no capitalisation.
				if(timeString.endsWith("Gece yarısı oldu") || timeString.endsWith("Öğlen") || timeString.endsWith("Gece yarısı") || timeString.endsWith("Bu öğlen")){
					return timeString;
				}
				int amPm = cal.get(Calendar.AM_PM); // 0=AM, 1=PM
				if(amPm == Calendar.PM){
					// The existing text is lowercased with the Turkish locale before the period
					// word is prefixed, so a leading Saat becomes saat; for example 3:20 PM
					// becomes Öğleden sonra üç yirmi.
					timeString = "Öğleden sonra " + timeString.toLowerCase(new Locale("tr"));
				}else{
					timeString = "Sabah " + timeString.toLowerCase(new Locale("tr"));
				}
			}else{
				if(timeString.length() > 0){
					// Capitalises only the first letter with the Turkish locale, so iki becomes
					// İki with the dotted capital; the length check keeps substring from failing
					// on an empty string.
					timeString = timeString.substring(0, 1).toUpperCase(new Locale("tr")) + timeString.substring(1);
				}
			}
		}else{
			// Without addDayPeriod the same first-letter capitalisation applies on either clock.
			if(timeString.length() > 0){
				timeString = timeString.substring(0, 1).toUpperCase(new Locale("tr")) + timeString.substring(1);
			}
		}
	    
	    return timeString;
	}
	
	
}
