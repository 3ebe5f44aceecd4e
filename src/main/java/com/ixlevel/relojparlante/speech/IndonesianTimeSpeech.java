/*
 * Turns a Calendar into spoken Indonesian time text for the TimeFormatter contract. format sends
 * COMUN formality to describeHour, which uses quarter, half and "kurang" phrasing relative to the
 * nearest hour. Every other formality goes to describeHourMinuteSecond, which reads the hour, the
 * minutes and, optionally, the seconds literally. Each path spells numbers through numberInWords,
 * may add a period word through appendDayPeriod and attaches the "Sekarang " prefix itself before
 * format capitalizes the result. No state is kept between calls.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Every branch builds lowercase text, and format capitalizes only the first letter at the end.
 */
public class IndonesianTimeSpeech implements TimeFormatter {

    // COMUN (ej: "Jam dua lewat lima")
    private String describeHour(Calendar calendar, boolean sayNow, boolean timeSlot) {
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);

        // HOUR returns 0 for both midnight and noon; mapping to 12 gives the spoken hour "dua
        // belas" and lets the minute-0 branch detect noon and midnight.
        if (hour == 0) hour = 12;

        String timeString;

        if (minute == 15) {
            timeString = "jam " + numberInWords(hour) + " semperempat";
        } else if (minute == 45) {
            // Phrases before the hour name the next hour through nextHour: 2:45 gives "jam tiga
            // kurang semperempat".
            timeString = "jam " + numberInWords(nextHour(hour)) + " kurang semperempat";
        } else if (minute == 30) {
            // setengah also names the coming hour: 2:30 gives "jam setengah tiga".
            timeString = "jam setengah " + numberInWords(nextHour(hour));
        } else if (minute >= 1 && minute <= 29) {
            timeString = "jam " + numberInWords(hour) + " lewat " + numberInWords(minute);
        } else if (minute >= 31) {
            timeString = "jam " + numberInWords(nextHour(hour)) + " kurang " + numberInWords(60 - minute);
        } else {
            // Si minutos == 0
            if (amPm == Calendar.PM && hour == 12)
                timeString = "tengah hari";
            else if (amPm == Calendar.AM && hour == 12)
                timeString = "tengah malam";
            else
                timeString = "jam " + numberInWords(hour);
        }

        if (timeSlot) {
            // appendDayPeriod reads the calendar, not the hour that was spoken, so 5:45 AM gives
            // "jam enam kurang semperempat malam".
            timeString = appendDayPeriod(calendar, timeString);
        }

        if (sayNow) {
            // The prefix is attached after the period word so that it lands at the front; its
            // capital S makes the later capitalization in format a no-op here.
            timeString = "Sekarang " + timeString;
        }

