/*
 * Builds Thai spoken time text in one of two styles chosen by format: a colloquial one that splits
 * the day into named periods with their own hour counting, and a formal one that counts hours with
 * a single suffix and can add seconds. Both styles spell numbers through numberToWord, which
 * covers 0 to 59, and may prefix the same it-is phrase. addDayPeriod re-reads the hour from the
 * Calendar, so it must receive the same Calendar as its caller.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

public class ThaiTimeFormatter implements TimeFormatter {

/**
 * Colloquial form. It always uses the 12-hour fields and ignores the 24-hour setting and
 * showSeconds.
 */
private String formatHourMinute(Calendar cal, boolean addItIs, boolean partOfDay) {
		
		int hour12 = cal.get(Calendar.HOUR);
	    int minute = cal.get(Calendar.MINUTE);
	    int amPm = cal.get(Calendar.AM_PM); // 0=AM, 1=PM

	    String timeString;

	    // Convertir 0 hora a 12 (medianoche y mediodía)
	    if (hour12 == 0) {
	        // Calendar.HOUR gives 0 for both midnight and noon; mapping it to 12 lets the branches
	        // below tell them apart by AM_PM.
	        hour12 = 12;
	    }

	    // Casos especiales
	    if (hour12 == 12 && amPm == Calendar.AM) {
	        // Midnight; minutes are still appended below, and the later hour12 == 12 test only
	        // ever sees noon because this test runs first.
	        timeString = "เที่ยงคืน"; // Medianoche
	    } else if (hour12 <= 5 && amPm == Calendar.AM) {
	        timeString = "ตี" + numberToWord(hour12); // 01:00 a 05:00 AM
	    } else if (hour12 >= 6 && hour12 <= 11 && amPm == Calendar.AM) {
	        // For 6 to 11 AM, for example 9:00 AM gives numberToWord(9) followed by the hour word,
	        // and addDayPeriod then appends the morning suffix when partOfDay is set.
	        timeString = numberToWord(hour12) + "โมง"; // 06:00 a 11:00 AM
	        if(partOfDay)
	        	timeString = addDayPeriod(cal, timeString); // Añadir período del día
	    } else if (hour12 == 12) {
	        // Mediodía: 12:00 PM
	        if (minute == 0) {
	            timeString = "เที่ยงวัน"; // Mediodía
	        } else {
	            timeString = "เที่ยง";
	        }
	    } else if (hour12 > 6) {
	        // Only PM hours 7 to 11 reach here, counted from 6 PM: 8 PM gives eveningHour 2.
	        int eveningHour = hour12 - 6;
	        timeString = numberToWord(eveningHour) + "ทุ่ม"; // 7 PM en adelante
	    } else {
	    	
	    	// PM hours 1 to 6 land here. At 1 PM with partOfDay the bare hour word is used because
	    	// addDayPeriod then prefixes บ่าย, giving the same text as the other branch instead of
	    	// a doubled prefix.
	    	if(hour12 == 1){
	    		timeString = partOfDay ? "โมง" : "บ่ายโมง";
	    	}else{
	    		timeString = numberToWord(hour12) + "โมง";
	    	}
	        
	        if(partOfDay)
	        	timeString = addDayPeriod(cal, timeString);
	    }

	    // Añadir minutos si es parte de la hora
	    if (minute == 30) {
	        // Half past uses its own word instead of spelling out 30; other nonzero minutes are
	        // spelled and followed by the minute word, and 0 adds nothing.
	        timeString += "ครึ่ง"; // 30 minutos
	    } else if (minute > 0) {
	        timeString += (numberToWord(minute) + "นาที"); // Expresar minutos
	    }
	    
	    if(addItIs) timeString = "ขณะนี้เวลา" + timeString;
	    return timeString;
	}

	/**
	 * Formal form. With twentyFour the hours run 1 to 24 (midnight is 24); otherwise they run 1 to
	 * 12.
	 */
	private String formatFullTime(Calendar cal, boolean twentyFour, boolean showSeconds, boolean addItIs) {
		
		// Example: 00:15 with twentyFour becomes hour 24 and 15 minutes; without twentyFour the
		// same time becomes hour 12.
		int hour = cal.get(Calendar.HOUR);
	    int minute = cal.get(Calendar.MINUTE);
	    
	    if (twentyFour) {
	        hour = cal.get(Calendar.HOUR_OF_DAY);
	        if (hour == 0) hour = 24;
	    } else {
	        if (hour == 0) hour = 12;
	    }
	    
	    String timeString = numberToWord(hour) + "นาฬิกา";

	    // Añadir minutos si es parte de la hora
	    if (minute > 0) {
	        timeString += (numberToWord(minute) + "นาที");
	    }
	    
	    if(showSeconds){
	    	int sec = cal.get(Calendar.SECOND);
	    	if (sec != 0) {
		        timeString += numberToWord(sec) + "วินาที";
		    }
	    }
	    
	    if(addItIs) timeString = "ขณะนี้เวลา" + timeString;
	    return timeString;
	}

	/**
	 * Adds a period word to an already built hour string: a suffix for 6 to 11 AM, a prefix for 1
	 * to 5 PM and a suffix for 6 PM. The hour12 == 6 branch is reached only for PM because 6 AM
	 * matches the first test; other hours come back unchanged.
	 */
	private String addDayPeriod(Calendar cal, String timeString) {
		int hour12 = cal.get(Calendar.HOUR);
	    int amPm = cal.get(Calendar.AM_PM); // 0=AM, 1=PM
	    
	    if (hour12 == 0) { hour12 = 12; }
	    
	    // Añadir "เช้า" para mañanas
	    
	    if (hour12 >= 6 && hour12 <= 11 && amPm == Calendar.AM) {
	        timeString = timeString + "เช้า";
	    } else if (hour12 <= 5 && amPm == Calendar.PM) {
	        timeString = "บ่าย" + timeString; // Después del mediodía
	    } else if(hour12 == 6){
	    	timeString = timeString + "เย็น";
	    }
		return timeString;
	}

	/**
	 * Spells 0 to 59 as Thai words; any other value yields an empty string.
	 */
	private String numberToWord(int number) {
	    switch (number) {
	        case 0: return "ศูนย์";
	        case 1: return "หนึ่ง";
	        case 2: return "สอง";
	        case 3: return "สาม";
	        case 4: return "สี่";
	        case 5: return "ห้า";
	        case 6: return "หก";
	        case 7: return "เจ็ด";
	        case 8: return "แปด";
	        case 9: return "เก้า";
	        case 10: return "สิบ";
	        case 11: return "สิบเอ็ด";
	        case 12: return "สิบสอง";
	        case 13: return "สิบสาม";
	        case 14: return "สิบสี่";
	        case 15: return "สิบห้า";
	        case 16: return "สิบหก";
	        case 17: return "สิบเจ็ด";
	        case 18: return "สิบแปด";
	        case 19: return "สิบเก้า";
	        case 20: return "ยี่สิบ";
	        case 21: return "ยี่สิบเอ็ด";
	        case 22: return "ยี่สิบสอง";
	        case 23: return "ยี่สิบสาม";
	        case 24: return "ยี่สิบสี่";
	        case 25: return "ยี่สิบห้า";
	        case 26: return "ยี่สิบหก";
	        case 27: return "ยี่สิบเจ็ด";
	        case 28: return "ยี่สิบแปด";
	        case 29: return "ยี่สิบเก้า";
	        case 30: return "สามสิบ";
	        case 31: return "สามสิบเอ็ด";
	        case 32: return "สามสิบสอง";
	        case 33: return "สามสิบสาม";
	        case 34: return "สามสิบสี่";
	        case 35: return "สามสิบห้า";
	        case 36: return "สามสิบหก";
	        case 37: return "สามสิบเจ็ด";
	        case 38: return "สามสิบแปด";
	        case 39: return "สามสิบเก้า";
	        case 40: return "สี่สิบ";
	        case 41: return "สี่สิบเอ็ด";
	        case 42: return "สี่สิบสอง";
	        case 43: return "สี่สิบสาม";
	        case 44: return "สี่สิบสี่";
	        case 45: return "สี่สิบห้า";
	        case 46: return "สี่สิบหก";
	        case 47: return "สี่สิบเจ็ด";
	        case 48: return "สี่สิบแปด";
	        case 49: return "สี่สิบเก้า";
	        case 50: return "ห้าสิบ";
	        case 51: return "ห้าสิบเอ็ด";
	        case 52: return "ห้าสิบสอง";
	        case 53: return "ห้าสิบสาม";
	        case 54: return "ห้าสิบสี่";
	        case 55: return "ห้าสิบห้า";
	        case 56: return "ห้าสิบหก";
	        case 57: return "ห้าสิบเจ็ด";
	        case 58: return "ห้าสิบแปด";
	        case 59: return "ห้าสิบเก้า";
	        default: return "";
	    }
	}

	@Override
	public String format(Calendar cal, boolean twentyFour, Formality formality,
			boolean partOfDay, boolean addItIs, boolean showSeconds) {
		
		String timeString;
	    // Only the formal form adds an AM/PM word, and only when partOfDay is on and the 24-hour
	    // clock is off.
	    if(formality == Formality.COMUN){
	    	timeString = formatHourMinute(cal, addItIs, partOfDay);
	    }else{
	    	timeString = formatFullTime(cal, twentyFour, showSeconds, addItIs);
	    	if(partOfDay && !twentyFour){
	    		int amPm = cal.get(Calendar.AM_PM); // 0=AM, 1=PM
	    		if(amPm == Calendar.PM){
	    			timeString = timeString + "หลังเที่ยง"; 
	    		}else{
	    			timeString = timeString + "ก่อนเที่ยง";
	    		}
	    	}
	    }
	    return timeString.trim();
	}
}
