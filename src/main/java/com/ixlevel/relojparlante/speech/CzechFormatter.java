/*
 * Builds the Czech reading of a Calendar's hour and minute. format picks the phrase by formality,
 * may then add a part of the day, and finally either prepends a verb chosen from countedHours or
 * capitalizes the first letter. All words come from three arrays handed to the constructor, which
 * SlovakFormatter fills with its own, so every helper reads them by fixed index.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Czech. COMUN reads a 12-hour clock: "čtvrt na deset", "půl desáté", "tři čtvrtě na deset",
 * "devět hodin deset minut", with "poledne" and "půlnoc" named. Other formalities read "<hours>
 * hodin <minutes> minut". Hodina and minuta agree with their number, and so does the verb: "je
 * jedna hodina", "jsou dvě hodiny", "je pět hodin". SlovakFormatter reads the same way with its
 * own words.
 */
public class CzechFormatter implements TimeFormatter {

    /**
     * Entries 0-19 are the numbers themselves and 20-23 are the tens from twenty to fifty, which
     * numberWord reaches as numbers[18 + n / 10].
     */
    private static final String[] czechNumbers = {
            "nula", "jedna", "dvě", "tři", "čtyři", "pět", "šest", "sedm", "osm", "devět",
            "deset", "jedenáct", "dvanáct", "třináct", "čtrnáct", "patnáct", "šestnáct",
            "sedmnáct", "osmnáct", "devatenáct", "dvacet", "třicet", "čtyřicet", "padesát"
    };

    /**
     * The coming hour after "půl", 1-12: "půl desáté".
     */
    private static final String[] czechHalfHours = {
            "", "jedné", "druhé", "třetí", "čtvrté", "páté", "šesté", "sedmé", "osmé", "deváté",
            "desáté", "jedenácté", "dvanácté"
    };

    /**
     * Quarter past, half, three quarters, noon, midnight, the two verbs, hodina's and minuta's
     * three forms, the joiner of tens and units, "jednu" after "na", and the five parts of the
     * day (night, morning, forenoon, afternoon, evening).
     */
    private static final String[] czechWords = {
            "čtvrt na ", "půl ", "tři čtvrtě na ", "poledne", "půlnoc", "Je ", "Jsou ",
            "hodina", "hodiny", "hodin", "minuta", "minuty", "minut", " ", "jednu",
            "v noci", "ráno", "dopoledne", "odpoledne", "večer"
    };

    /**
     * 0-19, then the tens 20-50.
     */
    private final String[] numbers;
    private final String[] halfHours;
    /**
     * The helpers read fixed positions 0-19 of this array, so any array given to the constructor
     * must keep this order and length.
     */
    private final String[] words;

    public CzechFormatter() {
        this(czechNumbers, czechHalfHours, czechWords);
    }

    protected CzechFormatter(String[] numbers, String[] halfHours, String[] words) {
        this.numbers = numbers;
        this.halfHours = halfHours;
        this.words = words;
    }

    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality,
                          boolean addDayPeriod, boolean addJe, boolean showSeconds) {
        int m = cal.get(Calendar.MINUTE);
        // The verb agrees with the hours when the sentence starts with them: "jsou dvě hodiny".
        int countedHours = 0;
        String res;
        if (formality == Formality.COMUN) {
            // HOUR runs 0-11, so 0 becomes 12 and next wraps 12 to 1: 12:15 reads "čtvrt na
            // jednu".
            int h = cal.get(Calendar.HOUR);
            if (h == 0) h = 12;
            int next = (h == 12) ? 1 : h + 1;
            // Only twelve sharp is named, with PM giving words[3] and AM giving words[4]; 12:05
            // falls to the hour-and-minute reading.
            if (m == 0 && h == 12) {
                // Poledne and půlnoc already tell the part of the day.
                res = (cal.get(Calendar.AM_PM) == Calendar.PM) ? words[3] : words[4];
                addDayPeriod = false;
            } else if (m == 15) {
                res = words[0] + onHour(next);
            } else if (m == 30) {
                res = words[1] + halfHours[next];
            } else if (m == 45) {
                res = words[2] + onHour(next);
            } else {
                res = hoursAndMinutes(h, m);
                countedHours = h;
            }
        } else {
            int h = cal.get(twentyFour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!twentyFour && h == 0) h = 12;
            res = hoursAndMinutes(h, m);
            countedHours = h;
            addDayPeriod = addDayPeriod && !twentyFour;
        }
        if (addDayPeriod) {
            res += " " + dayPeriod(cal);
        }
        if (addJe) {
            // Only 2-4 take the plural verb: 3:10 gives "Jsou tři hodiny deset minut", while 5:10
            // and every quarter phrase take "Je". The verb already starts with a capital, so the
            // capital step below is skipped.
            return ((countedHours >= 2 && countedHours <= 4) ? words[6] : words[5]) + res;
        }
        return res.substring(0, 1).toUpperCase(new Locale("cs")) + res.substring(1);
    }

    /**
     * "devět hodin", "dvě hodiny deset minut", "jedna hodina jedna minuta".
     */
    private String hoursAndMinutes(int h, int m) {
        // agree(h, 7) picks hodina, hodiny or hodin, and whole hours leave the minutes out: 9:00
        // is "devět hodin" and 9:21 is "devět hodin dvacet jedna minut".
        String res = numberWord(h) + " " + agree(h, 7);
        if (m > 0) {
            res += " " + numberWord(m) + " " + agree(m, 10);
        }
        return res;
    }

    /**
     * The coming hour after "na": "čtvrt na jednu", "čtvrt na deset".
     */
    private String onHour(int h) {
        // One takes the accusative "jednu" after "na"; every other hour uses the plain number.
        return (h == 1) ? words[14] : numberWord(h);
    }

    /**
     * One of the three forms starting at words[first]: 1, 2-4, or any other number.
     */
    private String agree(int n, int first) {
        if (n == 1) {
            return words[first];
        }
        return words[(n >= 2 && n <= 4) ? first + 1 : first + 2];
    }

    private String numberWord(int n) {
        if (n < 20) {
            return numbers[n];
        }
        // Valid for 0-59: 25 gives numbers[20] "dvacet", the joiner and "pět", while 40 gives
        // numbers[22] "čtyřicet" alone.
        return numbers[18 + n / 10] + ((n % 10 == 0) ? "" : words[13] + numbers[n % 10]);
    }

    /**
     * Follows the real time: 22-4 night, 5-8 morning, 9-11 forenoon, 12-17 afternoon, 18-21
     * evening.
     */
    private String dayPeriod(Calendar cal) {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        if (h < 5 || h >= 22) {
            return words[15];
        } else if (h < 9) {
            return words[16];
        } else if (h < 12) {
            return words[17];
        } else if (h < 18) {
            return words[18];
        }
        return words[19];
    }
}