        return timeString;
    }

    // Resto de formatos (ej: "Jam dua lima")
    private String describeHourMinuteSecond(Calendar calendar, boolean twentyFour, boolean showSeconds, boolean sayNow, boolean timeSlot) {
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);

        // 24-hour mode replaces the value with HOUR_OF_DAY (0 to 23), so midnight reads "jam nol";
        // only 12-hour mode maps 0 to 12.
        if (twentyFour) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12;
        }

        String timeString = "jam " + numberInWords(hour);

        // Minute 0 adds no minute word, so 3:00 reads "jam tiga".
        if (minute > 0) {
            timeString += " " + numberInWords(minute);
        }

        if (showSeconds) {
            int seconds = calendar.get(Calendar.SECOND);
            // Zero seconds add nothing. " minit" marks the minute only when one was spoken:
            // 3:05:20 gives "jam tiga lima minit dan dua puluh detik", while 3:00:20 gives "jam
            // tiga dan dua puluh detik".
            if (seconds != 0) {
                if (minute > 0)
                    timeString += " minit";
                timeString += " dan " + numberInWords(seconds) + " detik";
            }
        }

        // The period word is added only to 12-hour output.
        if (timeSlot && !twentyFour) {
            timeString = appendDayPeriod(calendar, timeString);
        }

        if (sayNow) {
            timeString = "Sekarang " + timeString;
        }

        return timeString;
    }

    // Agrega "pagi", "siang", "sore" o "malam"
    private String appendDayPeriod(Calendar calendar, String timeString) {
        int hour = calendar.get(Calendar.HOUR);
        int amPm = calendar.get(Calendar.AM_PM);

        // Mapping HOUR 0 to 12 lets the malam test below catch midnight (AM) and the siang test
        // catch noon (PM).
        if (hour == 0) hour = 12;

        // Phrases that already name noon or midnight get no period word; only describeHour
        // produces them.
        if (timeString.contains("tengah hari") || timeString.contains("tengah malam")) {
            // No agregar nada si ya menciona el momento del día
        } else if ((hour <= 5 || hour == 12) && amPm == Calendar.AM
                || hour >= 9 && hour <= 11 && amPm == Calendar.PM) {
            // Malam covers AM hours 12 and 1 to 5 (00:00 to 05:59) and PM 9 to 11 (21:00 to
            // 23:59).
            timeString += " malam";
        } else if (hour >= 6 && hour <= 10 && amPm == Calendar.AM) {
            // Pagi covers 06:00 to 10:59.
            timeString += " pagi";
        } else if (hour == 11 || hour == 12 || hour <= 4) {
            // Reached by 11 AM, and by 12 to 4 PM; the earlier branches take every other such hour.
            timeString += " siang";
        } else if (hour >= 5 && hour <= 8) {
            // Sore is reached only by PM 5 to 8 (17:00 to 20:59), since AM 5 goes to malam and AM
            // 6 to 8 go to pagi.
            timeString += " sore";
        }

        return timeString;
    }

    // Siguiente hora (12 → 1)
    private int nextHour(int hour) {
        // 12 wraps to 1 by resetting to 0 first; 11 becomes 12.
        if (hour == 12) hour = 0;
        return hour + 1;
    }

    // Números en palabras (0-59)
    private String numberInWords(int n) {
        // Covers 0 to 59, which spans minutes, seconds and HOUR_OF_DAY; any other value gives the
        // empty string.
        switch (n) {
            case 0: return "nol";
            case 1: return "satu";
            case 2: return "dua";
            case 3: return "tiga";
            case 4: return "empat";
            case 5: return "lima";
            case 6: return "enam";
            case 7: return "tujuh";
            case 8: return "delapan";
            case 9: return "sembilan";
            case 10: return "sepuluh";
            case 11: return "sebelas";
            case 12: return "dua belas";
            case 13: return "tiga belas";
            case 14: return "empat belas";
            case 15: return "lima belas";
            case 16: return "enam belas";
            case 17: return "tujuh belas";
            case 18: return "delapan belas";
            case 19: return "sembilan belas";
            case 20: return "dua puluh";
            case 21: return "dua puluh satu";
            case 22: return "dua puluh dua";
            case 23: return "dua puluh tiga";
            case 24: return "dua puluh empat";
            case 25: return "dua puluh lima";
            case 26: return "dua puluh enam";
            case 27: return "dua puluh tujuh";
            case 28: return "dua puluh delapan";
            case 29: return "dua puluh sembilan";
            case 30: return "tiga puluh";
            case 31: return "tiga puluh satu";
            case 32: return "tiga puluh dua";
            case 33: return "tiga puluh tiga";
            case 34: return "tiga puluh empat";
            case 35: return "tiga puluh lima";
            case 36: return "tiga puluh enam";
            case 37: return "tiga puluh tujuh";
            case 38: return "tiga puluh delapan";
            case 39: return "tiga puluh sembilan";
            case 40: return "empat puluh";
            case 41: return "empat puluh satu";
            case 42: return "empat puluh dua";
            case 43: return "empat puluh tiga";
            case 44: return "empat puluh empat";
            case 45: return "empat puluh lima";
            case 46: return "empat puluh enam";
            case 47: return "empat puluh tujuh";
            case 48: return "empat puluh delapan";
            case 49: return "empat puluh sembilan";
            case 50: return "lima puluh";
            case 51: return "lima puluh satu";
            case 52: return "lima puluh dua";
            case 53: return "lima puluh tiga";
            case 54: return "lima puluh empat";
            case 55: return "lima puluh lima";
            case 56: return "lima puluh enam";
            case 57: return "lima puluh tujuh";
            case 58: return "lima puluh delapan";
            case 59: return "lima puluh sembilan";
            default: return "";
        }
    }

    @Override
    public String format(Calendar calendar, boolean twentyFour, Formality formality, boolean timeSlot, boolean sayNow, boolean showSeconds) {
        String timeString;

        if (formality == Formality.COMUN) {
            timeString = describeHour(calendar, sayNow, timeSlot);
        } else {
            timeString = describeHourMinuteSecond(calendar, twentyFour, showSeconds, sayNow, timeSlot);
        }

        // Capitalizar primera letra
        if (timeString.length() > 0)
            timeString = timeString.substring(0, 1).toUpperCase(new Locale("id")) + timeString.substring(1);
        else
            timeString = timeString.trim();

        return timeString;
    }
}
