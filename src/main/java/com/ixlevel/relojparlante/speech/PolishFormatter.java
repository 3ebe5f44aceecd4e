/*
 * Produces Polish clock phrases from a Calendar. format names noon and midnight itself, sends
 * other COMUN times to buildText, and reads other formalities as an ordinal hour followed by the
 * minute number. It may then add a part of the day and either prefix "Jest" or capitalize. Hours
 * come from two ordinal tables chosen by case, and minutes come from numberWord.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Polish. Hours are feminine ordinals ("dziewiąta"). COMUN reads a 12-hour clock: "kwadrans po
 * dziewiątej", "wpół do dziesiątej", "za kwadrans dziesiąta", "dziesięć po dziewiątej", "za pięć
 * dziesiąta", with "południe" and "północ" named. Other formalities read "<hour> <minutes>".
 */
public class PolishFormatter implements TimeFormatter {

    /**
     * Nominative, 0-23: "jest dziewiąta", "za kwadrans dziesiąta".
     */
    private static final String[] hourWords = {
            "zero", "pierwsza", "druga", "trzecia", "czwarta", "piąta", "szósta", "siódma",
            "ósma", "dziewiąta", "dziesiąta", "jedenasta", "dwunasta", "trzynasta", "czternasta",
            "piętnasta", "szesnasta", "siedemnasta", "osiemnasta", "dziewiętnasta", "dwudziesta",
            "dwudziesta pierwsza", "dwudziesta druga", "dwudziesta trzecia"
    };

    /**
     * Locative and genitive, 1-12: "po dziewiątej", "wpół do dziesiątej".
     */
    private static final String[] hourWordsAfter = {
            "", "pierwszej", "drugiej", "trzeciej", "czwartej", "piątej", "szóstej", "siódmej",
            "ósmej", "dziewiątej", "dziesiątej", "jedenastej", "dwunastej"
    };

    /**
     * Masculine cardinals used for minutes only, 0-19; numberWord combines them with the tens
     * above that.
     */
    private static final String[] numberWords = {
            "zero", "jeden", "dwa", "trzy", "cztery", "pięć", "sześć", "siedem", "osiem",
            "dziewięć", "dziesięć", "jedenaście", "dwanaście", "trzynaście", "czternaście",
            "piętnaście", "szesnaście", "siedemnaście", "osiemnaście", "dziewiętnaście"
    };

    private static final String[] tens = {"", "", "dwadzieścia", "trzydzieści", "czterdzieści", "pięćdziesiąt"};

    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality,
                          boolean addDayPeriod, boolean addJest, boolean showSeconds) {
        int m = cal.get(Calendar.MINUTE);
        String res;
        if (formality == Formality.COMUN) {
            // HOUR runs 0-11, so 0 is twelve, and only 0:00 exactly becomes południe or północ by
            // AM_PM.
            int h = cal.get(Calendar.HOUR);
            if (m == 0 && h == 0) {
                // Południe and północ already tell the part of the day.
                res = (cal.get(Calendar.AM_PM) == Calendar.PM) ? "południe" : "północ";
                addDayPeriod = false;
            } else {
                res = buildText((h == 0) ? 12 : h, m);
            }
        } else {
            // hourWords covers 0-23, so the 24-hour reading indexes it directly: 21:05 reads
            // "dwudziesta pierwsza zero pięć".
            int h = cal.get(twentyFour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!twentyFour && h == 0) h = 12;
            // 9:05 reads "dziewiąta zero pięć".
            res = hourWords[h] + ((m == 0) ? "" : ((m < 10) ? " zero " : " ") + numberWord(m));
            addDayPeriod = addDayPeriod && !twentyFour;
        }
        if (addDayPeriod) {
            res += " " + dayPeriod(cal);
        }
        if (addJest) {
            // The prefix starts with a capital, so no capitalizing is done on this path.
            return "Jest " + res;
        }
        return res.substring(0, 1).toUpperCase(new Locale("pl")) + res.substring(1);
    }

    /**
     * h is 1-12; from the half on, the phrase names the next hour.
     */
    private String buildText(int h, int m) {
        int next = (h == 12) ? 1 : h + 1;
        if (m == 0) {
            return hourWords[h];
        } else if (m == 15) {
            // The quarter past names the current hour in the locative, while the half already
            // names the next hour in the genitive: 9:30 is "wpół do dziesiątej".
            return "kwadrans po " + hourWordsAfter[h];
        } else if (m == 30) {
            return "wpół do " + hourWordsAfter[next];
        } else if (m == 45) {
            return "za kwadrans " + hourWords[next];
        } else if (m < 30) {
            // One minute is "minuta" and other counts use the number: 9:10 gives "dziesięć po
            // dziewiątej".
            return ((m == 1) ? "minuta" : numberWord(m)) + " po " + hourWordsAfter[h];
        }
        // Here m is 31-59 except 45: 9:55 gives "za pięć dziesiąta", 9:59 gives "za minutę
        // dziesiąta", and 12:40 gives "za dwadzieścia pierwsza".
        return "za " + ((m == 59) ? "minutę" : numberWord(60 - m)) + " " + hourWords[next];
    }

    private String numberWord(int n) {
        if (n < 20) {
            return numberWords[n];
        }
        // Tens and units are joined by a space: 25 is "dwadzieścia pięć".
        return tens[n / 10] + ((n % 10 == 0) ? "" : " " + numberWords[n % 10]);
    }

    /**
     * Follows the real time: 22-4 w nocy, 5-8 rano, 9-11 przed południem, 12-17 po południu,
     * 18-21 wieczorem.
     */
    private String dayPeriod(Calendar cal) {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        if (h < 5 || h >= 22) {
            return "w nocy";
        } else if (h < 9) {
            return "rano";
        } else if (h < 12) {
            return "przed południem";
        } else if (h < 18) {
            return "po południu";
        }
        return "wieczorem";
    }
}
