/*
 * Builds Russian clock phrases from a Calendar. format names noon and midnight itself, sends other
 * COMUN times to buildText, and otherwise reads hours and minutes with counted nouns. It may then
 * add a part of the day and either prefix "Сейчас" or capitalize. plural chooses every noun form,
 * minutes makes the number feminine, and the genitive tables serve the "без" and ordinal phrases.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Russian. COMUN reads a 12-hour clock toward the next hour: "десять минут десятого", "четверть
 * десятого", "половина десятого", "без четверти десять", "без пяти десять", with "полдень" and
 * "полночь" named. Other formalities read "<hours> часов <minutes> минут". Час and минута agree
 * with their number.
 */
public class RussianFormatter implements TimeFormatter {

    private static final String[] numberWords = {
            "ноль", "один", "два", "три", "четыре", "пять", "шесть", "семь", "восемь", "девять",
            "десять", "одиннадцать", "двенадцать", "тринадцать", "четырнадцать", "пятнадцать",
            "шестнадцать", "семнадцать", "восемнадцать", "девятнадцать"
    };

    private static final String[] tens = {"", "", "двадцать", "тридцать", "сорок", "пятьдесят"};

    /**
     * Genitive of the minutes left, 1-29, after "без": "без пяти", "без одной минуты".
     */
    private static final String[] numberWordsGenitive = {
            "", "одной", "двух", "трёх", "четырёх", "пяти", "шести", "семи", "восьми", "девяти",
            "десяти", "одиннадцати", "двенадцати", "тринадцати", "четырнадцати", "пятнадцати",
            "шестнадцати", "семнадцати", "восемнадцати", "девятнадцати"
    };

    /**
     * Genitive ordinals of the coming hour, 1-12: "половина десятого".
     */
    private static final String[] hourOrdinals = {
            "", "первого", "второго", "третьего", "четвёртого", "пятого", "шестого", "седьмого",
            "восьмого", "девятого", "десятого", "одиннадцатого", "двенадцатого"
    };

    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality,
                          boolean addDayPeriod, boolean addSeichas, boolean showSeconds) {
        int m = cal.get(Calendar.MINUTE);
        String res;
        if (formality == Formality.COMUN) {
            // HOUR runs 0-11, so 0 is twelve, and only 0:00 exactly is полдень or полночь by
            // AM_PM.
            int h = cal.get(Calendar.HOUR);
            if (m == 0 && h == 0) {
                // Полдень and полночь already tell the part of the day.
                res = (cal.get(Calendar.AM_PM) == Calendar.PM) ? "полдень" : "полночь";
                addDayPeriod = false;
            } else {
                res = buildText((h == 0) ? 12 : h, m);
            }
        } else {
            int h = cal.get(twentyFour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!twentyFour && h == 0) h = 12;
            // Both numbers stay in the nominative: 21:22 gives "двадцать один час двадцать две
            // минуты" and 0:05 gives "ноль часов пять минут".
            res = numberWord(h) + " " + plural(h, "час", "часа", "часов");
            if (m > 0) {
                res += " " + minutes(m);
            }
            addDayPeriod = addDayPeriod && !twentyFour;
        }
        if (addDayPeriod) {
            res += " " + dayPeriod(cal);
        }
        if (addSeichas) {
            return "Сейчас " + res;
        }
        return res.substring(0, 1).toUpperCase(new Locale("ru")) + res.substring(1);
    }

    /**
     * h is 1-12. Minutes past the hour are counted into the next one ("пять минут десятого");
     * past the half they are taken from it ("без пяти десять").
     */
    private String buildText(int h, int m) {
        int next = (h == 12) ? 1 : h + 1;
        if (m == 0) {
            // One o'clock is "час" with no number; otherwise plural agrees, as in "два часа" and
            // "пять часов".
            return (h == 1) ? "час" : numberWord(h) + " " + plural(h, "час", "часа", "часов");
        } else if (m == 15) {
            // The quarter and half count into the next hour: 9:15 gives "четверть десятого" and
            // 12:30 gives "половина первого".
            return "четверть " + hourOrdinals[next];
        } else if (m == 30) {
            return "половина " + hourOrdinals[next];
        } else if (m == 45) {
            return "без четверти " + hourName(next);
        } else if (m < 30) {
            // 9:10 gives "десять минут десятого" and 9:21 gives "двадцать одна минута десятого".
            return minutes(m) + " " + hourOrdinals[next];
        }
        int left = 60 - m;
        // left is 1-29, and from 20 on it is built from "двадцати": 9:33 leaves 27, read as
        // "двадцати семи".
        String genitive = (left < 20) ? numberWordsGenitive[left]
                : "двадцати" + ((left == 20) ? "" : " " + numberWordsGenitive[left - 20]);
        // Round numbers drop "минут": "без двадцати десять", "без двух минут десять".
        return "без " + genitive + ((left % 5 == 0) ? "" : " " + plural(left, "минуты", "минут", "минут"))
                + " " + hourName(next);
    }

    /**
     * "час" alone for one o'clock: "без четверти час".
     */
    private String hourName(int h) {
        return (h == 1) ? "час" : numberWord(h);
    }

    /**
     * Минута is feminine: "одна минута", "две минуты", "двадцать пять минут".
     */
    private String minutes(int m) {
        // The anchored patterns change only the last word: 21 becomes "двадцать одна" and 22
        // becomes "двадцать две", while 12 is left alone.
        String word = numberWord(m).replaceAll("один$", "одна").replaceAll("два$", "две");
        return word + " " + plural(m, "минута", "минуты", "минут");
    }

    /**
     * The noun form for n: one for 1, 21, 31...; few for 2-4, 22-24...; many otherwise, 11-14
     * included.
     */
    private String plural(int n, String one, String few, String many) {
        // Traced: 21 gives one, 11 gives many through the % 100 check, 23 gives few, and 13 gives
        // many since 12-14 are excluded.
        if (n % 10 == 1 && n % 100 != 11) {
            return one;
        } else if (n % 10 >= 2 && n % 10 <= 4 && (n % 100 < 12 || n % 100 > 14)) {
            return few;
        }
        return many;
    }

    private String numberWord(int n) {
        if (n < 20) {
            return numberWords[n];
        }
        // Tens and units are joined by a space: 45 is "сорок пять".
        return tens[n / 10] + ((n % 10 == 0) ? "" : " " + numberWords[n % 10]);
    }

    /**
     * Follows the real time: 0-3 ночи, 4-11 утра, 12-16 дня, 17-23 вечера.
     */
    private String dayPeriod(Calendar cal) {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        if (h < 4) {
            return "ночи";
        } else if (h < 12) {
            return "утра";
        } else if (h < 17) {
            return "дня";
        }
        return "вечера";
    }
}
