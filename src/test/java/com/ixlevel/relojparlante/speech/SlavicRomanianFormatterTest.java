/*
 * Pins the spoken text of the Polish, Russian, Czech, Slovak and Romanian formatters, where the
 * case, gender and number of the hour and minute words change with the time, and checks that
 * TimeFormatterFactory picks each of them by language. It borrows at, say and plain from
 * EnglishSpanishPortugueseFormatterTest.
 */
package com.ixlevel.relojparlante.speech;

import static com.ixlevel.relojparlante.speech.EnglishSpanishPortugueseFormatterTest.at;
import static com.ixlevel.relojparlante.speech.EnglishSpanishPortugueseFormatterTest.plain;
import static com.ixlevel.relojparlante.speech.EnglishSpanishPortugueseFormatterTest.say;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class SlavicRomanianFormatterTest {

    @Test
    public void polish() {
        TimeFormatter f = new PolishFormatter();
        assertEquals("Jest dziewiąta", say(f, 9, 0, false));
        // Polish uses ordinal hours: after po the hour takes the form dziewiątej, and at half past
        // it names the coming hour, wpół do dziesiątej.
        assertEquals("Jest kwadrans po dziewiątej wieczorem", say(f, 21, 15, true));
        assertEquals("Jest wpół do dziesiątej", say(f, 9, 30, false));
        assertEquals("Jest za kwadrans dziesiąta", say(f, 9, 45, false));
        assertEquals("Jest dziesięć po dziewiątej", say(f, 9, 10, false));
        // Countdowns with za use the next hour, and after 12 that is pierwsza.
        assertEquals("Jest za pięć pierwsza", say(f, 12, 55, false));
        assertEquals("Jest południe", say(f, 12, 0, true));
        assertEquals("Północ", f.format(at(0, 0), true, Formality.COMUN, true, false, false));
        // In 24-hour formal text, a minute value of 5 is read as zero pięć.
        assertEquals("Jest trzynasta zero pięć", plain(f, 13, 5, true));
    }

    @Test
    public void russian() {
        TimeFormatter f = new RussianFormatter();
        // The Russian hour noun follows the count: 9 takes часов, 2 takes часа, and 1 is the bare
        // час.
        assertEquals("Сейчас девять часов", say(f, 9, 0, false));
        assertEquals("Сейчас два часа", say(f, 14, 0, false));
        assertEquals("Сейчас час", say(f, 1, 0, false));
        // Quarters and halves name the coming hour as an ordinal in the genitive: 9:15 is четверть
        // десятого.
        assertEquals("Сейчас четверть десятого утра", say(f, 9, 15, true));
        assertEquals("Сейчас половина десятого", say(f, 9, 30, false));
        // Before the hour, без takes the genitive, and 12:45 counts toward час.
        assertEquals("Сейчас без четверти час", say(f, 12, 45, false));
        // The minute noun agrees with the count: одна минута, двадцать две минуты, десять минут.
        assertEquals("Сейчас одна минута десятого", say(f, 9, 1, false));
        assertEquals("Сейчас двадцать две минуты десятого", say(f, 9, 22, false));
        assertEquals("Сейчас десять минут десятого", say(f, 9, 10, false));
        // At 9:55 the minute word is left out, while at 9:58 it is kept: без двух минут.
        assertEquals("Сейчас без пяти десять", say(f, 9, 55, false));
        assertEquals("Сейчас без двух минут десять", say(f, 9, 58, false));
        assertEquals("Сейчас полночь", say(f, 0, 0, true));
        // Formal 24-hour text makes час agree with двадцать один and минута with двадцать одна.
        assertEquals("Сейчас двадцать один час двадцать одна минута", plain(f, 21, 21, true));
        assertEquals("Сейчас четырнадцать часов двенадцать минут", plain(f, 14, 12, true));
    }

    @Test
    public void czech() {
        TimeFormatter f = new CzechFormatter();
        // Czech quarters look ahead: 9:15 is čtvrt na deset, and 12:15 counts toward jednu.
        assertEquals("Je čtvrt na deset", say(f, 9, 15, false));
        assertEquals("Je půl desáté", say(f, 9, 30, false));
        assertEquals("Je tři čtvrtě na deset večer", say(f, 21, 45, true));
        assertEquals("Je čtvrt na jednu", say(f, 12, 15, false));
        // The hour noun follows the count: jedna hodina, then dvě hodiny with the plural verb
        // Jsou, then hodin.
        assertEquals("Je jedna hodina", say(f, 1, 0, false));
        assertEquals("Jsou dvě hodiny", say(f, 14, 0, false));
        assertEquals("Je devět hodin deset minut", say(f, 9, 10, false));
        assertEquals("Je poledne", say(f, 12, 0, true));
        assertEquals("Je třináct hodin pět minut", plain(f, 13, 5, true));
        // With the 24-hour flag off and the "it is" flag off, 16:01 reads as four, and the part of
        // day comes last.
        assertEquals("Čtyři hodiny jedna minuta odpoledne",
                f.format(at(16, 1), false, Formality.FORMAL, true, false, false));
    }

    @Test
    public void slovak() {
        TimeFormatter f = new SlovakFormatter();
        // Slovak quarters and halves also name the next hour, and 2:00 takes the plural verb Sú.
        assertEquals("Je štvrť na desať", say(f, 9, 15, false));
        assertEquals("Je pol desiatej", say(f, 9, 30, false));
        assertEquals("Je trištvrte na desať", say(f, 9, 45, false));
        assertEquals("Sú dve hodiny", say(f, 2, 0, false));
        assertEquals("Je päť hodín dvadsaťpäť minút", say(f, 5, 25, false));
        assertEquals("Je polnoc", say(f, 0, 0, true));
    }

    @Test
    public void romanian() {
        TimeFormatter f = new RomanianFormatter();
        // In 12-hour text 13:00 is una, and 1:50 counts down to două with fără.
        assertEquals("Este ora nouă", say(f, 9, 0, false));
        assertEquals("Este ora una", say(f, 13, 0, false));
        assertEquals("Este ora nouă și un sfert dimineața", say(f, 9, 15, true));
        assertEquals("Este ora nouă și jumătate", say(f, 9, 30, false));
        assertEquals("Este ora zece fără un sfert", say(f, 9, 45, false));
        assertEquals("Este ora două fără zece", say(f, 1, 50, false));
        assertEquals("Este prânz", say(f, 12, 0, true));
        assertEquals("Miezul nopții", f.format(at(0, 0), true, Formality.COMUN, true, false, false));
        assertEquals("Este ora treisprezece și cinci minute", plain(f, 13, 5, true));
        // At 25 minutes, de stands before minute, which it does not do at 5.
        assertEquals("Este ora douăzeci și unu și douăzeci și cinci de minute", plain(f, 21, 25, true));
    }

    @Test
    public void factoryPicksTheFormatterForEachLanguage() {
        assertEquals(PolishFormatter.class, TimeFormatterFactory.createFormatter(new Locale("pl", "PL")).getClass());
        assertEquals(RussianFormatter.class, TimeFormatterFactory.createFormatter(new Locale("ru", "RU")).getClass());
        assertEquals(CzechFormatter.class, TimeFormatterFactory.createFormatter(new Locale("cs", "CZ")).getClass());
        assertEquals(SlovakFormatter.class, TimeFormatterFactory.createFormatter(new Locale("sk", "SK")).getClass());
        assertEquals(RomanianFormatter.class, TimeFormatterFactory.createFormatter(new Locale("ro", "RO")).getClass());
    }
}
