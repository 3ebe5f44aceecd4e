/*
 * Turns the hour and minute of a Calendar into English words. format handles noon and midnight
 * itself, passes other COMUN times to buildText, and reads other formalities as hour plus minutes.
 * Both paths may then add a part of the day and end with either the "It's" prefix or a capital
 * first letter, with numberWord and minutesPhrase supplying the numbers.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * English, and the fallback for every language the factory does not know. COMUN gives quarter and
 * half phrases on a 12-hour clock; other formalities read "<hour> <minutes>".
 */
public class DefaultFormatter implements TimeFormatter {

    private static final String[] ones = {
            "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
            "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"
    };

    /**
     * The two empty entries let numberWord index by n / 10 directly; below 20 the ones table is
     * used instead.
     */
    private static final String[] tens = {"", "", "twenty", "thirty", "forty", "fifty"};

    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality,
                          boolean addDayPeriod, boolean addItIs, boolean showSeconds) {
        int m = cal.get(Calendar.MINUTE);
        String res;
        if (formality == Formality.COMUN) {
            // HOUR runs 0-11, so 0 stands for twelve: 0:00 exactly is noon or midnight by AM_PM,
            // while 12:20 becomes "twenty past twelve".
            int h = cal.get(Calendar.HOUR);
            if (m == 0 && h == 0) {
                // Noon and midnight already tell the part of the day.
                res = (cal.get(Calendar.AM_PM) == Calendar.PM) ? "noon" : "midnight";
                addDayPeriod = false;
            } else {
                res = buildText(h == 0 ? 12 : h, m);
            }
        } else {
            int h = cal.get(twentyFour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!twentyFour && h == 0) h = 12;
            // Whole hours read "nine o'clock"; in 24-hour mode 21:30 reads "twenty-one thirty".
            if (m == 0) {
                res = numberWord(h) + " o'clock";
            } else {
                // 10:05 reads "ten oh five".
                res = numberWord(h) + (m < 10 ? " oh " : " ") + numberWord(m);
            }
            // The 24-hour reading already tells the part of the day.
            addDayPeriod = addDayPeriod && !twentyFour;
        }
        if (addDayPeriod) {
            res += " " + dayPeriod(cal);
        }
        if (addItIs) {
            // The prefix supplies the capital, so the capital step below is not needed.
            return "It's " + res;
        }
        return res.substring(0, 1).toUpperCase(Locale.ENGLISH) + res.substring(1);
    }

    /**
     * h is 1-12. Past the half the minutes count down to the next hour, which wraps 12 to 1.
     */
    private String buildText(int h, int m) {
        int next = (h == 12) ? 1 : h + 1;
        if (m == 0) {
            return numberWord(h) + " o'clock";
        } else if (m == 15) {
            return "quarter past " + numberWord(h);
        } else if (m == 30) {
            return "half past " + numberWord(h);
        } else if (m == 45) {
            return "quarter to " + numberWord(next);
        } else if (m < 30) {
            return minutesPhrase(m) + " past " + numberWord(h);
        }
        return minutesPhrase(60 - m) + " to " + numberWord(next);
    }

    /**
     * Multiples of five drop the word "minutes": "ten past", but "seven minutes past".
     */
    private String minutesPhrase(int m) {
        if (m % 5 == 0) {
            return numberWord(m);
        }
        return numberWord(m) + (m == 1 ? " minute" : " minutes");
    }

    /**
     * Follows the real time: 0-5 night, 6-11 morning, 12-17 afternoon, 18-20 evening, 21-23
     * night.
     */
    private String dayPeriod(Calendar cal) {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        if (h < 6 || h >= 21) {
            return "at night";
        } else if (h < 12) {
            return "in the morning";
        } else if (h < 18) {
            return "in the afternoon";
        }
        return "in the evening";
    }

    /**
     * 0-59 in words, e.g. 42 is "forty-two".
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ones[n];
        }
        // Covers 0-59: 42 gives tens[4] "forty", a hyphen and ones[2] "two".
        return tens[n / 10] + (n % 10 == 0 ? "" : "-" + ones[n % 10]);
    }
}
