/*
 * Pins the spoken text that the English, Spain and Latin American Spanish, and Portugal and Brazil
 * Portuguese formatters give for chosen times, and which formatter TimeFormatterFactory returns
 * for each locale. Every check goes through the static helpers at, say and plain, which the other
 * formatter test classes also import, so changing their arguments changes what all of those tests
 * pin. format takes the calendar, a 24-hour flag, a Formality, a part-of-day flag, an "it is" flag
 * and a last flag that these tests always leave false.
 */
package com.ixlevel.relojparlante.speech;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

public class EnglishSpanishPortugueseFormatterTest {

    /**
     * Fixes the date and zeroes the seconds so that only hour and minute vary between checks;
     * milliseconds stay as getInstance read them.
     */
    static Calendar at(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(2026, Calendar.MARCH, 10, hour, minute, 0);
        return cal;
    }

    /** As SpokenClock asks: colloquial, with "it is"; dayPeriod adds the part of the day. */
    static String say(TimeFormatter f, int hour, int minute, boolean dayPeriod) {
        return f.format(at(hour, minute), true, Formality.COMUN, dayPeriod, true, false);
    }

    /**
     * Formal wording with both the part-of-day and "it is" flags on; in these expectations the
     * part of day shows only in 12-hour output, as English fourteen oh five against two forty-two
     * in the afternoon shows.
     */
    static String plain(TimeFormatter f, int hour, int minute, boolean twentyFour) {
        return f.format(at(hour, minute), twentyFour, Formality.FORMAL, true, true, false);
    }

    @Test
    public void english() {
        TimeFormatter f = new DefaultFormatter();
        assertEquals("It's ten o'clock", say(f, 10, 0, false));
        assertEquals("It's seven minutes past ten", say(f, 10, 7, false));
        // Colloquial text is 12-hour even though say passes the 24-hour flag as true: 22:15 is
        // spoken as ten.
        assertEquals("It's quarter past ten", say(f, 22, 15, false));
        assertEquals("It's half past ten", say(f, 10, 30, false));
        assertEquals("It's twenty to eleven", say(f, 10, 40, false));
        // Past the half hour the next hour is named, and after 12 it wraps to one: 12:45 becomes
        // quarter to one.
        assertEquals("It's quarter to one", say(f, 12, 45, false));
        assertEquals("It's noon", say(f, 12, 0, true));
        assertEquals("It's midnight", say(f, 0, 0, true));
        assertEquals("It's ten past nine at night", say(f, 21, 10, true));
        // With the fifth argument false the "It's" opening is dropped and the sentence starts with
        // a capital; 6:55 takes the morning.
        assertEquals("Five to seven in the morning",
                f.format(at(6, 55), true, Formality.COMUN, true, false, false));
        assertEquals("It's fourteen oh five", plain(f, 14, 5, true));
        assertEquals("It's two forty-two in the afternoon", plain(f, 14, 42, false));
    }

    @Test
    public void spanishSpain() {
        TimeFormatter f = new SpanishSpainFormatter();
        assertEquals("Son las diez", say(f, 10, 0, false));
        // One o'clock takes the singular Es la, and the afternoon 13 still reads as una.
        assertEquals("Es la una", say(f, 13, 0, false));
        assertEquals("Son las diez y veinte", say(f, 10, 20, false));
        assertEquals("Son las diez y cuarto", say(f, 10, 15, false));
        assertEquals("Es la una y media", say(f, 1, 30, false));
        assertEquals("Son las diez menos cuarto de la mañana", say(f, 9, 45, true));
        // 12:40 counts down to the next hour, which after 12 is la una.
        assertEquals("Es la una menos veinte", say(f, 12, 40, false));
        assertEquals("Es mediodía", say(f, 12, 0, true));
        assertEquals("Medianoche", f.format(at(0, 0), true, Formality.COMUN, true, false, false));
        assertEquals("Son las nueve y diez de la noche", say(f, 21, 10, true));
        // In formal 24-hour text veintiún is the shortened form before minutos.
        assertEquals("Son las catorce horas y veintiún minutos", plain(f, 14, 21, true));
        assertEquals("Son las dos y cinco minutos de la tarde", plain(f, 14, 5, false));
    }

