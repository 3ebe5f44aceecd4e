/*
 * Checks one or more times for each remaining language formatter, reusing the at, say and plain
 * helpers of EnglishSpanishPortugueseFormatterTest, so changing those helpers' arguments moves
 * these expectations too. assertEquals compares each expected string character for character, so
 * spacing, capitals and punctuation are all part of what is pinned.
 */
package com.ixlevel.relojparlante.speech;

import static com.ixlevel.relojparlante.speech.EnglishSpanishPortugueseFormatterTest.at;
import static com.ixlevel.relojparlante.speech.EnglishSpanishPortugueseFormatterTest.plain;
import static com.ixlevel.relojparlante.speech.EnglishSpanishPortugueseFormatterTest.say;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The other languages' formatters, each at a time where a word or a boundary is easy to get wrong
 * (teens, the hour after 12, the part of the day), beside an ordinary time.
 */
public class OtherLanguageFormatterTest {

    @Test
    public void danish() {
        TimeFormatter f = new DanishTimeFormatter();
        // Colloquial Danish is 12-hour: 14:13 names to (two), and 0:15 below names tolv.
        assertEquals("Klokken er tretten minutter over to", say(f, 14, 13, false));
        assertEquals("Klokken er atten minutter over ti", say(f, 10, 18, false));
        assertEquals("Klokken er kvart over tolv", say(f, 0, 15, false));
        assertEquals("Klokken er kvart over to", say(f, 14, 15, false));
    }

    @Test
    public void finnish() {
        TimeFormatter f = new FinnishTimeFormatter();
        assertEquals("kello on kolmetoista yli kaksi", say(f, 14, 13, false));
        assertEquals("kello on kahdeksantoista yli kymmenen", say(f, 10, 18, false));
        // Just after midnight the hour is kaksitoista, the twelve of a 12-hour dial.
        assertEquals("kello on varttia yli kaksitoista", say(f, 0, 15, false));
        assertEquals("kello on keskipäivä", say(f, 12, 0, false));
        // The midnight word keeps its capital after the lowercase opening.
        assertEquals("kello on Keskiyö", say(f, 0, 0, false));
    }

    @Test
    public void norwegian() {
        TimeFormatter f = new NorwegianTimeSpeech();
        // The double space and the part-of-day word are part of the pinned text, even though say
        // passes the part-of-day flag as false.
        assertEquals("Klokka er tretten over \u00e5tte  Morgen", say(f, 8, 13, false));
        assertEquals("Klokka er fem over tolv  Natt", say(f, 0, 5, false));
        assertEquals("Klokka er fem over \u00e5tte  Morgen", say(f, 8, 5, false));
    }

    @Test
    public void french() {
        TimeFormatter f = new FrenchTimeFormatter();
        assertEquals("Il est dix heures treize", say(f, 10, 13, false));
        // An exact hour in 24-hour formal text ends on heures, with no minutes.
        assertEquals("Il est dix-huit heures", plain(f, 18, 0, true));
        assertEquals("Il est dix heures et quart", say(f, 10, 15, false));
    }

    @Test
    public void italian() {
        TimeFormatter f = new ItalianTimeFormatter();
        assertEquals("Sono le diciassette e quindici", plain(f, 17, 15, true));
        assertEquals("Sono le diciotto e quindici", plain(f, 18, 15, true));
    }

    @Test
    public void japanese() {
        TimeFormatter f = new JapaneseTimeFormatter();
        // Numbers stay as digits, set apart from 時 and 分 by spaces, and the sentence ends with です
        // and a full stop.
        assertEquals("9 時です。", say(f, 9, 0, false));
        assertEquals("9 時 半です。", say(f, 9, 30, false));
        assertEquals("9 時 5 分です。", say(f, 9, 5, false));
    }

    @Test
    public void german() {
        TimeFormatter f = new GermanTimeFormatter();
        // German 24-hour output keeps hour and minutes as digits, with no leading zero on 5.
        assertEquals("Es ist 13 Uhr 10", plain(f, 13, 10, true));
        assertEquals("Es ist 13 Uhr 5", plain(f, 13, 5, true));
    }

    @Test
    public void hungarian() {
        TimeFormatter f = new HungarianTimeFormatter();
        // Quarters name the coming hour: 3:15 is negyed négy, and with the 24-hour flag on, 15:45
        // counts toward tizenhat, sixteen. With the part-of-day flag on, colloquial output puts
        // the part of day first.
        assertEquals("Délután negyed egy", f.format(at(12, 15), true, Formality.COMUN, true, false, false));
        assertEquals("Negyed négy", f.format(at(3, 15), false, Formality.FORMAL, false, false, false));
        assertEquals("Háromnegyed tizenhat", f.format(at(15, 45), true, Formality.FORMAL, false, false, false));
        assertEquals("Délután három óra", f.format(at(15, 0), true, Formality.COMUN, true, false, false));
    }

    @Test
    public void thai() {
        TimeFormatter f = new ThaiTimeFormatter();
        // 13:05 reads the same whether the part-of-day flag is off or on, while 14:05 takes a
        // different hour word.
        assertEquals("ขณะนี้เวลาบ่ายโมงห้านาที", say(f, 13, 5, false));
        assertEquals("ขณะนี้เวลาบ่ายโมงห้านาที", say(f, 13, 5, true));
        assertEquals("ขณะนี้เวลาสองโมงห้านาที", say(f, 14, 5, false));
    }

    @Test
    public void dutch() {
        TimeFormatter f = new DutchTimeSpeech();
        // With the part-of-day flag on, 14:10 gets 's namiddag, and noon is spoken as middag
        // alone.
        assertEquals("Het is tien over twee 's namiddag", say(f, 14, 10, true));
        assertEquals("Het is twee uur en vijf minuten 's namiddag", plain(f, 14, 5, false));
        assertEquals("Het is middag", say(f, 12, 0, true));
    }

    @Test
    public void indonesian() {
        TimeFormatter f = new IndonesianTimeSpeech();
        // The part of day changes between 14:10, siang, and 17:10, sore.
        assertEquals("Sekarang jam dua lewat sepuluh siang", say(f, 14, 10, true));
        assertEquals("Sekarang jam lima lewat sepuluh sore", say(f, 17, 10, true));
    }

    @Test
    public void arabic() {
        TimeFormatter f = new ArabicClockText();
        // The minutes come before the hour word, joined with و; 24, 39, 51 and 25 each pin one
        // number form.
        assertEquals("وأربعة وعشرين دقيقة العاشرة", say(f, 10, 24, false));
        assertEquals("وتسعة وثلاثين دقيقة العاشرة", say(f, 10, 39, false));
        assertEquals("وواحد وخمسين دقيقة العاشرة", say(f, 10, 51, false));
        assertEquals("وخمس وعشرين دقيقة العاشرة", say(f, 10, 25, false));
    }
}
