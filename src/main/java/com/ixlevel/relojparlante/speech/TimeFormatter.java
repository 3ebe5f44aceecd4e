/*
 * Contract each language formatter implements to turn a Calendar into spoken time text.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

public interface TimeFormatter {
	public String format(Calendar cal, boolean twentyFour, Formality formality, boolean addDayPeriod, boolean addItIs, boolean showSeconds);
}