    @Test
    public void spanishLatinAmerica() {
        TimeFormatter f = new SpanishLatinAmericaFormatter();
        // Latin American text counts down with para and the next hour: 9:45 is un cuarto para las
        // diez, with a singular Es for a quarter and a plural Son for twenty.
        assertEquals("Es un cuarto para las diez", say(f, 9, 45, false));
        assertEquals("Son veinte para las diez", say(f, 9, 40, false));
        assertEquals("Son cinco para las dos de la tarde", say(f, 13, 55, true));
        // Without the "it is" flag the countdown stands alone, and one minute stays singular.
        assertEquals("Un minuto para las once",
                f.format(at(10, 59), true, Formality.COMUN, false, false, false));
        assertEquals("Son las diez y cuarto", say(f, 10, 15, false));
        assertEquals("Es la una", say(f, 1, 0, false));
        assertEquals("Es mediodía", say(f, 12, 0, false));
    }

    @Test
    public void portuguesePortugal() {
        TimeFormatter f = new PortugueseTimeSpeaker();
        assertEquals("São dez", say(f, 10, 0, false));
        assertEquals("É uma", say(f, 13, 0, false));
        assertEquals("São dez e dezasseis", say(f, 10, 16, false));
        assertEquals("São dez e um quarto", say(f, 10, 15, false));
        assertEquals("São dez e meia da manhã", say(f, 10, 30, true));
        assertEquals("São dez menos um quarto", say(f, 9, 45, false));
        // Minutes before noon count down to meio-dia rather than to twelve.
        assertEquals("É meio-dia menos vinte", say(f, 11, 40, true));
        assertEquals("É meio-dia", say(f, 12, 0, true));
        // Half past midnight keeps the midnight word and, without the "it is" flag, no verb.
        assertEquals("Meia-noite e meia", f.format(at(0, 30), true, Formality.COMUN, true, false, false));
        assertEquals("São nove e dez da noite", say(f, 21, 10, true));
        assertEquals("São vinte e uma horas e dois minutos", plain(f, 21, 2, true));
        assertEquals("É uma hora e um minuto da tarde", plain(f, 13, 1, false));
    }

    @Test
    public void portugueseBrazil() {
        TimeFormatter f = new PortugueseTimeSpeakerAlt();
        // Brazilian text counts down with para and the next hour, whose article changes: as dez, a
        // uma, o meio-dia.
        assertEquals("São quinze para as dez", say(f, 9, 45, false));
        assertEquals("São dez para a uma", say(f, 12, 50, false));
        assertEquals("São cinco para o meio-dia", say(f, 11, 55, false));
        assertEquals("São dez e quinze", say(f, 10, 15, false));
        assertEquals("São dez e dezesseis da manhã", say(f, 10, 16, true));
        assertEquals("É meia-noite", say(f, 0, 0, true));
    }

    @Test
    public void factoryPicksTheFormatterForEachLocale() {
        assertEquals(DefaultFormatter.class, TimeFormatterFactory.createFormatter(new Locale("en", "US")).getClass());
        // An unknown language falls back to DefaultFormatter.
        assertEquals(DefaultFormatter.class, TimeFormatterFactory.createFormatter(new Locale("xx", "YY")).getClass());
        assertEquals(SpanishSpainFormatter.class, TimeFormatterFactory.createFormatter(new Locale("es", "ES")).getClass());
        // Spanish without a country gets the Spain formatter, while other Spanish-speaking
        // countries get the Latin American one.
        assertEquals(SpanishSpainFormatter.class, TimeFormatterFactory.createFormatter(new Locale("es")).getClass());
        assertEquals(SpanishLatinAmericaFormatter.class, TimeFormatterFactory.createFormatter(new Locale("es", "MX")).getClass());
        assertEquals(SpanishLatinAmericaFormatter.class, TimeFormatterFactory.createFormatter(new Locale("es", "AR")).getClass());
        assertEquals(PortugueseTimeSpeaker.class, TimeFormatterFactory.createFormatter(new Locale("pt", "PT")).getClass());
        assertEquals(PortugueseTimeSpeakerAlt.class, TimeFormatterFactory.createFormatter(new Locale("pt", "BR")).getClass());
    }
}
