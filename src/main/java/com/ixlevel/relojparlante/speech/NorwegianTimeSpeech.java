/*
 * Builds a colloquial Norwegian time phrase from a Calendar, prefixed with "Klokka er ".
 * describeTime chooses the minute phrase and, for phrases that refer to the coming hour, raises
 * the 24-hour value by one. hourWithPartOfDay then looks up the hour word and appends a part of
 * day read from the calendar itself. The two static word tables are indexed directly by those
 * numbers.
 */
package com.ixlevel.relojparlante.speech;

import com.ixlevel.relojparlante.util.TimeUtil;

import java.util.Calendar;

public class NorwegianTimeSpeech implements TimeFormatter {

    /**
     * Indexed by HOUR_OF_DAY, including 24 because describeTime can add one to 23; indexes 0, 12
     * and 24 all read "tolv".
     */
    private static final String[] hourWords = {
        "tolv", "en", "to", "tre", "fire", "fem", "seks", "sju", "\u00e5tte", "ni", "ti", "elleve", "tolv",
        "ett", "to", "tre", "fire", "fem", "seks", "sju", "\u00e5tte", "ni", "ti", "elleve", "tolv"
    };
    /**
     * Indexed by a minute count from 0 to 59; describeTime reads it with the minute itself or with
     * its distance to the half or full hour.
     */
    private static final String[] minuteWords = {
        "null", "en", "to", "tre", "fire", "fem", "seks", "sju", "\u00e5tte", "ni", "ti", "elleve",
        "tolv", "tretten", "fjorten", "femten", "seksten", "sytten", "atten", "nitten", "tjue",
        "tjueen", "Tjue to", "Tjue tre", "tjuefire", "tjuefem", "tjueseks", "tjuesju", "tjue \u00e5tte",
        "tjue ni", "tretti", "trettien", "trettito", "tretti tre", "trettifire", "trettifem", "trettiseks",
        "trettisyv", "tretti\u00e5tte", "trettini", "f\u00f8rti", "f\u00f8rtien", "f\u00f8rtito", "f\u00f8rtitre",
        "f\u00f8rtifire", "f\u00f8rtifem", "f\u00f8rtiseks", "f\u00f8rtisyv", "f\u00f8rti\u00e5tte", "f\u00f8rtini",
        "femti", "femtien", "femtito", "femtitre", "femtifire", "femtifem", "femtiseks", "femtisyv",
        "femti\u00e5tte", "femti ni"
    };

    private String describeTime(Calendar calendar) {

        // The 24-hour value is used directly as an index into hourWords, so no wrap to 12-hour
        // form is needed.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        StringBuilder time = new StringBuilder();

        if (minute != 0) {
            if (minute == 15) {
                time.append("kvart over").append(" ");
            } else if (minute == 45) {
                time.append("kvart p\u00e5").append(" ");
                hour++;
            } else if (minute == 30) {
                time.append("halv").append(" ");
                hour++;
            } else if (minute > 15 && minute < 30) {
                time.append(minuteWords[30 - minute]).append(" ");
                time.append("p\u00e5 halv").append(" ");
                hour++;
            } else if (minute > 30 && minute < 45) {
                time.append(minuteWords[minute - 30]).append(" ");
                time.append("over halv").append(" ");
                hour++;
            } else if (minute < 15) {
                time.append(minuteWords[minute]).append(" ");
                time.append("over").append(" ");
            } else {
                // Minutes 46 to 59 count down to the next full hour: 23:50 gives "ti på" and hour
                // 24, which hourWords reads as "tolv".
                time.append(minuteWords[60 - minute]).append(" ");
                time.append("p\u00e5").append(" ");
                hour++;
            }
        }

        // Receives the possibly advanced hour, while hourWithPartOfDay takes noon, midnight and
        // the part of day from the calendar's own time.
        time.append(hourWithPartOfDay(hour, calendar));

        return time.toString();

    }

    private String hourWithPartOfDay(int hour, Calendar calendar) {

        StringBuilder buffer = new StringBuilder();
        String partOfDay = "";
        // Exactly 12:00 and 00:00 replace the hour word with Middag or Midnatt; at minute 0
        // describeTime added no minute phrase, so that word stands alone after the prefix.
        if (calendar.get(Calendar.HOUR_OF_DAY) == 12 && calendar.get(Calendar.MINUTE) == 0) {
            partOfDay = "Middag";
        } else if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
            partOfDay = "Midnatt";
        } else {
            buffer.append(hourWords[hour]).append(" ");
            // The ranges are tried in order and the first match wins; Natt is used when none of
            // them match.
            if (TimeUtil.isWithinHours(calendar, 6, 9)) {
                partOfDay = " Morgen";
            } else if (TimeUtil.isWithinHours(calendar, 9, 12)) {
                partOfDay = " Formiddag";
            } else if (TimeUtil.isWithinHours(calendar, 12, 18)) {
                partOfDay = " Ettermiddag";
            } else if (TimeUtil.isWithinHours(calendar, 18, 0)) {
                partOfDay = " Kveld";
            } else {
                partOfDay = " Natt";
            }
        }

        buffer.append(partOfDay);
        return buffer.toString();

    }

    @Override
    public String format(Calendar calendar, boolean twentyFour, Formality formality, boolean timeSlot, boolean sayNow, boolean showSeconds) {
        // Every call takes the colloquial path and adds the prefix; the result gets no further
        // capitalization.
        String time = describeTime(calendar);
        return "Klokka er " + time;
    }

}
