/*
 * Reuses every CzechFormatter method unchanged and only passes Slovak arrays to its constructor.
 */
package com.ixlevel.relojparlante.speech;

/**
 * Slovak: read as CzechFormatter reads Czech, with Slovak words: "štvrť na desať", "pol
 * desiatej", "trištvrte na desať", "je jedna hodina", "sú dve hodiny", "je päť hodín".
 */
public class SlovakFormatter extends CzechFormatter {

    public SlovakFormatter() {
        // The arrays keep CzechFormatter's lengths and order, which its fixed indices depend on.
        // The joiner at position 13 is empty, so 25 is written "dvadsaťpäť", and the verb at
        // positions 5 and 6 is "Je" or "Sú".
        super(new String[]{
                        "nula", "jedna", "dve", "tri", "štyri", "päť", "šesť", "sedem", "osem", "deväť",
                        "desať", "jedenásť", "dvanásť", "trinásť", "štrnásť", "pätnásť", "šestnásť",
                        "sedemnásť", "osemnásť", "devätnásť", "dvadsať", "tridsať", "štyridsať", "päťdesiat"
                },
                new String[]{
                        "", "jednej", "druhej", "tretej", "štvrtej", "piatej", "šiestej", "siedmej",
                        "ôsmej", "deviatej", "desiatej", "jedenástej", "dvanástej"
                },
                new String[]{
                        "štvrť na ", "pol ", "trištvrte na ", "poludnie", "polnoc", "Je ", "Sú ",
                        "hodina", "hodiny", "hodín", "minúta", "minúty", "minút", "", "jednu",
                        "v noci", "ráno", "dopoludnia", "popoludní", "večer"
                });
    }
}
