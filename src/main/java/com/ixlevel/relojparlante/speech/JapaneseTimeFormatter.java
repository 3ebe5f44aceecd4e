/*
 * Formats the time as one Japanese sentence from the 24-hour hour and minute, ignoring every other
 * option.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

public class JapaneseTimeFormatter implements TimeFormatter {

	@Override
	public String format(Calendar cal, boolean formato24horas,
			Formality formality, boolean decirHoraDelDia,
			boolean startSentenceWithVerb, boolean showSeconds) {
		int hora = cal.get(Calendar.HOUR_OF_DAY);
		int minuto = cal.get(Calendar.MINUTE);
		// Minute 30 uses 半 and minute 0 adds nothing, e.g. 14:05 gives "14 時 5 分です。".
		return hora +" 時" + (minuto == 30? " 半"
							     :  minuto == 0? ""
							     			   :" "+ minuto +" 分")
						  +"です。";
	}

}
