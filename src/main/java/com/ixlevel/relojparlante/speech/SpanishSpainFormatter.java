/*
 * Builds Spanish clock phrases for Spain from a Calendar. format names noon and midnight itself
 * and otherwise splits COMUN at the half between pastHour and toNextHour, which the Latin American
 * subclass overrides; other formalities list hour and minutes. The verb "Es" or "Son" is built
 * into the phrase, so capitalizing happens only when it is absent. hourName and verb give one
 * o'clock its singular.
 */
package com.ixlevel.relojparlante.speech;

import java.util.Calendar;
import java.util.Locale;

/**
 * Spanish as spoken in Spain. COMUN reads a 12-hour clock with "y cuarto", "y media" and, past
 * the half, the next hour "menos" the minutes left: 9:45 is "las diez menos cuarto". Other
 * formalities read "las <hour> horas y <minutes> minutos".
 */
public class SpanishSpainFormatter implements TimeFormatter {

    /**
     * Hours are feminine ("la una", "las veintiuna"); minutes are counted with these words.
     */
    private static final String[] hourWords = {
            "cero", "una", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve",
            "diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete",
            "dieciocho", "diecinueve", "veinte", "veintiuna", "veintidós", "veintitrés"
    };

    /**
     * Masculine forms; 20-29 are single words, so numberWord reads this table directly below 30.
     */
    private static final String[] numberWords = {
            "cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve",
            "diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete",
            "dieciocho", "diecinueve", "veinte", "veintiuno", "veintidós", "veintitrés",
            "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"
    };

    /**
     * Entries 0-2 are empty because numberWord handles everything below 30 with numberWords.
     */
    private static final String[] tens = {"", "", "", "treinta", "cuarenta", "cincuenta"};

    @Override
    public String format(Calendar cal, boolean twentyFour, Formality formality,
                          boolean addDayPeriod, boolean addSonLas, boolean showSeconds) {
        int m = cal.get(Calendar.MINUTE);
        String res;
        if (formality == Formality.COMUN) {
            int h = cal.get(Calendar.HOUR);
            if (m == 0 && h == 0) {
                // Mediodía and medianoche already tell the part of the day.
                res = (addSonLas ? "Es " : "")
                        + ((cal.get(Calendar.AM_PM) == Calendar.PM) ? "mediodía" : "medianoche");
                addDayPeriod = false;
            } else {
                if (h == 0) h = 12;
                // 12:40 gives next 1 with 20 left, "la una menos veinte", and 9:45 gives "las diez
                // menos cuarto"; minute 30 stays on pastHour as "y media".
                res = (m > 30) ? toNextHour((h == 12) ? 1 : h + 1, 60 - m, addSonLas)
                        : pastHour(h, m, addSonLas);
            }
        } else {
            int h = cal.get(twentyFour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!twentyFour && h == 0) h = 12;
            // " horas" is added only on the 24-hour clock and never for one: 21:00 reads "las
            // veintiuna horas", 13:00 "las trece horas" and 1:00 "la una".
            res = (addSonLas ? verb(h) : "") + hourName(h) + ((twentyFour && h != 1) ? " horas" : "");
            if (m == 1) {
                res += " y un minuto";
            } else if (m > 1) {
                // "veintiún minutos", "treinta y un minutos"
                res += " y " + numberWord(m).replaceAll("uno$", "un").replace("veintiun", "veintiún")
                        + " minutos";
            }
            addDayPeriod = addDayPeriod && !twentyFour;
        }
        if (addDayPeriod) {
            res += " " + dayPeriod(cal);
        }
        if (!addSonLas) {
            res = res.substring(0, 1).toUpperCase(new Locale("es")) + res.substring(1);
        }
        return res;
    }

    /**
     * h is 1-12 and m 1-30: "las diez y cuarto", "las diez y media", "la una y veinte".
     */
    protected String pastHour(int h, int m, boolean addSonLas) {
        String res = (addSonLas ? verb(h) : "") + hourName(h);
        if (m == 15) {
            res += " y cuarto";
        } else if (m == 30) {
            res += " y media";
        } else if (m > 0) {
            // Minutes keep the masculine table here: 9:21 reads "las nueve y veintiuno".
            res += " y " + numberWord(m);
        }
        return res;
    }

    /**
     * next is the coming hour (1-12), left the minutes to it (1-29): "las diez menos cuarto".
     */
    protected String toNextHour(int next, int left, boolean addSonLas) {
        return (addSonLas ? verb(next) : "") + hourName(next) + " menos "
                + ((left == 15) ? "cuarto" : numberWord(left));
    }

    /**
     * "Es la una", "Son las dos".
     */
    protected String verb(int h) {
        return (h == 1) ? "Es " : "Son ";
    }

    protected String hourName(int h) {
        // h may be 0-23 from the 24-hour reading, and hourWords covers that range.
        return (h == 1) ? "la una" : "las " + hourWords[h];
    }

    protected String numberWord(int n) {
        if (n < 30) {
            return numberWords[n];
        }
        // Only 30-59 reach this line: 45 gives "cuarenta y cinco".
        return tens[n / 10] + ((n % 10 == 0) ? "" : " y " + numberWords[n % 10]);
    }

    /**
     * Follows the real time: 0 noche, 1-5 madrugada, 6-11 mañana, 12 mediodía, 13-19 tarde,
     * 20-23 noche.
     */
    private String dayPeriod(Calendar cal) {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        // 0 counts as night and 12 alone gets "del mediodía", so 12:30 reads "las doce y media del
        // mediodía".
        if (h == 0 || h >= 20) {
            return "de la noche";
        } else if (h < 6) {
            return "de la madrugada";
        } else if (h < 12) {
            return "de la mañana";
        } else if (h == 12) {
            return "del mediodía";
        }
        return "de la tarde";
    }
}
