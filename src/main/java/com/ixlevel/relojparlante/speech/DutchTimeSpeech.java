/*
 * Turns a Calendar into spoken Dutch time text for the TimeFormatter contract. format picks one of
 * two phrasings by formality: COMUN goes through describeTime, which phrases the time around the
 * quarter and half-hour marks as Dutch speech does. Every other formality goes through
 * describeFullHour, which reads the hour and minutes literally. Both paths spell numbers with
 * numberInWords and may append a part of day from partOfDay. format then either prefixes "Het is "
 * or capitalizes the first letter, and no state is kept between calls.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

public class DutchTimeSpeech implements TimeFormatter {

    /**
     * Singular only for exactly 1; any other count, for example 5, gives "minuten".
     */
    private String minuteUnit(int minute) {
        return (minute == 1) ? "minuut" : "minuten";
    }

    // COMUN: describe la hora de forma coloquial
    private String describeTime(Calendar calendar) {
        // HOUR is the 12-hour field (0 to 11), so morning and afternoon share values and only
        // AM_PM tells them apart.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int ampm = calendar.get(Calendar.AM_PM);

        // Midnight and noon both read 0 from HOUR; mapping them to 12 makes the spoken hour
        // "twaalf" and lets the midday and midnight branches test for 12.
        if (hour == 0) hour = 12;

        String hourString;

        if (minute == 15) {
            hourString = "kwart over " + numberInWords(hour);
        } else if (minute == 45) {
            // Phrases past the quarter name the coming hour; 12 is first reset to 0 so that hour +
            // 1 gives 1, e.g. 12:45 becomes "kwart voor een" rather than "kwart voor dertien".
            if (hour == 12) hour = 0;
            hourString = "kwart voor " + numberInWords(hour + 1);
        } else if (minute == 30) {
            if (hour == 12) hour = 0;
            // Dutch "half" names the next hour: 4:30 gives "half vijf".
            hourString = "half " + numberInWords(hour + 1);
        } else if (ampm == Calendar.PM && hour == 12 && minute == 0) {
            hourString = "middag";
        } else if (ampm == Calendar.AM && hour == 12 && minute == 0) {
            hourString = "middernacht";
        } else if (minute == 0) {
            hourString = numberInWords(hour) + " uur";
        } else if (minute <= 14) {
            hourString = numberInWords(minute) + " over " + numberInWords(hour);
        } else if (minute <= 29) {
            if (hour == 12) hour = 0;
            hourString = numberInWords(30 - minute) + " voor half " + numberInWords(hour + 1);
        } else if (minute <= 44) {
            // Minutes 31 to 44 count past that half hour: 3:40 gives 40 - 30 = 10, "tien over half
            // vier".
            if (hour == 12) hour = 0;
            hourString = numberInWords(minute - 30) + " over half " + numberInWords(hour + 1);
        } else {
            // The remaining minutes, 46 to 59, count down to the next full hour: 3:50 gives 60 -
            // 50 = 10, "tien voor vier".
            if (hour == 12) hour = 0;
            hourString = numberInWords(60 - minute) + " voor " + numberInWords(hour + 1);
        }

        return hourString;
    }

    // Resto de formatos: expresa la hora como "drie uur en vijf minuten"
    private String describeFullHour(Calendar calendar, boolean twentyFour) {
        int hour = 0;
        if (twentyFour) {
            // In 24-hour mode the hour runs 0 to 23 and is spoken as is, so midnight reads "nul
            // uur".
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            hour = calendar.get(Calendar.HOUR);
            // 12-hour mode maps HOUR 0 to 12, as describeTime does.
            if (hour == 0) hour = 12;
        }
        int minutes = calendar.get(Calendar.MINUTE);

        String timeString;

        if (minutes == 0) {
            timeString = numberInWords(hour) + " uur";
        } else {
            // 3:05 gives "drie uur en vijf minuten", and 3:01 gives "drie uur en een minuut".
            timeString = numberInWords(hour) + " uur en " + numberInWords(minutes) + " " + minuteUnit(minutes);
        }

        return timeString;
    }

    // Parte del día ("'s morgens", "'s namiddag", "'s avonds" o "'s nachts")
    private String partOfDay(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR);
        int ampm = calendar.get(Calendar.AM_PM);

        String day = "";
        // Split by the 12-hour HOUR and AM_PM: PM 0 to 5 (12:00 to 17:59) is namiddag, PM 6 to 11
        // avonds, AM 6 to 11 morgens and AM 0 to 5 (00:00 to 05:59) nachts.
        if (ampm == Calendar.PM) {
            if (hour < 6)
                day = "'s namiddag";
            else
                day = "'s avonds";
        } else {
            if (hour >= 6)
                day = "'s morgens";
            else
                day = "'s nachts";
        }
        return day;
    }

    // Números en palabras (0-59)
    private String numberInWords(int minute) {
        // Covers 0 to 59, enough for any minute and any HOUR_OF_DAY value; any other number falls
        // to the empty string.
        switch (minute) {
            case 0: return "nul";
            case 1: return "een";
            case 2: return "twee";
            case 3: return "drie";
            case 4: return "vier";
            case 5: return "vijf";
            case 6: return "zes";
            case 7: return "zeven";
            case 8: return "acht";
            case 9: return "negen";
            case 10: return "tien";
            case 11: return "elf";
            case 12: return "twaalf";
            case 13: return "dertien";
            case 14: return "veertien";
            case 15: return "vijftien";
            case 16: return "zestien";
            case 17: return "zeventien";
            case 18: return "achttien";
            case 19: return "negentien";
            case 20: return "twintig";
            case 21: return "eenentwintig";
            case 22: return "tweëntwintig";
            case 23: return "drieëntwintig";
            case 24: return "vierentwintig";
            case 25: return "vijfentwintig";
            case 26: return "zesentwintig";
            case 27: return "zevenentwintig";
            case 28: return "achtentwintig";
            case 29: return "negenentwintig";
            case 30: return "dertig";
            case 31: return "eenendertig";
            case 32: return "tweëndertig";
            case 33: return "drieëndertig";
            case 34: return "vierendertig";
            case 35: return "vijfendertig";
            case 36: return "zesendertig";
            case 37: return "zevenendertig";
            case 38: return "achtendertig";
            case 39: return "negenendertig";
            case 40: return "veertig";
            case 41: return "eenenveertig";
            case 42: return "tweënveertig";
            case 43: return "drieënveertig";
            case 44: return "vierenveertig";
            case 45: return "vijfenveertig";
            case 46: return "zesenveertig";
            case 47: return "zevenenveertig";
            case 48: return "achtenveertig";
            case 49: return "negenenveertig";
            case 50: return "vijftig";
            case 51: return "eenenvijftig";
            case 52: return "tweënvijftig";
            case 53: return "drieënvijftig";
            case 54: return "vierenvijftig";
            case 55: return "vijfenvijftig";
            case 56: return "zesenvijftig";
            case 57: return "zevenenvijftig";
            case 58: return "achtenvijftig";
            case 59: return "negenenvijftig";
            default: return "";
        }
    }

    @Override
    public String format(Calendar calendar, boolean twentyFour, Formality formality, boolean timeSlot, boolean sayNow, boolean showSeconds) {
        String time;

        // Colloquial mode appends a part of day only when the phrase is not noon or midnight,
        // since those words already fix the moment.
        if (formality == Formality.COMUN) {
            time = describeTime(calendar);
            if (timeSlot && !time.startsWith("middernacht") && !time.startsWith("middag")) {
                time += " " + partOfDay(calendar);
            }
        } else {
            time = describeFullHour(calendar, twentyFour);
            // Full mode adds the part of day only for 12-hour output; in 24-hour mode none is
            // appended.
            if (timeSlot && !twentyFour)
                time += " " + partOfDay(calendar);
        }

        String result;

        // With sayNow the phrase follows the capitalized "Het is " and keeps its lowercase start;
        // otherwise its first letter is upper-cased with the Dutch locale, so "kwart over drie"
        // becomes "Kwart over drie".
        if (sayNow) {
            result = "Het is " + time;
        } else if (time.length() > 0) {
            result = time.substring(0, 1).toUpperCase(new Locale("nl")) + time.substring(1);
        } else {
            result = time;
        }

        return result;
    }
}
