/*
 * Turns a Calendar into a spoken Hindi time string for the TimeFormatter interface. format picks a
 * builder by formality: COMUN goes to hourPhrase, which speaks quarter and half hours and counts
 * down to the next hour after the half. Every other formality goes to timePhrase, which states
 * hour and minutes as plain numbers and can add seconds. Both builders spell numbers through
 * numberToWords and can end with a verb chosen to agree with the hour. An optional day-period word
 * or AM/PM prefix goes in front, and format trims the result last so an empty prefix leaves no
 * stray space.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

/**
 * Holds no fields; every method reads only its Calendar and flag arguments, so results depend on
 * nothing but those inputs.
 */
public class HindiTimeFormatter
implements TimeFormatter {

    /**
     * HOUR is 0–11, and 0 is spoken as 12, so hour is always 1–12 below. The verb is appended only
     * when addItIs is set.
     */
    private String hourPhrase(Calendar calendar, boolean addItIs) {
        String phrase;
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);
        // Noon and midnight both read HOUR 0, so after this mapping both become 12 and only amPm
        // tells them apart in the minute-0 branches below.
        if (hour == 0) {
            hour = 12;
        }
        // Singular default verb. It survives only for the two fixed 12 o'clock phrases at minute
        // 0, because every other path overwrites it with hourVerb or with a form that agrees with
        // the next hour.
        String verb = "\u0939\u0948";
        // singular auxiliary for one o'clock, plural otherwise
        String hourVerb = hour == 1 ? "\u0939\u0948" : "\u0939\u0948\u0902";
        // Two labelled blocks stand in for nested ifs: breaking out of notHalfPast goes on to the
        // remaining minute cases, while break phraseDone jumps straight to the verb step at the
        // end.
        phraseDone : {
            StringBuilder stringBuilder;
            notHalfPast : {
                // The base phrase (hour word plus a suffix, one spelling for hour 1 and another
                // for 2–12) is built for every minute. Minute 0 keeps it as is and the half and
                // quarter cases prefix it, while the other cases replace it.
                if (hour == 1) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(this.numberToWords(hour));
                    stringBuilder.append(" \u092c\u091c\u093e");
                    phrase = stringBuilder.toString();
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(this.numberToWords(hour));
                    stringBuilder.append(" \u092c\u091c\u0947");
                    phrase = stringBuilder.toString();
                }
                // Only minute 30 stays inside this block. For example, 1:30 and 2:30 each get a
                // fixed whole phrase, while 7:30 gets the half prefix in front of the base phrase
                // for seven.
                if (minute != 30) break notHalfPast;
                if (hour == 1) {
                    phrase = "\u0921\u0947\u095d \u092c\u091c\u093e";
                } else if (hour == 2) {
                    phrase = "\u0922\u093e\u0908 \u092c\u091c\u0947";
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("\u0938\u093e\u0922\u093c\u0947 ");
                    stringBuilder.append(phrase);
                    phrase = stringBuilder.toString();
                }
                // At the half hour the verb follows the current hour, so 1:30 is the only half
                // hour that keeps the singular form.
                verb = hourVerb;
                break phraseDone;
            }
            // Minutes 1–29 count up from the current hour. At 15 the quarter prefix goes before
            // the base phrase; any other minute, e.g. 4:10, joins the words for four and ten with
            // fixed connector words, so the base phrase is dropped.
            if (minute >= 1 && minute <= 29) {
                if (minute == 15) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("\u0938\u0935\u093e ");
                    stringBuilder.append(phrase);
                    phrase = stringBuilder.toString();
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(this.numberToWords(hour));
                    stringBuilder.append(" \u092c\u091c\u0915\u0930 ");
                    stringBuilder.append(this.numberToWords(minute));
                    stringBuilder.append(" \u092e\u093f\u0928\u091f \u0939\u094b \u0917\u090f");
                    phrase = stringBuilder.toString();
                }
                verb = hourVerb;
            } else if (minute >= 31) {
                // past the half hour the phrase counts towards the next hour
                int nextHour = (hour == 12 ? 0 : hour) + 1;
                // The hour wraps 12 to 1 through 0, so 12:40 gives 1 and 11:40 gives 12, and
                // nextHour is always 1–12. The verb agrees with the next hour: plural, and the
                // one-o'clock form only for a next hour of 1.
                verb = "\u0939\u0948\u0902";
                if (nextHour == 1) {
                    verb = "\u0939\u0948";
                }
                // At quarter to, the suffix after the next-hour word follows nextHour, not hour:
                // 12:45 gives nextHour 1 and the one-o'clock suffix, 3:45 gives 4 and the plural
                // suffix.
                if (minute == 45) {
                    if (nextHour == 1) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("\u092a\u094c\u0928\u0947 ");
                        stringBuilder.append(this.numberToWords(nextHour));
                        stringBuilder.append(" \u092c\u091c\u093e");
                        phrase = stringBuilder.toString();
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("\u092a\u094c\u0928\u0947 ");
                        stringBuilder.append(this.numberToWords(nextHour));
                        stringBuilder.append(" \u092c\u091c\u0947");
                        phrase = stringBuilder.toString();
                    }
                } else {
                    // Other minutes from 31 on speak the minutes still to go: 3:50 gives nextHour
                    // 4 and 60 - 50 = 10. Because minute is 31–59 here, the subtraction always
                    // stays in 1–29, inside numberToWords' range.
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(this.numberToWords(nextHour));
                    stringBuilder.append(" \u092c\u091c\u0928\u0947 \u092e\u0947\u0902 ");
                    stringBuilder.append(this.numberToWords(60 - minute));
                    stringBuilder.append(" \u092c\u093e\u0915\u0940");
                    phrase = stringBuilder.toString();
                }
            } else if (amPm == Calendar.PM && hour == 12) {
                // Only minute 0 reaches these last branches. 12 PM and 12 AM each get a fixed
                // phrase without the hour word, and the verb stays the singular default set at the
                // top.
                phrase = "\u0926\u094b\u092a\u0939\u0930";
            } else if (amPm == Calendar.AM && hour == 12) {
                phrase = "\u0906\u0927\u0940 \u0930\u093e\u0924";
            } else {
                // Any other hour at minute 0, e.g. 5:00, keeps the base phrase and takes the verb
                // agreeing with that hour.
                verb = hourVerb;
            }
        }
        // The nested += inside the ternary just yields the phrase with a space and the verb
        // appended; with addItIs false the phrase is returned bare.
        phrase = addItIs ? phrase += " " + verb : phrase;
        return phrase;
    }

    /**
     * In 24-hour mode (HOUR_OF_DAY, 0–23) only 00:00 becomes 24; 00:05 keeps hour 0 and speaks the
     * zero word. In 12-hour mode HOUR 0 becomes 12.
     */
    private String timePhrase(Calendar calendar, boolean twentyFourHour, boolean addSegundos, boolean addItIs) {
        int hour;
        String phrase;
        int minute = calendar.get(Calendar.MINUTE);
        if (twentyFourHour) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour == 0 && minute == 0) {
                hour = 24;
            }
        } else {
            hour = calendar.get(Calendar.HOUR);
            if (hour == 0) {
                hour = 12;
            }
        }
        // Singular default verb, kept only when the hour is 1 (1:00 or 1:MM, including 01:MM in
        // 24-hour mode); every other hour switches to the plural form.
        String verb = "\u0939\u0948";
        phraseDone : {
            StringBuilder stringBuilder;
            secondsDone : {
                // Unlike hourPhrase there are no quarter, half or countdown forms: minutes are
                // always spoken as a number after the hour, so 10:45 says ten and forty-five.
                if (hour == 1 && minute == 0) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(this.numberToWords(hour));
                    stringBuilder.append(" \u092c\u091c\u093e");
                    phrase = stringBuilder.toString();
                } else if (minute == 0) {
                    phrase = this.numberToWords(hour) + " \u092c\u091c\u0947";
                    verb = "\u0939\u0948\u0902";
                } else {
                    // When minutes follow, the hour part ends in a connector instead of the plain
                    // hour suffix, with one spelling for hour 1 and another for all other hours.
                    if (hour == 1) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(this.numberToWords(hour));
                        stringBuilder.append(" \u092c\u091c\u093e\u0915\u0930");
                        phrase = stringBuilder.toString();
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(this.numberToWords(hour));
                        stringBuilder.append(" \u092c\u091c\u0915\u0930");
                        phrase = stringBuilder.toString();
                        verb = "\u0939\u0948\u0902";
                    }
                    // The minute unit noun has one spelling for exactly 1 minute and another for
                    // 2–59.
                    if (minute == 1) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(phrase);
                        stringBuilder.append(" ");
                        stringBuilder.append(this.numberToWords(minute));
                        stringBuilder.append(" \u092e\u093f\u0928\u091f");
                        phrase = stringBuilder.toString();
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(phrase);
                        stringBuilder.append(" ");
                        stringBuilder.append(this.numberToWords(minute));
                        stringBuilder.append(" \u092e\u093f\u0928\u091f\u094d\u0938");
                        phrase = stringBuilder.toString();
                    }
                }
                // Seconds are added only when requested, and never at minute 0 or second 0:
                // 14:00:30 stays the bare hour phrase, while 14:05:30 appends thirty and a seconds
                // unit.
                if (!addSegundos) break secondsDone;
                int second = calendar.get(Calendar.SECOND);
                if (minute == 0 || second == 0) break secondsDone;
                // One second uses its own unit spelling and break phraseDone skips the append
                // below; seconds 2–59 use the other spelling.
                if (second == 1) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(phrase);
                    stringBuilder.append(" \u0914\u0930 ");
                    stringBuilder.append(this.numberToWords(second));
                    stringBuilder.append(" \u0938\u0947\u0915\u0902\u0921");
                    phrase = stringBuilder.toString();
                    break phraseDone;
                }
                stringBuilder = new StringBuilder();
                stringBuilder.append(phrase);
                stringBuilder.append(" \u0914\u0930 ");
                stringBuilder.append(this.numberToWords(second));
                stringBuilder.append(" \u0938\u0947\u0915\u0923\u094d\u0921");
                phrase = stringBuilder.toString();
            }
        }
        // The verb is appended after any seconds, so it always ends the phrase.
        return addItIs ? phrase + " " + verb : phrase;
    }

    /**
     * Uses HOUR_OF_DAY. Returns an empty string at exactly 00:00 and 12:00, where hourPhrase has
     * fixed phrases; format's trim removes the space this leaves. Hours 0–4 and 23 share one
     * word, 5–11 share one, 12–17 one and 18–22 one.
     */
    private String dayPeriod(Calendar calendar) {
        String period;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour == 0 && minute == 0) {
            period = "";
        } else if (hour >= 5) {
            // This test holds exactly for hours 12–23, so hours 5–11 fall through to the else
            // word.
            if (hour > 10 && hour != 11) {
                // At 12:00 hourPhrase speaks a fixed phrase that is the same string as the 12–17
                // word below, so the period is left empty rather than repeating it.
                if (hour == 12 && minute == 0) {
                    period = "";
                } else if (hour < 18) {
                    period = "\u0926\u094b\u092a\u0939\u0930";
                } else if (hour < 23) {
                    period = "\u0936\u093e\u092e";
                } else {
                    period = "\u0930\u093e\u0924";
                }
            } else {
                period = "\u0938\u0941\u092c\u0939";
            }
        } else {
            period = "\u0930\u093e\u0924";
        }
        return period;
    }

    /**
     * Maps 0–59 to a word with one switch. Callers pass hours 0–24, minutes and seconds 1–59 and
     * remaining minutes 1–29, all in range; any other value takes the default branch and yields an
     * empty string.
     */
    private String numberToWords(int number) {
        String string;
        switch (number) {
            default: {
                string = "";
                break;
            }
            case 59: {
                string = "\u0909\u0928\u0938\u0920";
                break;
            }
            case 58: {
                string = "\u0905\u091f\u094d\u0920\u093e\u0935\u0928";
                break;
            }
            case 57: {
                string = "\u0938\u0924\u094d\u0924\u093e\u0935\u0928";
                break;
            }
            case 56: {
                string = "\u091b\u092a\u094d\u092a\u0928";
                break;
            }
            case 55: {
                string = "\u092a\u091a\u092a\u0928";
                break;
            }
            case 54: {
                string = "\u091a\u094c\u092c\u0928";
                break;
            }
            case 53: {
                string = "\u0924\u093f\u0930\u0947\u092a\u0928";
                break;
            }
            case 52: {
                string = "\u092c\u093e\u0935\u0928";
                break;
            }
            case 51: {
                string = "\u0907\u0915\u094d\u092f\u093e\u092c\u0928";
                break;
            }
            case 50: {
                string = "\u092a\u091a\u093e\u0938";
                break;
            }
            case 49: {
                string = "\u0909\u0928\u091a\u093e\u0938";
                break;
            }
            case 48: {
                string = "\u0905\u0921\u093c\u0924\u093e\u0932\u0940\u0938";
                break;
            }
            case 47: {
                string = "\u0938\u0948\u0902\u0924\u093e\u0932\u0940\u0938";
                break;
            }
            case 46: {
                string = "\u091b\u093f\u092f\u093e\u0932\u0940\u0938";
                break;
            }
            case 45: {
                string = "\u092a\u0948\u0902\u0924\u093e\u0932\u0940\u0938";
                break;
            }
            case 44: {
                string = "\u091a\u094c\u0902\u0924\u093e\u0932\u0940\u0938";
                break;
            }
            case 43: {
                string = "\u0924\u0948\u0902\u0924\u093e\u0932\u0940\u0938";
                break;
            }
            case 42: {
                string = "\u092c\u092f\u093e\u0932\u0940\u0938";
                break;
            }
            case 41: {
                string = "\u0907\u0915\u0924\u093e\u0932\u0940\u0938";
                break;
            }
            case 40: {
                string = "\u091a\u093e\u0932\u0940\u0938";
                break;
            }
            case 39: {
                string = "\u0909\u0928\u0924\u093e\u0932\u0940\u0938";
                break;
            }
            case 38: {
                string = "\u0905\u0921\u093c\u0924\u0940\u0938";
                break;
            }
            case 37: {
                string = "\u0938\u0948\u0902\u0924\u0940\u0938";
                break;
            }
            case 36: {
                string = "\u091b\u0924\u094d\u0924\u0940\u0938";
                break;
            }
            case 35: {
                string = "\u092a\u0948\u0902\u0924\u0940\u0938";
                break;
            }
            case 34: {
                string = "\u091a\u094c\u0902\u0924\u0940\u0938";
                break;
            }
            case 33: {
                string = "\u0924\u0948\u0902\u0924\u0940\u0938";
                break;
            }
            case 32: {
                string = "\u092c\u0924\u094d\u0924\u0940\u0938";
                break;
            }
            case 31: {
                string = "\u0907\u0915\u0924\u0940\u0938";
                break;
            }
            case 30: {
                string = "\u0924\u0940\u0938";
                break;
            }
            case 29: {
                string = "\u0909\u0928\u0924\u0940\u0938";
                break;
            }
            case 28: {
                string = "\u0905\u091f\u094d\u0920\u093e\u0908\u0938";
                break;
            }
            case 27: {
                string = "\u0938\u0924\u094d\u0924\u093e\u0908\u0938";
                break;
            }
            case 26: {
                string = "\u091b\u092c\u094d\u092c\u0940\u0938";
                break;
            }
            case 25: {
                string = "\u092a\u091a\u094d\u091a\u0940\u0938";
                break;
            }
            case 24: {
                string = "\u091a\u094c\u092c\u0940\u0938";
                break;
            }
            case 23: {
                string = "\u0924\u0947\u0908\u0938";
                break;
            }
            case 22: {
                string = "\u092c\u093e\u0908\u0938";
                break;
            }
            case 21: {
                string = "\u0907\u0915\u094d\u0915\u0940\u0938";
                break;
            }
            case 20: {
                string = "\u092c\u0940\u0938";
                break;
            }
            case 19: {
                string = "\u0909\u0928\u094d\u0928\u0940\u0938";
                break;
            }
            case 18: {
                string = "\u0905\u0920\u093e\u0930\u0939";
                break;
            }
            case 17: {
                string = "\u0938\u0924\u094d\u0930\u0939";
                break;
            }
            case 16: {
                string = "\u0938\u094b\u0932\u0939";
                break;
            }
            case 15: {
                string = "\u092a\u0928\u094d\u0926\u094d\u0930\u0939";
                break;
            }
            case 14: {
                string = "\u091a\u094c\u0926\u0939";
                break;
            }
            case 13: {
                string = "\u0924\u0947\u0930\u0939";
                break;
            }
            case 12: {
                string = "\u092c\u093e\u0930\u0939";
                break;
            }
            case 11: {
                string = "\u0917\u094d\u092f\u093e\u0930\u0939";
                break;
            }
            case 10: {
                string = "\u0926\u0938";
                break;
            }
            case 9: {
                string = "\u0928\u094c";
                break;
            }
            case 8: {
                string = "\u0906\u0920";
                break;
            }
            case 7: {
                string = "\u0938\u093e\u0924";
                break;
            }
            case 6: {
                string = "\u091b\u0903";
                break;
            }
            case 5: {
                string = "\u092a\u093e\u0901\u091a";
                break;
            }
            case 4: {
                string = "\u091a\u093e\u0930";
                break;
            }
            case 3: {
                string = "\u0924\u0940\u0928";
                break;
            }
            case 2: {
                string = "\u0926\u094b";
                break;
            }
            case 1: {
                string = "\u090f\u0915";
                break;
            }
            // The last case needs no break. Only timePhrase reaches it, for hour 0 from 00:01 to
            // 00:59 in 24-hour mode, since 12-hour readings map 0 to 12.
            case 0: {
                string = "\u0936\u0942\u0928\u094d\u092f";
            }
        }
        return string;
    }

    /**
     * COMUN uses hourPhrase and any other Formality uses timePhrase. With addPeriodo, COMUN puts
     * dayPeriod's word first; the other path puts one of two fixed AM/PM prefixes first in 12-hour
     * mode and adds nothing in 24-hour mode. addSegundos is passed only to timePhrase.
     */
    @Override
    public String format(Calendar calendar, boolean twentyFourHour, Formality formality, boolean addPeriodo, boolean addItIs, boolean addSegundos) {
        String part;
        String result;
        if (formality == Formality.COMUN) {
            result = this.hourPhrase(calendar, addItIs);
            if (addPeriodo) {
                // The period goes before the whole phrase, trailing verb included. At 00:00 and
                // 12:00 it is empty, leaving a leading space for the final trim.
                part = this.dayPeriod(calendar);
                result = part + " " + result;
            }
        } else {
            result = part = this.timePhrase(calendar, twentyFourHour, addSegundos, addItIs);
            if (addPeriodo) {
                if (twentyFourHour) {
                    result = part;
                } else {
                    // Each prefix already ends in a space, so it is joined to the phrase directly.
                    // The choice follows AM_PM alone, so 12:30 PM gets the PM prefix and 12:30 AM
                    // the AM one.
                    result = calendar.get(Calendar.AM_PM) == Calendar.PM ? "\u0936\u093e\u092e \u0915\u0947 " : "\u0938\u0941\u092c\u0939 \u0915\u0947 ";
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(result);
                    stringBuilder.append(part);
                    result = stringBuilder.toString();
                }
            }
        }
        return result.trim();
    }
}
