/*
 * Turns a Calendar's hour of day and minute into one Arabic phrase, and format hands the Calendar
 * straight to describeTime. Minutes 0, 5, 10, 15, 20 and 30 pick fixed phrases with the current
 * hour. Minutes 40, 45, 50 and 55 to 59 count down to the next hour through hourNames[hours + 1].
 * Any other minute takes its words from minuteNames or minuteUnits.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;

/**
 * Reads only the hour and minute, as Arabic text. None of the format flags change the output.
 */
public class ArabicClockText implements TimeFormatter {

    // Indexed by hour of day (0-23), plus one extra entry for "hour + 1" at 23:xx
    private static final String[] hourNames = {
            "الثانية عشرة", "الواحدة", "الثانية",
            "الثالثة", "الرابعة", "الخامسة", "السادسة",
            "السابعة", "الثامنة", "التاسعة", "العاشرة",
            "الحادية عشرة", "\u0627\u0644\u062b\u0640\u0651\u064e\u0627\u0646\u064a\u0640\u0651\u0629 \u0639\u0634\u0640\u064e\u0640\u0631",
            "الواحدة", "الثانية", "الثالثة", "الرابعة",
            "الخامسة", "السادسة", "السابعة", "الثامنة",
            "التاسعة", "العاشرة", "الحادية عشرة", "الثانية عشرة"
    };

    /**
     * Indexed directly by minute, with 60 entries for 0-59; describeTime reads it only in the
     * default branch, for minutes below 55 that no case handles, so 7:23 reads index 23 and is
     * then followed by hourNames[7].
     */
    private static final String[] minuteNames = {"null", "و دقيقة واحدة", "ودقيقتان",
            "وثلاث دقائق", "وأربع دقائق", "وخمس دقائق",
            "وستة دقائق", "وسبع دقائق", "وثماني دقائق",
            "وتسعة دقائق", " وعشر دقائق", "وأحد عشر دقيقة",
            "واثني عشر دقيقة", "وثلاثة عشر دقيقة", "وأربعة عشر دقيقة",
            "وخمسة عشر دقيقة", "وستة عشر دقيقة", "وسبعة عشر دقيقة",
            "وثمانية عشر دقيقة", "وتسعة عشر دقيقة", "عشر عشرين دقيقة",
            "وعشرين دقيقة واحدة", "واثنين وعشرين دقيقة", "وثلاثة وعشرون دقيقة",
            "وأربعة وعشرين دقيقة", "وخمس وعشرين دقيقة", "وستة وعشرين دقيقة",
            "وسبعة وعشرون دقيقة", "وثمانية وعشرون دقيقة", "وتسعة وعشرون دقيقة",
            "وثلاثين دقيقة", "وثلاثين دقيقة واحدة", "واثنين وثلاثين دقيقة",
            "وثلاثة وثلاثين دقيقة", "وأربعة وثلاثين دقيقة",
            "وخمسة وثلاثين دقيقة", "وستة وثلاثين دقيقة", "وسبعة وثلاثين دقيقة",
            "وثمانية وثلاثين دقيقة", "وتسعة وثلاثين دقيقة",
            "وأربعين دقيقة", "واحد وأربعين دقيقة", "واثنين وأربعين دقيقة",
            "وثلاثة وأربعين دقيقة", "وأربعة وأربعين دقيقة", "وخمسة وأربعين دقيقة",
            "وستة وأربعين دقيقة", "وسبعة وأربعين دقيقة", "وثمانية وأربعين دقيقة",
            "وتسعة وأربعين دقيقة",
            "وخمسين دقيقة", "وواحد وخمسين دقيقة", "واثنين وخمسين دقيقة",
            "وثلاثة وخمسين دقيقة", "وأربعة وخمسين دقيقة", "وخمس وخمسين دقيقة",
            "وخمسين دقيقة", "وخمسين دقيقة", "وخمسين دقيقة",
            "وخمسين دقيقة"
    };

    /**
     * Indexed by minutes left to the hour: the default branch reads 60 - minutes for 56-59, so 58
     * reads index 2 and 59 reads index 1.
     */
    private static final String minuteUnits[] = {"null", "دقيقة", "دقيقتين", "ثلاثة", "أربعة"};

    /**
     * The hour is never converted to 12-hour form, because hourNames already holds its own entries
     * for 13-23, so HOUR_OF_DAY indexes it directly.
     */
    private String describeTime(Calendar calendar) {
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        StringBuilder stringBuilder = new StringBuilder();

        switch (minutes) {
            case 0:
                // On the hour, only a fixed prefix and the hour name are written, e.g. 14:00 gives
                // the prefix, a space and hourNames[14].
                stringBuilder.append("\u0627\u0644\u0633\u0651\u064e\u0627\u0639\u0629").append(" ").append(hourNames[hours]);
                break;

            case 5:
                // Minutes 5 to 30 past put the minute phrase first, then the conjunction و, a
                // space and the current hour's name.
                stringBuilder.append("خمس دقائق").append("و").append(" ").append(hourNames[hours]);
                break;

            case 10:
                stringBuilder.append("عشر دقائق").append("و").append(" ").append(hourNames[hours]);
                break;

            case 15:
                stringBuilder.append("الربع").append("و").append(" ").append(hourNames[hours]);
                break;
            case 20:
                stringBuilder.append("الثلث").append("و").append(" ").append(hourNames[hours]);
                break;
            case 30:
                stringBuilder.append("النصف").append("و").append(" ").append(hourNames[hours]);
                break;
            case 40:
                // From 40 on the phrase names the next hour; at 23:40, hours + 1 is 24, the extra
                // last entry of hourNames.
                stringBuilder.append("الثلث").append(" ").append("إلا").append(" ").append(hourNames[hours + 1]);
                break;
            case 45:
                stringBuilder.append("الربع").append(" ").append("إلا").append(" ").append(hourNames[hours + 1]);

                break;
            case 50:
                stringBuilder.append("عشر دقائق").append(" ").append("إلا").append(" ").append(hourNames[hours + 1]);

                break;

            case 55:
                stringBuilder.append("خمس دقائق").append(" ").append("إلا").append(" ").append(hourNames[hours + 1]);

                break;
            default:
                // Minute 55 has its own case above, so this split sends 1-54 to minuteNames with
                // the current hour and 56-59 to the countdown below, e.g. 21:57 gives
                // minuteUnits[3], إلا and hourNames[22].
                if (minutes < 55) {
                    stringBuilder.append(minuteNames[minutes]).append(" ").append(hourNames[hours]);
                } else {
                    stringBuilder.append(minuteUnits[60 - minutes]).append(" ").append("إلا").append(" ").append(hourNames[hours + 1]);

                }
        }

        return stringBuilder.toString();
    }

    /**
     * Seconds are never read either, since describeTime takes only HOUR_OF_DAY and MINUTE from the
     * Calendar.
     */
    @Override
    public String format(Calendar calendar, boolean twentyFour, Formality formality, boolean addDayPeriod, boolean addItIs, boolean showSeconds) {
        return describeTime(calendar);
    }
}
