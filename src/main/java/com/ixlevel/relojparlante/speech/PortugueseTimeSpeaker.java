/*
 * Builds Portuguese clock phrases from a Calendar. COMUN works on the 24-hour value, picks the
 * hour to speak and hands it to pastHour or toNextHour, while other formalities spell hours and
 * minutes out. The verb "É" or "São" is built into the phrase rather than prefixed. The Brazilian
 * subclass changes only the number spellings, quarterPast and toNextHour, which format reaches
 * through these protected methods.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Portuguese as spoken in Portugal. COMUN reads a 12-hour clock with "e um quarto", "e meia" and,
 * past the half, the next hour "menos" the minutes left: 9:45 is "dez menos um quarto". Twelve is
 * named "meio-dia" or "meia-noite". Other formalities read "<hour> horas e <minutes> minutos".
 */
public class PortugueseTimeSpeaker implements TimeFormatter {

    private static final String[] tens = {"", "", "vinte", "trinta", "quarenta", "cinquenta"};

    /**
     * 0-19; Portugal and Brazil spell 16, 17 and 19 differently.
     */
    private final String[] numberWords;

    public PortugueseTimeSpeaker() {
        this(new String[]{
                "zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove",
                "dez", "onze", "doze", "treze", "catorze", "quinze", "dezasseis", "dezassete",
                "dezoito", "dezanove"
        });
    }

    /**
     * Lets PortugueseTimeSpeakerAlt supply its own 0-19 spellings; the array must hold twenty
     * entries because numberWord indexes it up to 19.
     */
    protected PortugueseTimeSpeaker(String[] numberWords) {
        this.numberWords = numberWords;
    }

    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality,
                          boolean addDayPeriod, boolean addSao, boolean showSeconds) {
        int m = cal.get(Calendar.MINUTE);
        String res;
        if (formality == Formality.COMUN) {
            // The hour that is spoken, 0-23: past the half it is the next one.
            int named = (m > 30) ? (cal.get(Calendar.HOUR_OF_DAY) + 1) % 24 : cal.get(Calendar.HOUR_OF_DAY);
            res = (m > 30) ? toNextHour(named, 60 - m, addSao) : pastHour(named, m, addSao);
            // Meio-dia and meia-noite already tell the part of the day.
            addDayPeriod = addDayPeriod && (named % 12 != 0);
        } else {
            int h = cal.get(twentyFour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!twentyFour && h == 0) h = 12;
            // The 12-hour reading uses hourWord, not hourName, so 12 reads "doze horas"; one hour
            // is singular in both noun and verb, as in "É uma hora".
            res = (addSao ? ((h == 1) ? "É " : "São ") : "") + ((h == 1) ? "uma hora" : hourWord(h) + " horas");
            if (m == 1) {
                res += " e um minuto";
            } else if (m > 1) {
                // Minutes stay masculine: 21 reads "vinte e um minutos".
                res += " e " + numberWord(m) + " minutos";
            }
            addDayPeriod = addDayPeriod && !twentyFour;
        }
        if (addDayPeriod) {
            res += " " + dayPeriod(cal);
        }
        // With addSao the text already starts with "É" or "São", so only the other path is
        // capitalized.
        if (!addSao) {
            res = res.substring(0, 1).toUpperCase(new Locale("pt")) + res.substring(1);
        }
        return res;
    }

    /**
     * hour is 0-23, m 0-30: "São dez e um quarto", "É uma e meia", "É meio-dia e vinte".
     */
    private String pastHour(int hour, int m, boolean addSao) {
        String res = (addSao ? verb(hour) : "") + hourName(hour);
        if (m == 15) {
            res += " e " + quarterPast();
        } else if (m == 30) {
            res += " e meia";
        } else if (m > 0) {
            res += " e " + numberWord(m);
        }
        return res;
    }

    /**
     * The words for fifteen past the hour.
     */
    protected String quarterPast() {
        return "um quarto";
    }

    /**
     * next is the coming hour (0-23), left the minutes to it (1-29): "São dez menos um quarto".
     */
    protected String toNextHour(int next, int left, boolean addSao) {
        return (addSao ? verb(next) : "") + hourName(next) + " menos "
                + ((left == 15) ? "um quarto" : numberWord(left));
    }

    /**
     * "É uma", "É meio-dia", "São duas".
     */
    protected String verb(int hour) {
        // Singular for 0, 1, 12 and 13, which hourName speaks as meia-noite, uma, meio-dia and
        // uma.
        return (hour % 12 <= 1) ? "É " : "São ";
    }

    /**
     * hour is 0-23, spoken on a 12-hour clock.
     */
    protected String hourName(int hour) {
        if (hour == 12) {
            return "meio-dia";
        } else if (hour == 0) {
            return "meia-noite";
        }
        return hourWord(hour % 12);
    }

    /**
     * Hours are feminine: "uma", "duas", "vinte e uma".
     */
    private String hourWord(int h) {
        // The first pattern matches "um" alone or after a space, so 21 "vinte e um" becomes "vinte
        // e uma", and "dois" at the end becomes "duas".
        return numberWord(h).replaceAll("(^| )um$", "$1uma").replaceAll("dois$", "duas");
    }

    protected String numberWord(int n) {
        if (n < 20) {
            return numberWords[n];
        }
        return tens[n / 10] + ((n % 10 == 0) ? "" : " e " + numberWords[n % 10]);
    }

    /**
     * Follows the real time: 1-5 madrugada, 6-11 manhã, 12-19 tarde, 20-0 noite.
     */
    private String dayPeriod(Calendar cal) {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        if (h == 0 || h >= 20) {
            return "da noite";
        } else if (h < 6) {
            return "da madrugada";
        } else if (h < 12) {
            return "da manhã";
        }
        return "da tarde";
    }
}
