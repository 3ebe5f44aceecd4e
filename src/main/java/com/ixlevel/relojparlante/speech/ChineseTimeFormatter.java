/*
 * Builds a spoken Chinese time string from a Calendar in one of two phrasings chosen by formality.
 * COMUN uses 12-hour numbering with quarter and half words and may put a day-period word in front.
 * FORMAL spells hour and minutes plainly in 24- or 12-hour form and may put an AM/PM word in
 * front. Both paths turn numbers into words through one lookup, and the optional prefix is added
 * last.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

public class ChineseTimeFormatter implements TimeFormatter {

	@Override
	public String format(Calendar c, boolean hour24mode, Formality f,
			boolean partOfDay, boolean includePrefix, boolean showSeconds) {

		String strTime = ""; 
	
		if(f == Formality.COMUN)
		{
			strTime = hourWithMinutePhrase(c);
			// The day-period word goes before the hour phrase, e.g. 14:30 gets 下午 in front.
			if(partOfDay) strTime = partOfDay(c)+strTime;
		}
		else
		{
			strTime = hourAndMinutePhrase(c,hour24mode);
			// In 24-hour mode the hour number already shows the period, so no AM/PM word is added
			// even when partOfDay is set.
			if(partOfDay && !hour24mode)
			{
				int indicator = c.get(Calendar.AM_PM);
				if(indicator ==  Calendar.PM)
					strTime = "下午" + strTime; 
				else 
					strTime = "上午" + strTime;
				
			}
		}
		
		if(includePrefix)
		{
			return "現在是" + strTime;
		}
		
		return strTime;
	}
	
	private String hourWithMinutePhrase(Calendar c) {
		
		int hour12 = c.get(Calendar.HOUR);
		// Calendar.HOUR reports 0 for both the midnight and the noon hour, so it is mapped to 12
		// to keep the spoken hour in 1–12.
		if (hour12 == 0) hour12 = 12;
		int minute = c.get(Calendar.MINUTE);
		String strTime = numberToChinese(hour12) + "點";
		if(minute == 0) return strTime+"整";
		// Minutes 1–9 get a zero word before the digit, e.g. 3:05 gives 三點零五分; 15, 30 and 45 use
		// quarter and half words instead of a number.
		if(minute<=9) return strTime+numberToChinese(0)+numberToChinese(minute)+"分";
		if(minute==15) return strTime+"一刻";
		if(minute==30) return strTime+"半";
		if(minute==45) return strTime+"三刻";
		
		return strTime+numberToChinese(minute)+"分";
		
	}
	
	 private  String hourAndMinutePhrase(Calendar c, boolean is24Hour) {
		int minutes = c.get(Calendar.MINUTE);
		int hours;
		
		
		if(is24Hour)		// Si se trabaja en formato de 24 horas se obtiene directamente 0-23
		{
			hours = c.get(Calendar.HOUR_OF_DAY);
			// Only exact midnight is spoken as hour 24; 00:01 keeps hour 0 and gives 零點零一分.
			if((hours ==0) && (minutes == 0)) hours = 24; 
		}
		else
		{	// Si no se trabaja en formato de 24 horas se obtiene la horas en formato de
			// 12 horas 11 p.m. es 11 y 11 a.m. es 11
			hours = c.get(Calendar.HOUR);
			if(hours == 0) hours = 12;
		}
		String strTime = numberToChinese(hours) + "點";
		if(minutes == 0) return strTime+"整";
		if(minutes <=9) return strTime+numberToChinese(0)+numberToChinese(minutes)+"分";
		
		return strTime+numberToChinese(minutes)+"分";
	}
	
	/**
	 * Maps the 24-hour clock to a period word: exactly 00:00 is midnight, before 5 is early
	 * morning, up to 11:30 is morning, 11:31 to 12:30 gets the noon word, then afternoon until 18
	 * and evening until 23.
	 */
	private String partOfDay(Calendar c) {
		
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		if ((hour == 0) && (minute == 0)) return "午夜";
		if(hour < 5) return "凌晨" ;
		if(hour <= 10) return "早上";
		if((hour == 11) && (minute <= 30)) return "早上";
		if(hour <= 11) return "中午";
		if((hour == 12) && (minute <= 30)) return "中午";
		if(hour < 18) return "下午";
		if(hour < 23) return "晚间";
		if(hour == 23) return "晚上";
		
		return "晚上";
	}
	
	 /**
	  * Covers 0–59, which includes every hour and minute passed here, hour 24 among them; any
	  * other value yields an empty string.
	  */
	 private String numberToChinese(int number)
	    {
	    	switch(number)
			{
			    case 1:  return "一";
			    case 2:  return "两";
			    case 3:  return "三";
			    case 4:  return "四";
			    case 5:  return "五";
			    case 6:  return "六";
			    case 7:  return "七";
			    case 8:  return "八";
			    case 9:  return "九";
			    case 0:  return "零";
			    case 11:  return "十一";
			    case 12:  return "十二";
			    case 13:  return "十三";
			    case 14:  return "十四";
			    case 15:  return "十五";
			    case 16:  return "十六";
			    case 17:  return "十七";
			    case 18:  return "十八";
			    case 19:  return "十九";
			    case 10:  return "十";
			    case 20:  return "二十";
			    case 21:  return "二十一";
			    case 22:  return "二十二";
			    case 23:  return "二十三";
			    case 24:  return "二十四";
			    case 25:  return "二十五";
			    case 26:  return "二十六";
			    case 27:  return "二十七";
			    case 28:  return "二十八";
			    case 29:  return "二十九";
			    case 30:  return "三十";
			    case 31:  return "三十一";
			    case 32:  return "三十二";
			    case 33:  return "三十三";
			    case 34:  return "三十四";
			    case 35:  return "三十五";
			    case 36:  return "三十六";
			    case 37:  return "三十七";
			    case 38:  return "三十八";
			    case 39:  return "三十九";
			    case 40:  return "四十";
			    case 41:  return "四十一";
			    case 42:  return "四十二";
			    case 43:  return "四十三";
			    case 44:  return "四十四";
			    case 45:  return "四十五";
			    case 46:  return "四十六";
			    case 47:  return "四十七";
			    case 48:  return "四十八";
			    case 49:  return "四十九";
			    case 50:  return "五十";
			    case 51:  return "五十一";
			    case 52:  return "五十二";
			    case 53:  return "五十三";
			    case 54:  return "五十四";
			    case 55:  return "五十五";
			    case 56:  return "五十六";
			    case 57:  return "五十七";
			    case 58:  return "五十八";
			    case 59:  return "五十九";
			}
			
			return "";
	    }

}
