/*
 * Builds a Danish spoken time with the fixed prefix Klokken er, phrased relative to the hour as
 * quarter past, half, quarter to, or a count of minutes past or to. Phrases that point to the next
 * hour increment the hour before it is named. The hour word comes from a table indexed by that
 * 24-hour value, and the flags other than the calendar are not read.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

public class DanishTimeFormatter implements TimeFormatter {

	private static final String minuteWords[] = { "nul", "et","to", "tre","fire",
		"fem", "seks","syv","otte","ni","ti","elleve", "tolv","tretten", "fjorten",
		"femten", "seksten","sytten","atten","nitten","tyve", "enogtyve","to og tyve","treogtyve",
		"fireogtyve", "femogtyve","seksogtyve","syv og tyve","otteogtyve","niogtyve","tredive",
		"enogtredive","to og tredive","treogtredive","fire og tredive","femogtredive","seksogtredive",
		"syvogtredive","otteogtredive","niogtredive","fyrre","enogfyrre","fortytwo","treogfyrre","fireogfyrre",
		"femogfyrre","seksogfyrre","syvogfyrre","otteogfyrre","niogfyrre","halvtreds","enoghalvtreds",
		"tooghalvtreds","FiftyThree","fireoghalvtreds","femoghalvtreds","seksoghalvtreds","syvoghalvtreds",
		"otteoghalvtreds","nioghalvtreds" 
	};
	
	/**
	 * Indexed by HOUR_OF_DAY, plus one for phrases about the next hour, so indices 0–24 fold onto
	 * twelve-hour words; index 24 is reached from 23:30 onward.
	 */
	private static final String hourWords[] = { "tolv", "et", "to", "tre", "fire", "fem", "seks", "syv", 
		"otte", "ni","ti", "elleve", "tolv","et", "to", "tre", "fire", "fem", "seks", "syv", 
		"otte", "ni","ti", "elleve", "tolv"};
		

	private String minutePhrase(Calendar c)
	{
		int hours = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);
		StringBuilder sb = new StringBuilder();	
		
		if(minutes == 0)
		{
			;
		}
		else if(minutes == 15)
		{
			sb.append("kvart over");
			sb.append(" ");
		}
		else if(minutes == 30)
		{
			sb.append("halv");
			sb.append(" ");
			// Half is named toward the coming hour, so 14:30 names hour 15.
			hours++;
		}
		else if(minutes == 45)
		{
			sb.append("kvart på");
			sb.append(" ");
			hours++;
		}
		else
		{
			if(minutes > 15 && minutes < 30)
			{
				sb.append(minuteWords[minutes]);
				sb.append(" ");
				sb.append("minutter over");
				sb.append(" ");
			}
			else
			{
				if(minutes > 30 && minutes < 45)
				{
					// Minutes 31–44 and above 45 are counted back to the next hour, e.g. 14:50
					// gives 60-50=10, ti minutter i, then the word for hour 15.
					sb.append(minuteWords[60-minutes]);
					sb.append(" ");
					sb.append("minutter i");
					sb.append(" ");
					hours++;
				}
				else
				{
					if(minutes < 15)
					{
						sb.append(minuteWords[minutes]);
						sb.append(" ");
						sb.append("minutter over");
						sb.append(" ");
					}
					else
					{
						sb.append(minuteWords[60-minutes]);
						sb.append(" ");
						sb.append("minutter i");
						sb.append(" ");
						hours++;
					}
				}
			}
		}
		sb.append(hourName(hours,c));
		return sb.toString();
	}
	
	

	private  String hourName(int hours, Calendar c) 
	{
		
		// Noon and midnight names apply only at exactly :00 and are checked against the calendar,
		// not the passed hour, which is unchanged in that case anyway.
		return ((c.get(Calendar.HOUR_OF_DAY) == 12) && (c.get(Calendar.MINUTE) == 0)?"Middag":(c.get(Calendar.HOUR_OF_DAY) == 0) && (c.get(Calendar.MINUTE) == 0)?"Midnatt":hourWords[hours]);
	}
		

	@Override
	public String format(Calendar c, boolean isMilitary, Formality f,
			boolean includePartOfDay, boolean includePrefix, boolean showSeconds) {

		return "Klokken er " + minutePhrase(c);
	}
}
