package com.ixlevel.relojparlante.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces {

    /**
     * Convierte la traza de pila de una excepcion en texto.
     *
     * @param t Excepcion preferiblemente dentro de un bloque <code>catch (t)</code>
     *
     * @return Traza de pila en formato String
     */
    public static String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        // Closing the PrintWriter flushes it into the StringWriter before toString reads it.
        try (PrintWriter pw = new PrintWriter(sw)) {
            t.printStackTrace(pw);
        }
        return sw.toString(); // stack trace as a string
    }
}
