/*
 * Produces a spoken Galician time phrase from a Calendar, in a style chosen by formality. The
 * COMUN style, in buildText, reads a 12-hour clock with quarter, half and "menos" phrases and
 * special words for noon and midnight. The other style, in buildHoursPhrase, reads the hour number
 * followed by the minute number, in 12- or 24-hour form. format can append the result of
 * dayPeriod, which splits the day into night, early morning, morning and afternoon by hour and
 * minute. All number words come from two lookup tables indexed directly.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

public class GalicianTimeFormatter implements TimeFormatter {

    /**
     * twentyFour selects 24-hour reading in the non-COMUN style. isStart adds the "Son as"/"E
     * a"/"E" lead-ins and turns off capitalisation.
     */
    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality, boolean addDayPeriod, boolean isStart, boolean showSeconds) {
        if (formality == Formality.COMUN) {
            String galHour = buildText(cal, isStart);
            // The suffix is skipped for the noon and midnight words. The capitalised forms are
            // tested too, because without the lead-in buildText upper-cases the first letter and
            // the whole result becomes "Mediodía" or "Medianoite".
            if (addDayPeriod && (!galHour.endsWith("medianoite") && !galHour.endsWith("mediodía") && !galHour.endsWith("Medianoite") && !galHour.endsWith("Mediodía"))) {
                galHour += dayPeriod(cal);
            }
            return galHour;
        } else {
            String galHour = buildHoursPhrase(cal, twentyFour, isStart);
            // Unlike the COMUN path, this one appends the period in both 12- and 24-hour mode.
            if (addDayPeriod) {
                galHour += dayPeriod(cal);
            }
            return galHour;
        }
    }

    private String dayPeriod(Calendar cal) {
        // HOUR is 0–11, so the thresholds below apply to each half of the day separately.
        int h = cal.get(Calendar.HOUR);
        int m = cal.get(Calendar.MINUTE);
        String ret = "";
        boolean isPM = cal.get(Calendar.AM_PM) == Calendar.PM;
        // PM runs from 12:00 to 18:30 as afternoon, and from 18:31 on it is night.
        if (isPM) {
            if (h >= 7) {
                ret += " da noite";
            } else if (h == 6 && m > 30) {
                ret += " da noite";
            } else {
                ret += " da tarde";
            }
        } else {
            // AM runs 00:00–00:30 as night, 00:31–05:30 as early morning, 05:31–11:30 as morning
            // and 11:31–11:59 as afternoon; 05:30 fails both h != 5 and m > 30, so it falls to
            // early morning.
            if (h == 0 && m <= 30) {
                ret += " da noite";
            } else if (h >= 5 && (h != 5 || m > 30)) {
                if (h >= 11 && m > 30) {
                    ret += " da tarde";
                } else {
                    ret += " da mañana";
                }
            } else {
                ret += " da madrugada";
            }
        }
        return ret;
    }

    private String buildText(Calendar cal, boolean isStart) {
        int h = cal.get(Calendar.HOUR);
        int m = cal.get(Calendar.MINUTE);
        boolean isPM = cal.get(Calendar.AM_PM) == Calendar.PM;
        // HOUR gives 0 at noon and midnight; setting it to 12 lets the isPM tests below separate
        // mediodía from medianoite.
        if (h == 0) h = 12;

        String sonAs = "";
        String eA = "";
        String e = "";
        if (isStart) {
            sonAs = "Son as ";
            eA = "E a ";
            e = "E ";
        }
        String res = "";
        // Hour 1 uses the feminine "unha" with the singular lead-in eA; every other hour uses
        // sonAs.
        if (m == 15) {
            res = (h == 1) ? eA + "unha e cuarto" : sonAs + hourWord(h) + " e cuarto";
        } else if (m == 45) {
            // Wrapping 12 to 0 before incrementing makes 12:45 point at one and 11:45 at twelve.
            int nextH = (h == 12) ? 0 : h;
            nextH++;
            res = (nextH == 1) ? eA + "unha menos cuarto" : sonAs + hourWord(nextH) + " menos cuarto";
        } else if (m == 30) {
            res = (h == 1) ? eA + "unha e media" : sonAs + hourWord(h) + " e media";
        } else {
            if (isPM && h == 12 && m == 0) {
                res = e + "mediodía";
            } else if (!isPM && h == 12 && m == 0) {
                res = e + "medianoite";
            } else if (m == 0) {
                res = (h == 1) ? eA + "unha" : sonAs + hourWord(h);
            } else {
                // Minutes 31–59, with 45 already handled, count back from the next hour: 10:50
                // gives nextH 11 and restMin 10, so "once menos dez", and 12:40 wraps to "unha
                // menos vinte".
                if (m > 29) {
                    int nextH = (h == 12) ? 0 : h;
                    nextH++;
                    int restMin = 60 - m;
                    if (nextH == 1) {
                        res = eA + "unha menos " + minuteWord(restMin);
                    } else {
                        res = sonAs + hourWord(nextH) + " menos " + minuteWord(restMin);
                    }
                } else {
                    // Minutes 1–29 count forward from the current hour; 3:20 gives "tres e vinte".
                    res = (h == 1) ? eA + "unha e " : sonAs + hourWord(h) + " e ";
                    res += minuteWord(m);
                }
            }
        }
        // Without the lead-in the phrase would start in lower case, so its first letter is
        // upper-cased with Spanish locale rules.
        if (!isStart && res.length() > 0) {
            res = res.substring(0, 1).toUpperCase(new Locale("es")) + res.substring(1);
        }
        return res;
    }

    /**
     * In 24-hour mode the hour takes "horas" and the minute comes with "minuto" or "minutos"; in
     * 12-hour mode the bare minute number is appended.
     */
    private String buildHoursPhrase(Calendar cal, boolean twentyFour, boolean isStart) {
        int m = cal.get(Calendar.MINUTE);
        String sonAs = "";
        String eA = "";
        if (isStart) {
            sonAs = "Son as ";
            eA = "E a ";
        }
        String res="";
        if (twentyFour) {
            int h = cal.get(Calendar.HOUR_OF_DAY);
            // HOUR_OF_DAY is 0–23, matching the 24 entries of hourWords; 17:05 gives "dazasete
            // horas e cinco minutos" before capitalisation.
            res = (h == 1) ? eA + "unha horas"
                    : sonAs + hourWord(h) + " horas";
            // One minute takes the singular "un minuto", and zero minutes add nothing.
            if (m == 1) {
                res += " e un minuto";
            }
            else if (m>=2) {
                res += " e " + minuteWord(m) + " minutos";
            }
        } else {
            // Ajustar hora a 12 si es 0
            int h = cal.get(Calendar.HOUR);
            if (h == 0) h = 12;
            // The minute is appended without a connector, so 3:20 gives "tres vinte".
            res = (h == 1) ? eA + "unha" : sonAs + hourWord(h);
            if (m >= 1) {
                res += " "+minuteWord(m);
            }
        }
        if (!isStart && res.length() > 0) {
            res = res.substring(0, 1).toUpperCase(new Locale("es")) + res.substring(1);
        }
        return res;
    }

    /**
     * Both helpers index their tables without a bounds check: h outside 0–23 or m outside 0–59
     * throws ArrayIndexOutOfBoundsException.
     */
    private String hourWord(int h) {
        return hourWords[h];
    }
    private String minuteWord(int m) {
        return minuteWords[m];
    }

    /**
     * Indexed by hour 0–23; buildText uses at most 12.
     */
    private static final String[] hourWords = {
            "cero",      // 0
            "unha",      // 1
            "duas",      // 2
            "tres",      // 3
            "catro",     // 4
            "cinco",     // 5
            "seis",      // 6
            "sete",      // 7
            "oito",      // 8
            "nove",      // 9
            "dez",       // 10
            "once",      // 11
            "doce",      // 12
            "trece",     // 13
            "catorce",   // 14
            "quince",    // 15
            "dazaseís",  // 16
            "dazasete",  // 17
            "dazaoito",  // 18
            "dazanove",  // 19
            "vinte",     // 20
            "vinteún",   // 21
            "vintedous", // 22
            "vintetrés"  // 23
    };

    /**
     * Indexed by minute 1–59; buildText also indexes it with 60 − m, which stays in 1–29.
     */
    private static final String[] minuteWords = {
            "cero",           // 0
            "unha",           // 1
            "duas",           // 2
            "tres",           // 3
            "catro",          // 4
            "cinco",          // 5
            "seis",           // 6
            "sete",           // 7
            "oito",           // 8
            "nove",           // 9
            "dez",            // 10
            "once",           // 11
            "doce",           // 12
            "trece",          // 13
            "catorce",        // 14
            "quince",         // 15
            "dazaseís",       // 16
            "dazasete",       // 17
            "dazaoito",       // 18
            "dazanove",       // 19
            "vinte",           // 20
            "vinteún",        // 21
            "vintedous",      // 22
            "vintetrés",      // 23
            "vintecatro",     // 24
            "vintecinco",     // 25
            "vinteséis",      // 26
            "vintesete",      // 27
            "vinteoito",      // 28
            "vintenove",      // 29
            "trinta",        // 30
            "trinta e un",   // 31
            "trinta e dous", // 32
            "trinta e tres", // 33
            "trinta e cuatro",// 34
            "trinta e cinco", // 35
            "trinta e seis",  // 36
            "trinta e sete",  // 37
            "trinta e oito",  // 38
            "trinta e nove",  // 39
            "cuarenta",       // 40
            "cuarenta e un",  // 41
            "cuarenta e dous",// 42
            "cuarenta e tres",// 43
            "cuarenta e catro",// 44
            "cuarenta e cinco",// 45
            "cuarenta e seis",// 46
            "cuarenta e sete",// 47
            "cuarenta e oito",// 48
            "cuarenta e nove",// 49
            "cincuenta",      // 50
            "cincuenta e un", // 51
            "cincuenta e dous", // 52
            "cincuenta e tres",// 53
            "cincuenta e catro",// 54
            "cincuenta e cinco",// 55
            "cincuenta e seis",// 56
            "cincuenta e sete",// 57
            "cincuenta e oito",// 58
            "cincuenta e nove" // 59
    };
}
