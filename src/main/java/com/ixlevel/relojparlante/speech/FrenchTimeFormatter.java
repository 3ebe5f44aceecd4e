/*
 * Builds a spoken French time phrase from a Calendar in one of two styles. With Formality.COMUN,
 * buildText reads the 12-hour clock with quarter and half phrases plus "midi" and "minuit". The
 * other style uses hourPhrase to read the hour number, in 12- or 24-hour form, followed by the
 * minute number. format then may append a time-of-day phrase, whose hour thresholds differ between
 * the two styles, and finally either prefixes "Il est " or capitalises the first letter. hourWord
 * and minuteWord index fixed tables directly, so hours must stay in 0–24 and minutes in 0–59.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Implementa el formato de hora en francés.
 */
public class FrenchTimeFormatter implements TimeFormatter {
    @Override
    public String format(
            Calendar cal,
            boolean twentyFour,
            Formality formality,
            boolean addDayPeriod,
            boolean addIlEst,
            boolean showSeconds) {
        // AM_PM is read once and drives the period suffix in both styles.
        int amPm = cal.get(Calendar.AM_PM);
        int displayHour;

        String afternoon = "de l\u2019après-midi";
        String morning = "du matin";
        String res;
        if (formality == Formality.COMUN) {
            displayHour = cal.get(Calendar.HOUR); // 0-11

            res = buildText(cal);
            // Exact noon and midnight already name the time of day, so no suffix follows them;
            // only the minute-0 case at hour 12 makes buildText return a result ending in "midi"
            // or "minuit".
            if (addDayPeriod && (!(res.endsWith("minuit")) && !(res.endsWith("midi")))) {
                if (amPm == Calendar.PM) {
                    // displayHour is HOUR (0–11), so PM times from 12:00 to 18:59 get the
                    // afternoon phrase and 19:00 onward gets "du soir"; 15:10 becomes "trois
                    // heures dix de l'après-midi".
                    if (displayHour < 7) {
                        res += " " + afternoon;
                    } else {
                        res += " du soir";
                    }
                } else {
                    res += " " + morning;
                }
            }
        } else {
            displayHour = cal.get(Calendar.HOUR);
            // In 24-hour mode HOUR_OF_DAY replaces the 12-hour value; in 12-hour mode the 0 of
            // noon or midnight is shown as 12.
            if (twentyFour) {
                displayHour = cal.get(Calendar.HOUR_OF_DAY); // 0-23
            } else if (displayHour == 0) {
                displayHour = 12; // mostrar 12 en vez de 0 en 12 h
            }
            res = hourPhrase(cal, displayHour);
            // The period phrase is added only with the 12-hour reading.
            if (!twentyFour && addDayPeriod) {
                if (amPm == Calendar.PM) {
                    // After the 0→12 adjustment, PM values 12 and 1–5 take the afternoon phrase
                    // and 6–11 take "du soir"; 12:30 gives HOUR 0, shown as 12, so it is
                    // afternoon.
                    if (displayHour < 6 || displayHour > 11) {
                        res += " " + afternoon;
                    } else {
                        res += " du soir";
                    }
                } else {
                    res += " " + morning;
                }
            }
        }
        if (addIlEst) {
            res = "Il est " + res;
        } else {
            // Capitalising needs at least one character, so an empty result is returned unchanged.
            if (res.length() <= 0) {
                return res;
            }
            // The first letter is upper-cased with French locale rules, so "trois heures" becomes
            // "Trois heures".
            res = res.substring(0, 1).toUpperCase(new Locale("fr")) + res.substring(1);
        }
        return res;
    }

    /**
     * Hour 1 takes the feminine "une heure", every other hour takes hourWord plus "heures", and a
     * non-zero minute is appended as its number word.
     */
    private String hourPhrase(Calendar cal, int hour) {
        int m = cal.get(Calendar.MINUTE);
        if (m == 0) {
            return (hour == 1) ? "une heure" : hourWord(hour) + " heures";
        }
        return (hour == 1)
                ? "une heure " + minuteWord(m)
                : hourWord(hour) + " heures " + minuteWord(m);
    }

