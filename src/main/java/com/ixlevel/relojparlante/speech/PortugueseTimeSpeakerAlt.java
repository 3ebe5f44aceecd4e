/*
 * Supplies Brazilian spellings to the parent constructor and overrides the two phrases that the
 * parent's format calls for a quarter past and for times past the half.
 */
package com.ixlevel.relojparlante.speech;

/**
 * Portuguese as spoken in Brazil. It reads as in Portugal, except for its spelling of 16, 17 and
 * 19, "e quinze" for a quarter past, and the minutes "para" the next hour past the half: 9:45 is
 * "quinze para as dez".
 */
public class PortugueseTimeSpeakerAlt extends PortugueseTimeSpeaker {

    public PortugueseTimeSpeakerAlt() {
        super(new String[]{
                "zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove",
                "dez", "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete",
                "dezoito", "dezenove"
        });
    }

    @Override
    protected String quarterPast() {
        return "quinze";
    }

    @Override
    protected String toNextHour(int next, int left, boolean addSao) {
        // "para o meio-dia", "para a meia-noite", "para a uma", "para as dez"
        String article = (next == 12) ? "o " : (next % 12 <= 1) ? "a " : "as ";
        String minutes = (left == 1) ? "um minuto" : numberWord(left);
        // The verb follows the minutes, not the hour.
        return (addSao ? ((left == 1) ? "É " : "São ") : "") + minutes + " para " + article + hourName(next);
    }
}
