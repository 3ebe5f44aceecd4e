/*
 * Builds a spoken German time from a Calendar. COMUN gives colloquial 12-hour phrasing relative to
 * the hour. FORMAL reads hour and minutes as numbers around Uhr and may add a period word in
 * 12-hour mode. The result then either gets the Es ist prefix or has its first letter capitalized.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

public class GermanTimeFormatter implements TimeFormatter {
	
	@Override
	public String format(Calendar c, boolean hour24mode, Formality f,
			boolean partOfDay, boolean includePrefix, boolean showSeconds) {
		String strTime = ""; 
		
		if(f == Formality.COMUN)
		{
			int h = c.get(Calendar.HOUR);
			if(h == 0) h = 12;
			strTime = minutePhrase(c,h);
		}
		else
		{
			int h;
			
			if(hour24mode)
			{
				h = c.get(Calendar.HOUR_OF_DAY);
				strTime = oclockPhrase(c,h);
			}
			else
			{
				h = c.get(Calendar.HOUR);
				if(h == 0) h = 12;
				strTime = oclockPhrase(c,h);
				if(partOfDay)
				{
					if(c.get(Calendar.AM_PM) == Calendar.PM)
						strTime +=  " nachmittags";
					else 
						strTime +=  " vormittags";
				}
			}
		}
		
		if(includePrefix)
		{
			strTime = "Es ist " + strTime;
		}
		else
		{
			if(strTime.length() > 0)
			{
				// Capitalizes the first word when it starts the sentence, e.g. viertel nach 3
				// becomes Viertel nach 3.
				strTime = strTime.substring(0, 1).toUpperCase(new Locale("de")) + strTime.substring(1);
			}
			
		}
		return strTime;
	}
	
	private  String minutePhrase(Calendar c, int h) {
		int minutes = c.get(Calendar.MINUTE);
		int hours = h;
		int amPm = c.get(Calendar.AM_PM);
		
		if(minutes == 15)
		{
			return "viertel nach "+hours;
		}
		else
		{
			if(minutes == 45)
			{
				// Phrases about the next hour wrap 12 to 1, so 12:45 gives viertel vor 1.
				if(hours == 12) hours = 0;
				hours++;
				return "viertel vor "+hours;
			}
			else
			{
				if(minutes == 30)
				{
					if(hours == 12) hours = 0;
					hours++;
					return "halb "+hours;
				}
				else
				{
					if((minutes>=1) && (minutes<=29))
					{
						String strMinutes = "";
						
						// Multiples of five leave out the word Minuten, e.g. 20 nach 4, while 7
						// past gives 7 Minuten nach 4.
						if(minutes % 5 == 0) strMinutes = String.valueOf(minutes) + " nach ";
						else
							if(minutes == 1) strMinutes = "eine Minute nach ";
							else strMinutes = String.valueOf(minutes) + " Minuten nach ";
						
						return strMinutes + hours;
					}
					else
					{
						// Only minute 0 reaches here; a 12 from HOUR is noon when PM and midnight
						// when AM, and other hours fall back to the Uhr form.
						if(minutes<31)
						{
							if(amPm == Calendar.PM)
							{
								if(hours == 12) return "Mittags";
							}
							else
							{
								if(hours == 12) return "Mitternacht";
							}
							return oclockPhrase(c, h);
						}
						else
						{
							//minutes>=31
							if(hours == 12) hours = 0;
							hours++;
							// Counts the minutes left to the next hour, e.g. 10:52 gives 8 Minuten
							// vor 11 and 10:59 gives eine Minute vor 11.
							minutes = 60-minutes;
							String strMinutes = "";

							if(minutes % 5 == 0) strMinutes = String.valueOf(minutes) + " vor ";
							else
								if(minutes == 1) return "eine Minute vor " + hours;
								else strMinutes = String.valueOf(minutes) + " Minuten vor ";
							
							return strMinutes + hours;
						}
					}
				}
			}
		}
	}

	/**
	 * Hour 1 is spoken as ein Uhr, and minutes follow Uhr as digits, e.g. 13:07 gives 13 Uhr 7.
	 */
	private  String oclockPhrase(Calendar c, int h) {
		
		int minutes = c.get(Calendar.MINUTE);
		int hours = h;

		if(hours == 1)
		{
			if(minutes == 0) return "ein Uhr";
			if(minutes > 9) return "ein Uhr "+minutes;
			else
				return "ein Uhr "+minutes;
				
		}
		else
		{
		
			if(minutes == 0) return hours + " Uhr";
			else
			{
				if(minutes > 9)
				{
					return hours + " Uhr " + minutes;
								
				}
				else return  hours + " Uhr "+minutes;
			}
		}
	}

}
