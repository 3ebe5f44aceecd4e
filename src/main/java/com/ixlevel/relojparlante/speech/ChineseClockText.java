/*
 * Builds a spoken Chinese time string from a Calendar, choosing the sentence style by Formality.
 * format calls describeCommon for COMUN and describeFormal otherwise, then may prepend a
 * period-of-day word and a lead-in. Both builders spell the hour and minute through
 * numberToChinese. The common style always uses 12-hour time and names the quarters and the half
 * hour; the other style follows the 24-hour flag and always counts the minutes. Seconds are never
 * read.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

public class ChineseClockText implements TimeFormatter {


    /**
     * The hour comes from the 12-hour field, with 0 shown as 12, and is spelled with enlargeTwo,
     * so 2 o'clock uses 两 rather than 二; e.g. 14:05 gives 两, 点, 零, 五 and 分.
     */
    private String describeCommon(Calendar calendar) {
        int hours = calendar.get(Calendar.HOUR);
        if (hours == 0) hours = 12;

        int minutes = calendar.get(Calendar.MINUTE);

        StringBuilder sb = new StringBuilder();
        sb.append(numberToChinese(hours, true)).append("点");

        if (minutes == 0) {
            sb.append("整");

        } else if (minutes <= 9) {
            // Single-digit minutes get a leading 零, so 3:07 reads as three 点, zero, seven 分.
            sb.append(numberToChinese(0, true))// cero
                    .append(numberToChinese(minutes, false));//minutos
            sb.append("分");

        } else if (minutes == 15) {
            // Only 15, 30 and 45 get quarter or half words; every other minute from 10 to 59 falls
            // through to the final branch.
            sb.append("一刻");

        } else if (minutes == 30) {
            sb.append("半");

        } else if (minutes == 45) {
            sb.append("三刻");

        } else {
            sb.append(numberToChinese(minutes, false));
            sb.append("分");
        }
        return sb.toString();
    }


    /**
     * In 24-hour mode only exactly 00:00 becomes hour 24, while 00:05 keeps hour 0 and is spelled
     * 零; in 12-hour mode hour 0 becomes 12.
     */
    private String describeFormal(Calendar calendar, boolean b24Hours) {
        int hours;
        if (b24Hours) {
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            if (hours == 0 && minutes == 0) {
                hours = 24;
            }
        } else {
            hours = calendar.get(Calendar.HOUR);
            if (hours == 0) hours = 12;
        }


        int minutes = calendar.get(Calendar.MINUTE);

        StringBuilder sb = new StringBuilder();
        sb.append(numberToChinese(hours, true)).append("点");

        if (minutes == 0) {
            sb.append("整");

        } else if (minutes <= 9) {
            sb.append(numberToChinese(0, true)) // cero
                    .append(numberToChinese(minutes, false))//minutos
                    .append("分");

        } else {
            sb.append(numberToChinese(minutes, false))
                    .append("分");
        }
        return sb.toString();
    }

    /**
     * Checks its limits in order, so each test only sees the times the earlier tests let through:
     * 00:00 alone, 00:01-04:59, 05:00-06:59, 07:00-11:30, 11:31-12:30, 12:31-18:59, 19:00-22:59,
     * and the rest of hour 23.
     */
    private String periodOfDay(Calendar calendar) {
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        if (hours == 0 && minutes == 0) {
            return "午夜";
        }
        if (hours < 5) {
            return "凌晨"; // early morning

        }

        if (hours <= 6) {
            return "早上"; // morning

        }

        if (hours <= 10 || hours == 11 && minutes <= 30) {
            return "上午"; // forenoon

        }
        // Here hours <= 11 can only be true for 11:31-11:59, because every earlier hour has
        // already returned.
        if (hours <= 11 || hours == 12 && minutes <= 30) {
            return "中午"; // noon

        }
        if (hours <= 18) {
            return "下午"; // afternoon

        }
        if (hours < 23) {
            return "晚间"; // evening
        }
        return "晚上"; // late night
    }

    /**
     * Spells 0-59 from a fixed table; enlargeTwo only changes the value 2 itself, so 12 and 22
     * keep 二 either way, and any number outside 0-59 yields an empty string.
     */
    private String numberToChinese(int number, boolean enlargeTwo) {
        switch (number) {
            case 0:
                return "零";
            case 1:
                return "一";
            case 2:
                return enlargeTwo ? "两" : "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十"; //10
            case 11:
                return "十一";
            case 12:
                return "十二";
            case 13:
                return "十三";
            case 14:
                return "十四";
            case 15:
                return "十五"; //15
            case 16:
                return "十六";
            case 17:
                return "十七";
            case 18:
                return "十八";
            case 19:
                return "十九";
            case 20:
                return "二十"; //20
            case 21:
                return "二十一";
            case 22:
                return "二十二";
            case 23:
                return "二十三";
            case 24:
                return "二十四";
            case 25:
                return "二十五";//25
            case 26:
                return "二十六";
            case 27:
                return "二十七";
            case 28:
                return "二十八";
            case 29:
                return "二十九";

            case 30:
                return "三十";
            //30..39
            case 31:
                return "三十一";
            case 32:
                return "三十二";
            case 33:
                return "三十三";
            case 34:
                return "三十四";
            case 35:
                return "三十五";//35
            case 36:
                return "三十六";
            case 37:
                return "三十七";
            case 38:
                return "三十八";
            case 39:
                return "三十九";
            case 40:
                return "四十"; //40
            case 41:
                return "四十一";
            case 42:
                return "四十二";
            case 43:
                return "四十三";
            case 44:
                return "四十四";
            case 45:
                return "四十五"; //45
            case 46:
                return "四十六";
            case 47:
                return "四十七";
            case 48:
                return "四十八";
            case 49:
                return "四十九";
            case 50:
                return "五十"; //50
            case 51:
                return "五十一";
            case 52:
                return "五十二";
            case 53:
                return "五十三";
            case 54:
                return "五十四";
            case 55:
                return "五十五"; //55
            case 56:
                return "五十六";
            case 57:
                return "五十七";
            case 58:
                return "五十八";
            case 59:
                return "五十九"; //59
        }
        return "";
    }

    /**
     * The periodOfDay flag adds the period word only in the common style; in the other style it
     * adds a plain AM or PM word, and only when b24Hours is false. b24Hours has no effect in the
     * common style.
     */
    @Override
    public String format(Calendar calendar, boolean b24Hours, Formality formality, boolean periodOfDay, boolean hourPrefix, boolean showSeconds) {
        String result;

        if (formality == Formality.COMUN) {
            result = describeCommon(calendar);
            if (periodOfDay) {
                result = periodOfDay(calendar) + result;

            }
        } else {
            result = describeFormal(calendar, b24Hours);
            if (periodOfDay && !b24Hours) {
                if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                    result = "下午" + result; // PM
                } else {
                    result = "上午" + result; // AM
                }
            }
        }

        // The lead-in goes in front of any period word already added, e.g. 现在是, then 下午, then the
        // time.
        if (hourPrefix) {

            return "现在是" + result; // "it is now"
        }
        return result;
    }
}
