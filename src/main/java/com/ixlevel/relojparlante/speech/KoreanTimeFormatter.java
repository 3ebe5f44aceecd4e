/*
 * Renders a Calendar time as Korean text, reading hours with native numerals and minutes and
 * seconds with Sino-Korean ones. format sends COMUN requests to describeTime, which speaks halves,
 * minutes before the next hour, and noon or midnight. All other requests go to describeFullTime,
 * which reads the hour, minutes and optional seconds literally. Both can prefix a time-of-day word
 * and append a sentence ending, and format finally upper-cases the first character.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

public class KoreanTimeFormatter implements TimeFormatter {

    /**
     * addDayPeriod adds a part of the day and addEnding adds the sentence ending.
     */
    private String describeTime(Calendar cal, boolean addDayPeriod,
                                boolean addEnding) {
    	int hora12 = cal.get(Calendar.HOUR);
        int minutos = cal.get(Calendar.MINUTE);
    	int amPm = cal.get(Calendar.AM_PM);
        
        // HOUR is 0-11, so 0 becomes 12; on the hour, AM_PM later picks 자정 (AM) or 정오 (PM).
        if ( hora12 == 0 ) hora12 = 12; //hack fake 00 a 12
        
        String respuesta ;

        if (minutos == 30) {
        	respuesta = nativeNumber(hora12) + "시 반";
        } else if (minutos <= 29 && minutos >= 1) {
	            respuesta = nativeNumber(hora12) + "시 " + sinoNumber(minutos) + "분";
        } else if (minutos >= 31) {
        	// Minutes 31-59 count down to the next hour, with 12 wrapping to 1, so 12:45 gives "한시
        	// 십오분 전".
        	int horaPlus1 =  hora12;
        	if ( horaPlus1 == 12 ) horaPlus1=0; //sumar una hora a fake 12
        	horaPlus1++;
            respuesta = nativeNumber(horaPlus1) + "시 " + sinoNumber(60-minutos) + "분 전";
        } else {        	
        	if (amPm == Calendar.PM && hora12==12) {
        		respuesta = "정오";
        	} else if (amPm == Calendar.AM && hora12==12) {
        		respuesta = "자정";
        	} else {
	            respuesta = nativeNumber(hora12) + "시";
        	}
        }


        // The prefix is added before the ending, so the ending always closes the string.
        if (addDayPeriod) {
        	respuesta = prefixDayPeriod(cal, respuesta);
        }

        if (addEnding) {
            // Exactly on the hour takes 예요; every other minute, including the 반 and 전 forms, takes
            // 이에요.
            if (minutos == 0) {
                respuesta += "예요";
            } else {
                respuesta += "이에요";
            }
        }

        return respuesta;
    }
    
    // antepone el momento del dia: madrugada, manana o tarde-noche
    private String prefixDayPeriod(Calendar cal, String respuesta) {
    	int hora12 = cal.get(Calendar.HOUR);
    	int amPm = cal.get(Calendar.AM_PM);
        
        if ( hora12 == 0 ) hora12 = 12; //hack fake 00 a 12
        
        // Noon and midnight already carry their period and are left bare.
        if ( respuesta.contains("정오") || respuesta.contains("자정") )
    		return respuesta;
        else if (amPm == Calendar.AM && (hora12 <= 6 || hora12 == 12)) {
    		respuesta = "새벽 " + respuesta;
    	} else if (amPm == Calendar.AM && hora12>=7 &&  hora12 <= 11){
    		respuesta = "아침 " + respuesta;
    	} else if (hora12>=6 && hora12 <= 11){
    		respuesta = "저녁 " + respuesta;
    	}
		return respuesta;
	}

	/**
	 * Literal reading used for non-COMUN formality, with no 반, 전, 정오 or 자정.
	 */
	private String describeFullTime(Calendar cal, boolean formato24horas,
            boolean dicenSegundos, boolean addDayPeriod, boolean addEnding) {
        int minutos = cal.get(Calendar.MINUTE);

        String respuesta ;
		int hora24;

		hora24 = cal.get(Calendar.HOUR);

		// In 24-hour mode HOUR_OF_DAY replaces the value, so midnight reads as 0 ("제로시"); in
		// 12-hour mode 0 becomes 12.
		if( formato24horas ) {
			hora24 = cal.get(Calendar.HOUR_OF_DAY);
		} else {
			if ( hora24 == 0 ) hora24 = 12; //hack fake 00 a 12
		}
		respuesta = nativeNumber(hora24) + "시";
        // Zero minutes and zero seconds are dropped, e.g. 14:05:30 in 24-hour mode with seconds
        // gives "열네시 오분 삼십초".
        if (minutos > 0) {
            respuesta += " " + sinoNumber(minutos) + "분";
        }

        if (dicenSegundos) {
	        int segundos = cal.get(Calendar.SECOND);
	        if ( segundos != 0 ) {
	        	respuesta += " " + sinoNumber(segundos) + "초";
	        }
        }

        if (addDayPeriod) {
        	// 오전/오후 is added only in 12-hour mode, so addDayPeriod has no effect in 24-hour mode.
        	if ( !formato24horas )
        		respuesta = prefixMeridiem(cal, respuesta);
        }

        if (addEnding) {
            // The ending follows the last word: 시 and 초 take 예요, 분 takes 이에요.
            if (minutos == 0 || dicenSegundos && cal.get(Calendar.SECOND) != 0) {
                respuesta += "예요";
            } else {
                respuesta += "이에요";
            }
        }
		return respuesta;
	}

	private String prefixMeridiem(Calendar cal, String respuesta) {
		if (cal.get(Calendar.AM_PM) == Calendar.AM) {
			return "오전 " + respuesta;
		}
		return "오후 " + respuesta;
	}
    
    /**
     * Native numerals, used here for hours; values outside 0-59 give an empty string.
     */
    private String nativeNumber(int i) {
		switch (i) {
		case 0:
			return "제로";
		case 1:
			return "한";
		case 2:
			return "두";
		case 3:
			return "세";
		case 4:
			return "네";
		case 5:
			return "다섯";
		case 6:
			return "여섯";
		case 7:
			return "일곱";
		case 8:
			return "여덟";
		case 9:
			return "아홉";
		case 10:
			return "열";
		case 11:
			return "열한";
		case 12:
			return "열두";
		case 13:
			return "열세";
		case 14:
			return "열네";
		case 15:
			return "열다섯";
		case 16:
			return "열여섯";
		case 17:
			return "열일곱";
		case 18:
			return "열여덟";
		case 19:
			return "열아홉";
		case 20:
			return "스무";
		case 21:
			return "스무한";
		case 22:
			return "스무두";
		case 23:
			return "스무세";
		case 24:
			return "스무네";
		case 25:
			return "스무다섯";
		case 26:
			return "스무여섯";
		case 27:
			return "스무일곱";
		case 28:
			return "스무여덟";
		case 29:
			return "스무아홉";
		case 30:
			return "서른";
		case 31:
			return "서른한";
		case 32:
			return "서른두";
		case 33:
			return "서른세";
		case 34:
			return "서른네";
		case 35:
			return "서른다섯";
		case 36:
			return "서른여섯";
		case 37:
			return "서른일곱";
		case 38:
			return "서른여덟";
		case 39:
			return "서른아홉";
		case 40:
			return "마흔";
		case 41:
			return "마흔한";
		case 42:
			return "마흔두";
		case 43:
			return "마흔세";
		case 44:
			return "마흔네";
		case 45:
			return "마흔다섯";
		case 46:
			return "마흔여섯";
		case 47:
			return "마흔일곱";
		case 48:
			return "마흔여덟";
		case 49:
			return "마흔아홉";
		case 50:
			return "쉰";
		case 51:
			return "쉰한";
		case 52:
			return "쉰두";
		case 53:
			return "쉰세";
		case 54:
			return "쉰네";
		case 55:
			return "쉰다섯";
		case 56:
			return "쉰여섯";
		case 57:
			return "쉰일곱";
		case 58:
			return "쉰여덟";
		case 59:
			return "쉰아홉";
		default:
			return "";
		}

	}

    
    /**
     * Sino-Korean numerals for minutes and seconds, 0-59; other values give an empty string.
     */
    private String sinoNumber(int i) {
		switch (i) {
		case 0:
			return "영";
		case 1:
			return "일";
		case 2:
			return "이";
		case 3:
			return "삼";
		case 4:
			return "사";
		case 5:
			return "오";
		case 6:
			return "육";
		case 7:
			return "칠";
		case 8:
			return "팔";
		case 9:
			return "구";
		case 10:
			return "십";
		case 11:
			return "십일";
		case 12:
			return "십이";
		case 13:
			return "십삼";
		case 14:
			return "십사";
		case 15:
			return "십오";
		case 16:
			return "십육";
		case 17:
			return "십칠";
		case 18:
			return "십팔";
		case 19:
			return "십구";
		case 20:
			return "이십";
		case 21:
			return "이십일";
		case 22:
			return "이십이";
		case 23:
			return "이십삼";
		case 24:
			return "이십사";
		case 25:
			return "이십오";
		case 26:
			return "이십육";
		case 27:
			return "이십칠";
		case 28:
			return "이십팔";
		case 29:
			return "이십구";
		case 30:
			return "삼십";
		case 31:
			return "삼십일";
		case 32:
			return "삼십이";
		case 33:
			return "삼십삼";
		case 34:
			return "삼십사";
		case 35:
			return "삼십오";
		case 36:
			return "삼십육";
		case 37:
			return "삼십칠";
		case 38:
			return "삼십팔";
		case 39:
			return "삼십구";
		case 40:
			return "사십";
		case 41:
			return "사십일";
		case 42:
			return "사십이";
		case 43:
			return "사십삼";
		case 44:
			return "사십사";
		case 45:
			return "사십오";
		case 46:
			return "사십육";
		case 47:
			return "사십칠";
		case 48:
			return "사십팔";
		case 49:
			return "사십구";
		case 50:
			return "오십";
		case 51:
			return "오십일";
		case 52:
			return "오십이";
		case 53:
			return "오십삼";
		case 54:
			return "오십사";
		case 55:
			return "오십오";
		case 56:
			return "오십육";
		case 57:
			return "오십칠";
		case 58:
			return "오십팔";
		case 59:
			return "오십구";
		default:
			return "";
		}

	}

	/**
	 * formality selects between the colloquial and literal readings; showSeconds and
	 * formato24horas matter only on the literal path.
	 */
	@Override
	public String format(Calendar cal, boolean formato24horas,
			Formality formality, boolean decirHoraDelDia,
			boolean startSentenceWithVerb, boolean showSeconds) {
		String descripcion = "";
		if (formality == Formality.COMUN ) {
			// decirHoraDelDia feeds addDayPeriod and startSentenceWithVerb feeds addEnding.
			descripcion = describeTime(cal, decirHoraDelDia, startSentenceWithVerb);
		} 
		else {
			// showSeconds feeds dicenSegundos, decirHoraDelDia feeds addDayPeriod and
			// startSentenceWithVerb feeds addEnding.
			descripcion = describeFullTime(cal, formato24horas, showSeconds, 
											decirHoraDelDia, startSentenceWithVerb);
		}

        // Hangul has no letter case, so this upper-casing leaves the Korean text as it is.
        if (descripcion.length() > 0) {
            descripcion = descripcion.substring(0, 1).toUpperCase(new Locale("ko"))
                    + descripcion.substring(1);
        } else {
            // An empty description stays empty.
            descripcion=descripcion.trim();
        }

        return descripcion;
	}

}
