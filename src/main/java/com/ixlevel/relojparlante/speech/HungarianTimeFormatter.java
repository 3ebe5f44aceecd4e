/*
 * Turns a Calendar into spoken Hungarian time for the TimeFormatter interface. format sends COMUN
 * to hourPhrase and every other formality to timePhrase. Both builders spell hours and minutes
 * through numberToWords, use nextHour at minutes 15, 30 and 45, and then prefix the optional
 * period and lead-in. hourPhrase replaces exact noon and midnight with fixed words and drops the
 * period there. timePhrase always speaks the hour number, reads HOUR_OF_DAY in 24-hour mode and
 * adds a period only in 12-hour mode.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Builds Hungarian spoken time. The quarter-hour words "negyed", "fél" and "háromnegyed" name the
 * next hour. The lead-in "A pontos idő" and the day period are prefixes, and format capitalizes
 * the first letter.
 */
public class HungarianTimeFormatter
implements TimeFormatter {

    /**
     * HOUR reads 0 for both 12 AM and 12 PM, and only PM is lifted to 12. Hour is therefore 0–11
     * before noon and 1–12 after it, which is why the minute-0 check tests both 12 and 0.
     */
    private String hourPhrase(Calendar calendar, boolean addItIs, boolean addPeriodo) {
        String phrase;
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);
        if (hour == 0 && amPm == Calendar.PM) {
            hour = 12;
        }
        if (minute == 0) {
            // At exact noon or midnight a fixed word picked by AM_PM replaces the number, and
            // addPeriodo is cleared so no period word is prefixed. 00:00 gives the AM word and
            // 12:00 the PM word.
            if (hour == 12 || hour == 0) {
                phrase = amPm == Calendar.AM ? "\u00e9jf\u00e9l" : "d\u00e9l";
                addPeriodo = false;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.numberToWords(hour));
                stringBuilder.append(" \u00f3ra");
                phrase = stringBuilder.toString();
            }
        } else if (minute == 15) {
            // 12:15 PM has hour 12, and nextHour wraps it to egy; 00:15 keeps hour 0, and
            // nextHour(0) is also 1, so both name the same hour.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("negyed ");
            stringBuilder.append(this.numberToWords(this.nextHour(hour)));
            phrase = stringBuilder.toString();
        } else if (minute == 30) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("f\u00e9l ");
            stringBuilder.append(this.numberToWords(this.nextHour(hour)));
            phrase = stringBuilder.toString();
        } else if (minute == 45) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("h\u00e1romnegyed ");
            stringBuilder.append(this.numberToWords(this.nextHour(hour)));
            phrase = stringBuilder.toString();
        } else {
            // Other minutes count up from the current hour; 00:05 keeps hour 0, so
            // numberToWords(0) gives nulla.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.numberToWords(hour));
            stringBuilder.append(" \u00f3ra ");
            stringBuilder.append(this.numberToWords(minute));
            stringBuilder.append(" perc");
            phrase = stringBuilder.toString();
        }
        // The period is prefixed first and the lead-in second, so the final order is lead-in,
        // period, time.
        if (addPeriodo) {
            phrase = this.dayPeriod(calendar) + " " + phrase;
        }
        if (addItIs) {
            phrase = "A pontos id\u0151 " + phrase;
        }
        return phrase;
    }

    /**
     * In 24-hour mode hour is 0–23. In 12-hour mode only 12 PM becomes 12, while 12 AM stays 0.
     */
    private String timePhrase(Calendar calendar, boolean twentyFourHour, boolean addItIs, boolean addPeriodo) {
        int hour;
        String phrase;
        int hour12 = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);
        if (twentyFourHour) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        } else if (hour12 == 0 && amPm == Calendar.PM) {
            hour = 12;
        } else {
            hour = hour12;
        }
        // Unlike hourPhrase there is no noon or midnight word: every minute-0 time speaks its hour
        // number, so 00:00 gives nulla followed by the hour noun.
        if (minute == 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.numberToWords(hour));
            stringBuilder.append(" \u00f3ra");
            phrase = stringBuilder.toString();
        } else if (minute == 15) {
            // As in hourPhrase, quarters count toward the next hour: 2:15 gives "negyed három", and
            // 15:45 in 24-hour mode gives "háromnegyed tizenhat".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("negyed ");
            stringBuilder.append(this.numberToWords(this.nextHour(hour)));
            phrase = stringBuilder.toString();
        } else if (minute == 30) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("f\u00e9l ");
            stringBuilder.append(this.numberToWords(this.nextHour(hour)));
            phrase = stringBuilder.toString();
        } else if (minute == 45) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("h\u00e1romnegyed ");
            stringBuilder.append(this.numberToWords(this.nextHour(hour)));
            phrase = stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.numberToWords(hour));
            stringBuilder.append(" \u00f3ra ");
            stringBuilder.append(this.numberToWords(minute));
            stringBuilder.append(" perc");
            phrase = stringBuilder.toString();
        }
        // The period follows AM_PM through dayPeriod and is left out in 24-hour mode even when
        // addPeriodo is set.
        if (addPeriodo && !twentyFourHour) {
            phrase = this.dayPeriod(calendar) + " " + phrase;
        }
        if (addItIs) {
            phrase = "A pontos id\u0151 " + phrase;
        }
        return phrase;
    }

    /**
     * Uses HOUR (0–11) with AM_PM. AM: 0–3 "éjjel", 4–7 "hajnali", 8–9 "reggel", 10–11 "délelőtt".
     * PM: 0–5 "délután", 6–9 "este", 10–11 "éjjel".
     */
    private String dayPeriod(Calendar calendar) {
        String period;
        int hour = calendar.get(Calendar.HOUR);
        int amPm = calendar.get(Calendar.AM_PM);
        // HOUR 0 with PM is noon, so noon falls in the first PM band.
        if (amPm == Calendar.PM) {
            if (hour < 6) {
                period = "d\u00e9lut\u00e1n";
            } else if (hour >= 6 && hour < 10) {
                period = "este";
            } else {
                period = "\u00e9jjel";
            }
        } else if (hour >= 1 && hour < 4 || hour == 0) {
            period = "\u00e9jjel";
        } else if (hour >= 8) {
            period = hour >= 10 ? "d\u00e9lel\u0151tt" : "reggel";
        } else {
            period = "hajnali";
        }
        return period;
    }

    // 12 wraps around to 1
    private int nextHour(int hour) {
        // Any other value just gets 1 added: 0 gives 1 and 11 gives 12. In 24-hour mode 23 gives
        // 24, which numberToWords still spells.
        return hour == 12 ? 1 : 1 + hour;
    }

    /**
     * Maps 0–59 to Hungarian words with one switch. Callers pass hours 0–24 and minutes 1–59, all
     * in range; anything else takes the default branch and gives an empty string.
     */
    private String numberToWords(int number) {
        String string;
        switch (number) {
            default: {
                string = "";
                break;
            }
            case 59: {
                string = "\u00f6tvenkilenc";
                break;
            }
            case 58: {
                string = "\u00f6tvennyolc";
                break;
            }
            case 57: {
                string = "\u00f6tvenh\u00e9t";
                break;
            }
            case 56: {
                string = "\u00f6tvenhat";
                break;
            }
            case 55: {
                string = "\u00f6tven\u00f6t";
                break;
            }
            case 54: {
                string = "\u00f6tvenn\u00e9gy";
                break;
            }
            case 53: {
                string = "\u00f6tvenh\u00e1rom";
                break;
            }
            case 52: {
                string = "\u00f6tvenk\u00e9t";
                break;
            }
            case 51: {
                string = "\u00f6tvenegy";
                break;
            }
            case 50: {
                string = "\u00f6tven";
                break;
            }
            case 49: {
                string = "negyvenkilenc";
                break;
            }
            case 48: {
                string = "negyvennyolc";
                break;
            }
            case 47: {
                string = "negyvenh\u00e9t";
                break;
            }
            case 46: {
                string = "negyvenhat";
                break;
            }
            case 45: {
                string = "negyven\u00f6t";
                break;
            }
            case 44: {
                string = "negyvenn\u00e9gy";
                break;
            }
            case 43: {
                string = "negyvenh\u00e1rom";
                break;
            }
            case 42: {
                string = "negyvenkett\u0151";
                break;
            }
            case 41: {
                string = "negyvenegy";
                break;
            }
            case 40: {
                string = "negyven";
                break;
            }
            case 39: {
                string = "harminckilenc";
                break;
            }
            case 38: {
                string = "harmincnyolc";
                break;
            }
            case 37: {
                string = "harminch\u00e9t";
                break;
            }
            case 36: {
                string = "harminchat";
                break;
            }
            case 35: {
                string = "harminc\u00f6t";
                break;
            }
            case 34: {
                string = "harmincn\u00e9gy";
                break;
            }
            case 33: {
                string = "harminch\u00e1rom";
                break;
            }
            case 32: {
                string = "harminckett\u0151";
                break;
            }
            case 31: {
                string = "harmincegy";
                break;
            }
            case 30: {
                string = "harminc";
                break;
            }
            case 29: {
                string = "huszonkilenc";
                break;
            }
            case 28: {
                string = "huszonnyolc";
                break;
            }
            case 27: {
                string = "huszonh\u00e9t";
                break;
            }
            case 26: {
                string = "huszonhat";
                break;
            }
            case 25: {
                string = "huszon\u00f6t";
                break;
            }
            case 24: {
                string = "huszonn\u00e9gy";
                break;
            }
            case 23: {
                string = "huszonh\u00e1rom";
                break;
            }
            case 22: {
                string = "huszonkett\u0151";
                break;
            }
            case 21: {
                string = "huszonegy";
                break;
            }
            case 20: {
                string = "h\u00fasz";
                break;
            }
            case 19: {
                string = "tizenkilenc";
                break;
            }
            case 18: {
                string = "tizennyolc";
                break;
            }
            case 17: {
                string = "tizenh\u00e9t";
                break;
            }
            case 16: {
                string = "tizenhat";
                break;
            }
            case 15: {
                string = "tizen\u00f6t";
                break;
            }
            case 14: {
                string = "tizenn\u00e9gy";
                break;
            }
            case 13: {
                string = "tizenh\u00e1rom";
                break;
            }
            case 12: {
                string = "tizenk\u00e9t";
                break;
            }
            case 11: {
                string = "tizenegy";
                break;
            }
            case 10: {
                string = "t\u00edz";
                break;
            }
            case 9: {
                string = "kilenc";
                break;
            }
            case 8: {
                string = "nyolc";
                break;
            }
            case 7: {
                string = "h\u00e9t";
                break;
            }
            case 6: {
                string = "hat";
                break;
            }
            case 5: {
                string = "\u00f6t";
                break;
            }
            case 4: {
                string = "n\u00e9gy";
                break;
            }
            case 3: {
                string = "h\u00e1rom";
                break;
            }
            case 2: {
                string = "kett\u0151";
                break;
            }
            case 1: {
                string = "egy";
                break;
            }
            case 0: {
                // The last case needs no break. It is reached when the hour is 0 before noon and
                // the minute is not 15, 30 or 45, in either builder.
                string = "nulla";
            }
        }
        return string;
    }

    /**
     * COMUN goes to hourPhrase and every other Formality value to timePhrase. The first character
     * is then upper-cased.
     */
    @Override
    public String format(Calendar calendar, boolean twentyFourHour, Formality formality, boolean addPeriodo, boolean addItIs, boolean addSegundos) {
        String phrase;
        if (formality == Formality.COMUN) {
            phrase = this.hourPhrase(calendar, addItIs, addPeriodo);
        } else {
            phrase = this.timePhrase(calendar, twentyFourHour, addItIs, addPeriodo);
        }
        String result = phrase;
        // The length check keeps substring(0, 1) from failing on an empty phrase. With the
        // Hungarian locale only the first character changes, so a phrase starting with é begins
        // with É.
        if (phrase.length() > 0) {
            result = phrase.substring(0, 1).toUpperCase(new Locale("hu")) + phrase.substring(1);
        }
        return result;
    }
}
