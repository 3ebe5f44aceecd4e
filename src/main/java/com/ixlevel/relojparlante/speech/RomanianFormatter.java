/*
 * Builds Romanian clock phrases from a Calendar, always beginning with "ora" except for noon and
 * midnight. format names those two itself, sends other COMUN times to buildText, and spells other
 * formalities as hour and minutes with the noun "minut". It may then add a part of the day and
 * either prefix "Este" or capitalize.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Romanian. Hours are feminine ("ora una", "ora două"). COMUN reads a 12-hour clock: "ora nouă și
 * un sfert", "ora nouă și jumătate", "ora zece fără un sfert", "ora zece fără cinci", with
 * "prânz" and "miezul nopții" named. Other formalities read "ora <hour> și <minutes> minute".
 */
public class RomanianFormatter implements TimeFormatter {

    /**
     * Feminine forms, shared by hours and minutes; numberWord switches to "unu" only inside
     * compounds.
     */
    private static final String[] numberWords = {
            "zero", "una", "două", "trei", "patru", "cinci", "șase", "șapte", "opt", "nouă",
            "zece", "unsprezece", "douăsprezece", "treisprezece", "paisprezece", "cincisprezece",
            "șaisprezece", "șaptesprezece", "optsprezece", "nouăsprezece"
    };

    private static final String[] tens = {"", "", "douăzeci", "treizeci", "patruzeci", "cincizeci"};

    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality,
                          boolean addDayPeriod, boolean addEsteOra, boolean showSeconds) {
        int m = cal.get(Calendar.MINUTE);
        String res;
        if (formality == Formality.COMUN) {
            // HOUR runs 0-11, so 0 is twelve, and only 0:00 exactly is prânz or miezul nopții,
            // chosen by AM_PM.
            int h = cal.get(Calendar.HOUR);
            if (m == 0 && h == 0) {
                // Prânz and miezul nopții already tell the part of the day.
                res = (cal.get(Calendar.AM_PM) == Calendar.PM) ? "prânz" : "miezul nopții";
                addDayPeriod = false;
            } else {
                res = "ora " + buildText((h == 0) ? 12 : h, m);
            }
        } else {
            int h = cal.get(twentyFour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!twentyFour && h == 0) h = 12;
            // The 24-hour reading uses the hour as it is: 21:21 gives "ora douăzeci și unu și
            // douăzeci și unu de minute".
            res = "ora " + numberWord(h);
            if (m == 1) {
                res += " și un minut";
            } else if (m > 1) {
                // From twenty on the noun takes "de": "cinci minute", "douăzeci de minute".
                res += " și " + numberWord(m) + ((m < 20) ? " minute" : " de minute");
            }
            addDayPeriod = addDayPeriod && !twentyFour;
        }
        if (addDayPeriod) {
            res += " " + dayPeriod(cal);
        }
        if (addEsteOra) {
            // "ora nouă" becomes "Este ora nouă"
            return "Este " + res;
        }
        // Without the prefix the first letter is capitalized, as in "Ora nouă".
        return res.substring(0, 1).toUpperCase(new Locale("ro")) + res.substring(1);
    }

    /**
     * h is 1-12; past the half the minutes are taken from the next hour.
     */
    private String buildText(int h, int m) {
        int next = (h == 12) ? 1 : h + 1;
        if (m == 0) {
            return numberWord(h);
        } else if (m == 15) {
            return numberWord(h) + " și un sfert";
        } else if (m == 30) {
            return numberWord(h) + " și jumătate";
        } else if (m == 45) {
            return numberWord(next) + " fără un sfert";
        } else if (m < 30) {
            // Up to 29 minutes are added to the hour: 9:10 gives "nouă și zece" and 9:01 gives
            // "nouă și un minut".
            return numberWord(h) + " și " + ((m == 1) ? "un minut" : numberWord(m));
        }
        // Here m is 31-59 except 45: 9:50 gives "zece fără zece" and 12:59 gives "una fără un
        // minut".
        return numberWord(next) + " fără " + ((m == 59) ? "un minut" : numberWord(60 - m));
    }

    /**
     * Compounds take "unu": "douăzeci și unu".
     */
    private String numberWord(int n) {
        if (n < 20) {
            return numberWords[n];
        }
        // Covers 0-59: 22 gives "douăzeci și două" and 21 gives "douăzeci și unu".
        return tens[n / 10] + ((n % 10 == 0) ? "" : " și " + ((n % 10 == 1) ? "unu" : numberWords[n % 10]));
    }

    /**
     * Follows the real time: 22-4 noaptea, 5-11 dimineața, 12-17 după-amiaza, 18-21 seara.
     */
    private String dayPeriod(Calendar cal) {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        if (h < 5 || h >= 22) {
            return "noaptea";
        } else if (h < 12) {
            return "dimineața";
        } else if (h < 18) {
            return "după-amiaza";
        }
        return "seara";
    }
}
