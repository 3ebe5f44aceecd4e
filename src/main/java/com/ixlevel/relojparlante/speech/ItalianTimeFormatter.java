/*
 * Turns a Calendar time into spoken Italian, either colloquially with quarters, halves and "meno"
 * forms, or as a plain hour-and-minutes reading. format picks the path from the Formality: COMUN
 * goes through describeTime, and anything else goes through describeHour with either the 24-hour
 * value or the adjusted 12-hour value. Both describers index the two word tables by hour and
 * minute. They special-case one o'clock, noon and midnight, and capitalize the first letter when
 * no leading verb is wanted. format may then append a part-of-day phrase worked out from AM_PM and
 * the hour.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

public class ItalianTimeFormatter implements TimeFormatter {

    /**
     * Indexed directly by hour; the 25 entries cover 0 to 24, so describeHour can name midnight as
     * 24.
     */
    private static final String[] hourWords = {
            "zero", "uno", "Due", "tre", "quattro", "cinque", "sei",
            "Sette", "otto", "nove", "dieci", "undici", "dodici",
            "tredici", "quattordici", "quindici", "sedici",
            "diciassette", "diciotto", "diciannove", "venti",
            "ventuno", "ventidue", "ventitré", "venti quattro"
    };

    /**
     * Indexed by minute, or by minutes left to the next hour, from 0 to 59; an index outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] minuteWords = {
            "zero", "uno", "due", "tre", "quattro", "cinque", "sei",
            "Sette", "otto", "nove", "dieci", "undici", "dodici",
            "tredici", "quattordici", "quindici", "sedici",
            "diciassette", "diciotto", "diciannove", "venti",
            "ventuno", "ventidue", "ventitré", "venti quattro", "venticinque", "ventisei", "ventisette", "ventotto", "ventinove",
            "trenta", "trentuno", "trentadue", "trentatre", "trenta quattro", "trentacinque", "trentasei", "trentasette", "trentotto", "trentanove",
            "quaranta", "quarantuno", "quarantadue", "quarantatre", "quarantaquattro", "quarantacinque", "quarantasei", "quarantasette", "quarantotto", "quarantanove",
            "cinquanta", "cinquantuno", "cinquantadue", "cinquantatre", "cinquantaquattro", "cinquantacinque", "cinquantasei", "cinquanta sette", "cinquantotto", "cinquantanove"
    };

    private String describeTime(Calendar cal, boolean comienzaConEn) {
    	int hora12 = cal.get(Calendar.HOUR);
        int minutos = cal.get(Calendar.MINUTE);
    	int amPm = cal.get(Calendar.AM_PM);
        
        // Calendar.HOUR runs 0 to 11, so 0 becomes 12, and AM_PM later tells midnight (AM) from
        // noon (PM).
        if ( hora12 == 0 ) hora12 = 12; //hack fake 00 a 12
        
        String respuesta;
        String comienza = "";
        // The named one o'clock, noon and midnight branches append to "È ". Numbered hours replace
        // respuesta with comienza plus the hour, giving "Sono le ...". Without the verb, both
        // start from the empty string.
        if ( comienzaConEn ) {
        	comienza = "Sono le ";
        	respuesta = "È ";
        }
        else
        	respuesta = comienza;

        if (minutos == 15) {
        	if ( hora12 == 1 ) {
        		respuesta += "l'una e un quarto";
        	} else if (amPm == Calendar.PM && hora12==12) {
        		respuesta += "mezzogiorno e un quarto";
        	} else if (amPm == Calendar.AM && hora12==12) {
        		respuesta += "mezzanotte e un quarto";
        	} else {
	            respuesta = comienza + hourWord(hora12) + " e un quarto";
        	}
        } else if (minutos == 45) {
        	// Quarter-to uses the next hour: 12 wraps to 0 and then to 1, so 12:45 gives "l'una
        	// meno un quarto", while 11:45 becomes noon or midnight according to AM_PM.
        	int horaPlus1 = hora12;
        	if ( horaPlus1 == 12 ) horaPlus1=0; //sumar una hora a fake 12 
        	horaPlus1++;
            if (amPm == Calendar.AM && hora12==11) {
            	respuesta += "mezzogiorno meno un quarto";
            } else if (amPm == Calendar.PM && hora12==11) {
            	respuesta += "mezzanotte meno un quarto";
            }else if ( horaPlus1==1 ) {
        		respuesta += "l'una meno un quarto";
        	} else {
	            respuesta = comienza + minuteWord(horaPlus1) + " meno un quarto";
            }
        } else if (minutos == 30) {        	
        	if ( hora12 == 1 ) {
        		respuesta += "l'una e mezza";
        	} else if (amPm == Calendar.PM && hora12==12) {
        		respuesta += "mezzogiorno e mezza";
        	} else if (amPm == Calendar.AM && hora12==12) {
        		respuesta += "mezzanotte e mezza";
        	} else {
	            respuesta = comienza + hourWord(hora12) + " e mezza";
        	}
        } else if (amPm == Calendar.PM && hora12==12 && minutos == 0) {        	
        	respuesta += "mezzogiorno";
        } else if (amPm == Calendar.AM && hora12==12 && minutos == 0) {        	
        	respuesta += "mezzanotte";
        } else if (minutos == 0) {
        	if ( hora12 == 1 ) {
        		respuesta += "l'una";
        	} else {
	            respuesta = comienza+ hourWord(hora12);
        	}
        } else if (minutos == 50 || minutos == 55) {        	
        	if ( hora12 == 12 ) hora12=0; //fake hack 0
        	// 3:50 gives 10 and next hour 4, "quattro meno dieci". hora12 12 was set to 0 so that
        	// its next hour is 1.
        	int minutosRestantes = 60-minutos; // minutos que faltan para la hora siguiente
        	int horaPlus1 = hora12; //sumar una hora
        	horaPlus1 ++;
        	// 11:55 AM becomes "mezzogiorno meno cinque"; 12:50 reaches horaPlus1 1 and gives
        	// "l'una meno dieci".
        	if (amPm == Calendar.AM && hora12==11) {
        		respuesta += "mezzogiorno meno ";
        	} else if (amPm == Calendar.PM && hora12==11) {
        		respuesta += "mezzanotte meno ";
        	} else if ( horaPlus1==1 ) {
        		respuesta += "l'una meno ";
        	}else {
	            respuesta = comienza+ hourWord(horaPlus1) + " meno ";
        	}
            respuesta += minuteWord(minutosRestantes);
        } else {

        	// Any other minute is read after the hour, e.g. 4:20 gives "quattro e venti"; minutes
        	// 46-49, 51-54 and 56-59 also land here.
        	if ( hora12 == 1 ) {
        		respuesta += "l'una e ";
        	} else if (amPm == Calendar.PM && hora12==12) {
        		respuesta += "mezzogiorno e ";
        	} else if (amPm == Calendar.AM && hora12==12) {
        		respuesta += "mezzanotte e ";
        	} else {
	            respuesta = comienza+ hourWord(hora12) + " e ";
        	}
            respuesta += minuteWord(minutos);        	        	
        }

        // Only the verb-less form is capitalized, using the Italian locale; e.g. "l'una e mezza"
        // becomes "L'una e mezza".
        if (!comienzaConEn && respuesta.length() > 0) {
            return respuesta.substring(0, 1).toUpperCase(new Locale("it")) + respuesta.substring(1);
        }

        return respuesta;
    }
    
    /**
     * Reads the given hour and minutes literally, with no quarters or "meno" forms; format passes
     * hora24 either as 0-23 or as 1-12.
     */
    private String describeHour(Calendar cal, int hora24, boolean comienzaConEn) {
        int minutos = cal.get(Calendar.MINUTE);

        String respuesta;
        String comienza = "";
        if ( comienzaConEn ) {
        	comienza = "Sono le ";
        	respuesta = "È ";
        }
        else
        	respuesta = comienza;

        if (minutos == 0) {
        	if ( hora24 == 1 ) {
        		respuesta += "l'una";
        	}
        	else {        		
        		// Midnight on the hour is spoken as 24; with minutes past midnight, hour 0 is read
        		// from hourWords[0].
        		if ( hora24 == 0 ) {
        			hora24 = 24;
        			respuesta = comienza;
        		}
                else {        		
                	respuesta = comienza;
                }
                respuesta += hourWord(hora24);
        	}
        } else {
        	if ( hora24 == 1 ) {
        		respuesta += "l'una e ";
        	}
        	else {        		
                respuesta = comienza+hourWord(hora24) + " e ";
        	}
            respuesta += minuteWord(minutos);
        }

        if (!comienzaConEn && respuesta.length() > 0) {
            return respuesta.substring(0, 1).toUpperCase(new Locale("it")) + respuesta.substring(1);
        }

        return respuesta;
    }

    private String hourWord(int hora) {
        return hourWords[hora];
    }

    private String minuteWord(int minuto) {
        return minuteWords[minuto];
    }


	/**
	 * Only COMUN uses describeTime. Other formalities read the hour literally: in 24-hour form
	 * when formato24horas is set, otherwise in 12-hour form with an optional part-of-day suffix.
	 */
	@Override
	public String format(Calendar cal, boolean formato24horas, Formality formality,
			boolean decirHoraDelDia, boolean startSentenceWithVerb, 
			boolean showSeconds) {
		if ( formality == Formality.COMUN ) {
			int hour = cal.get(Calendar.HOUR);
			String description = describeTime(cal, startSentenceWithVerb);
			// mediodia y medianoche ya indican el momento del dia
			if (decirHoraDelDia && !description.startsWith("È mezzanotte")
					&& !description.startsWith("È mezzogiorno")
					&& !description.startsWith("Mezzanotte")
					&& !description.startsWith("Mezzogiorno")) {
				// Uses the raw 0-11 HOUR value: PM 7-9 is evening, PM 0-6 is afternoon, PM 10-11
				// is night, and AM is always morning. E.g. 12:50 PM has hour 0 and ends with "di
				// pomeriggio".
				if (cal.get(Calendar.AM_PM)==Calendar.PM) {
					if ( hour>=7 && hour<=9)
						description += " di sera";
					else
						if ( hour < 10)
							description += " di pomeriggio";
						else
							description += " di notte";
				} else {
					description += " di mattina";
				}
			}
			return description;
		}
		// The 24-hour reading never gets a part-of-day suffix.
		if( formato24horas )
			return describeHour(cal, cal.get(Calendar.HOUR_OF_DAY), startSentenceWithVerb);
		
		int hour12 = cal.get(Calendar.HOUR);
    	if (hour12 == 0) hour12 = 12; //hack fake 00 a 12
    	String description = describeHour(cal, hour12, startSentenceWithVerb);
    	if (decirHoraDelDia) {
	    	if (cal.get(Calendar.AM_PM)==Calendar.PM) {
	    		// Here 12 stays 12 after the adjustment, so noon and 1-6 PM fall to "di
	    		// pomeriggio".
	    		if ( hour12>=7 &&  hour12<=9)
	    			description += " di sera";
	    		else
	    			if ( hour12 >=10 && hour12 <=11)
	    				description += " di notte";
	    			else
	    				description += " di pomeriggio";
	    	} else {
	    		description += " di mattina";
	    	}
    	}
    	return description;
	}

}
