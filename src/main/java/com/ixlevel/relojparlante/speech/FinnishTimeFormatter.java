/*
 * Turns a Calendar's hour and minute into a spoken Finnish phrase that starts with "kello on ".
 * format prefixes the phrase built by buildText, which picks a pattern by minute: full hour,
 * quarter past, half toward the next hour, quarter to, or a counted number of minutes past or to.
 * For the hour it asks hourName, which reads the calendar again to swap in the words for exactly
 * noon and midnight and otherwise indexes hourWords, so every hour argument must stay in 0–24.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

public class FinnishTimeFormatter implements TimeFormatter {
    @Override
    public String format(Calendar cal,
                          boolean twentyFour,
                          Formality formality,
                          boolean includePeriod,
                          boolean addKelloOn,
                          boolean showSeconds) {
        String base = "kello on ";
        return base + buildText(cal);
    }

    private String buildText(Calendar cal) {
        // HOUR_OF_DAY gives 0–23, so the hour table is indexed as a 24-hour clock, with 13 and 1
        // mapping to the same word.
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);

        return switch (m) {
            case 0 -> hourName(h, cal);
            case 15 -> "varttia yli" + " " + hourName(h, cal);
            // Half and quarter-to name the coming hour, so h + 1 reaches 24 at 23:30 or 23:45, and
            // hourWords has a 25th entry for that index.
            case 30 -> "puoli" + " " + hourName(h + 1, cal);
            case 45 -> "varttia vaille" + " " + hourName(h + 1, cal);
            default -> {
                // Minutes 16–29 count forward from the current hour; 13:20 gives minuteWords[20] +
                // " yli " + hourWords[13].
                if (m > 15 && m < 30) {
                    yield minuteWords[m] + " " + "yli" + " " + hourName(h, cal);
                } else if (m > 30 && m < 45) {
                    // Minutes 31–44 count back from the next hour; 10:40 gives 60 − 40 = 20, so
                    // minuteWords[20] + " vaille " + hourWords[11].
                    yield minuteWords[60 - m] + " " + "vaille" + " " + hourName(h + 1, cal);
                } else if (m < 15) {
                    // Minutes 1–14 also count forward from the current hour.
                    yield minuteWords[m] + " " + "yli" + " " + hourName(h, cal);
                } else {
                    // Only minutes 46–59 reach here, and they are counted back from the next hour.
                    yield minuteWords[60 - m] + " " + "vaille" + " " + hourName(h + 1, cal);
                }
            }
        };
    }

    private String hourName(int h, Calendar cal) {
        // These tests read the calendar, not the h argument, so the special words appear only at
        // exactly 12:00 or 00:00; at 11:30 the call with h = 12 still gets the plain number word.
        boolean midday = (cal.get(Calendar.HOUR_OF_DAY) == 12 && cal.get(Calendar.MINUTE) == 0);
        boolean midnight = (cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0);

        String hourName;
        if (midday) hourName = "keskipäivä";
        else if (midnight) hourName = "Keskiyö";
        else hourName = hourWords[h];
        return hourName;
    }

    /**
     * Indexed by 0–24, with entries repeating every twelve, so 0, 12 and 24 share a word, as do 1
     * and 13.
     */
    private static final String[] hourWords = {
            "kaksitoista",
            "yksi",
            "kaksi",
            "kolme",
            "neljä",
            "viisi",
            "kuusi",
            "seitsemän",
            "kahdeksan",
            "yhdeksän",
            "kymmenen",
            "yksitoista",
            "kaksitoista",
            "yksi",
            "kaksi",
            "kolme",
            "neljä",
            "viisi",
            "kuusi",
            "seitsemän",
            "kahdeksan",
            "yhdeksän",
            "kymmenen",
            "yksitoista",
            "kaksitoista"
    };

    /**
     * Indexed by minute, or by 60 − m in the counting-back cases, which keeps that index in 1–29.
     */
    private static final String[] minuteWords = {
            "nolla",
            "yksi",
            "kaksi",
            "kolme",
            "neljä",
            "viisi",
            "kuusi",
            "seitsemän",
            "kahdeksan",
            "yhdeksän",
            "kymmentä",
            "yksitoista",
            "kaksitoista",
            "kolmetoista",
            "neljätoista",
            "viisitoista",
            "kuusitoista",
            "seitsemäntoista",
            "kahdeksantoista",
            "yhdeksäntoista",
            "kaksikymmentä",
            "kaksikymmentäyksi",
            "kaksikymmentäkaksi",
            "kaksikymmentäkolme",
            "kaksikymmentäneljä",
            "kaksikymmentäviisi",
            "kaksikymmentäkuusi",
            "kaksikymmentäseitsemän",
            "kaksikymmentäkahdeksan",
            "kaksikymmentäyhdeksän",
            "kolmekymmentä",
            "kolmekymmentäyksi",
            "kolmekymmentäkaksi",
            "kolmekymmentäkolme",
            "kolmekymmentäneljä",
            "kolmekymmentäviisi",
            "kolmekymmentäkuusi",
            "kolmekymmentäseitsemän",
            "kolmekymmentäkahdeksan",
            "kolmekymmentäyhdeksän",
            "neljäkymmentä",
            "neljäkymmentäyksi",
            "neljäkymmentäkaksi",
            "neljäkymmentäkolme",
            "neljäkymmentäneljä",
            "neljäkymmentäviisi",
            "neljäkymmentäkuusi",
            "neljäkymmentäseitsemän",
            "neljäkymmentäkahdeksan",
            "neljäkymmentäyhdeksän",
            "viisikymmentä",
            "viisikymmentäyksi",
            "viisikymmentäkaksi",
            "viisikymmentäkolme",
            "viisikymmentäneljä",
            "viisikymmentäviisi",
            "viisikymmentäkuusi",
            "viisikymmentäseitsemän",
            "viisikymmentäkahdeksan",
            "viisikymmentäyhdeksän"
    };
}
