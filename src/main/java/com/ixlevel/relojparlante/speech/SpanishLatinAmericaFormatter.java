/*
 * Overrides only toNextHour, which SpanishSpainFormatter's format calls for minutes 31-59 in
 * COMUN; everything else is inherited.
 */
package com.ixlevel.relojparlante.speech;

/**
 * Spanish as spoken in Latin America. It reads as in Spain, except that past the half it counts
 * the minutes "para" the next hour: 9:45 is "un cuarto para las diez", 9:40 "veinte para las
 * diez".
 */
public class SpanishLatinAmericaFormatter extends SpanishSpainFormatter {

    @Override
    protected String toNextHour(int next, int left, boolean addSonLas) {
        String minutes;
        // left is 1-29: 9:45 gives "un cuarto para las diez" and 12:59 gives "un minuto para la
        // una".
        if (left == 15) {
            minutes = "un cuarto";
        } else if (left == 1) {
            minutes = "un minuto";
        } else {
            minutes = numberWord(left);
        }
        // "Es un cuarto para las diez", "Son veinte para las diez"
        String verb = (left == 15 || left == 1) ? "Es " : "Son ";
        return (addSonLas ? verb : "") + minutes + " para " + hourName(next);
    }
}