    /**
     * Reads the 12-hour clock and chooses a phrase by minute: quarter past, quarter to the next
     * hour, half past with special noon and midnight forms, a counted minute, or the bare hour.
     */
    private String buildText(Calendar cal) {
        int h = cal.get(Calendar.HOUR);
        int m = cal.get(Calendar.MINUTE);
        int amPm = cal.get(Calendar.AM_PM);

        // HOUR is 0 at both noon and midnight; mapping it to 12 lets the AM_PM tests below tell
        // the two apart.
        if (h == 0) {
            h = 12;
        }
        String res = "";
        if (m == 15) {
            return (h == 1) ? "une heure et quart" : hourWord(h) + " heures et quart";
        } else if (m == 45) {
            // Rolling 12 back to 0 before adding one makes 12:45 read toward one ("une heure moins
            // le quart"), while 11:45 reads toward twelve.
            if (h == 12) {
                h = 0;
            }
            int nextH = h + 1;
            return (nextH == 1)
                    ? "une heure moins le quart"
                    : hourWord(nextH) + " heures moins le quart";
        } else if (m == 30) {
            if (amPm == Calendar.PM && h == 12) {
                return "midi et demi";
            }
            if (amPm == Calendar.AM && h == 12) {
                return "minuit et demi";
            }
            return (h == 1) ? "une heure et demie" : hourWord(h) + " heures et demie";
        } else if (m >= 1 && m <= 29) {
            res = (h == 1)
                    ? "une heure " + minuteWord(m)
                    : hourWord(h) + " heures " + minuteWord(m);
        } else if (m < 31) {
            // Only minute 0 reaches this branch, because 15, 30 and 1–29 were taken above; the
            // first assignment is then replaced by midi, minuit, une heure or the plain hour.
            res = (h == 1) ? "une heure" : hourWord(h) + " heures";
            if (amPm == Calendar.PM && h == 12) {
                res = "midi";
            } else if (amPm == Calendar.AM && h == 12) {
                res = "minuit";
            } else if (h == 1) {
                res = "une heure";
            } else {
                res = hourWord(h) + " heures";
            }
        } else {
            // Minutes 31–59 other than 45 count forward from the current hour; 14:50 gives "deux
            // heures cinquante".
            res = (h == 1) ? "une heure" : hourWord(h) + " heures";
            if (m == 0) {
                if (h == 1) {
                    res = "une heure";
                } else {
                    res = hourWord(h) + " heures";
                }
            } else {
                res = (h == 1)
                        ? "une heure " + minuteWord(m)
                        : hourWord(h) + " heures " + minuteWord(m);
            }
        }
        return res;
    }

    private String hourWord(int hour) {
        return hourWords[hour];
    }

    private String minuteWord(int minute) {
        return minuteWords[minute];
    }

    /**
     * Indexed by hour 0–24; the 24-hour reading in format uses up to index 23.
     */
    private static final String[] hourWords = {
            "zéro",
            "un",         // 1
            "deux",       // 2
            "trois",      // 3
            "quatre",     // 4
            "cinq",       // 5
            "six",        // 6
            "Sept",       // 7
            "huit",       // 8
            "neuf",       // 9
            "dix",        // 10
            "onze",       // 11
            "douze",      // 12
            "treize",  // 13
            "quatorze",   // 14
            "quinze",     // 15
            "seize",      // 16
            "dix-sept",   // 17
            "dix-huit",  // 18
            "dix-neuf",   // 19
            "vingt",      // 20
            "vingt et un", // 21
            "vingt-deux", // 22
            "vingt trois", // 23
            "vingt quatre" // 24
    };

    /**
     * Indexed directly by minute 0–59.
     */
    private static final String[] minuteWords = {
            "zéro",
            "un",         // 1
            "deux",       // 2
            "trois",      // 3
            "quatre",     // 4
            "cinq",       // 5
            "six",        // 6
            "Sept",       // 7
            "huit",       // 8
            "neuf",       // 9
            "dix",        // 10
            "onze",       // 11
            "douze",      // 12
            "treize",  // 13
            "quatorze",   // 14
            "quinze",     // 15
            "seize",      // 16
            "dix-sept",   // 17
            "dix-huit",  // 18
            "dix-neuf",   // 19
            "vingt",      // 20
            "vingt et un", // 21
            "vingt-deux", // 22
            "vingt trois", // 23
            "vingt quatre", // 24
            "vingt cinq", // 25
            "vingt-six", // 26
            "vingt sept", // 27
            "vingt-huit", // 28
            "vingt-neuf", // 29
            "trente",     // 30
            "trente et un", // 31
            "trente deux", // 32
            "trente trois", // 33
            "trente quatre", // 34
            "trente cinq", // 35
            "trente-six", // 36
            "trente sept", // 37
            "trente-huit", // 38
            "trente neuf", // 39
            "quarante", // 40
            "quarante-et-un", // 41
            "quarante-deux", // 42
            "quarante trois", // 43
            "quarante-quatre", // 44
            "quarante cinq", // 45
            "quarante-six", // 46
            "quarante-sept", // 47
            "quarante huit", // 48
            "quarante-neuf", // 49
            "cinquante", // 50
            "cinquante et un", // 51
            "cinquante-deux", // 52
            "cinquante trois", // 53
            "cinquante quatre", // 54
            "cinquante cinq", // 55
            "cinquante six", // 56
            "cinquante sept", // 57
            "cinquante huit", // 58
            "cinquante neuf" // 59
    };
}
