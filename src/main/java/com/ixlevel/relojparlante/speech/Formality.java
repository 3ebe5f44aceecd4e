/*
 * Phrasing register; formatters that check it treat COMUN as the colloquial path.
 */
package com.ixlevel.relojparlante.speech;

public enum Formality {
  FORMAL, COMUN	
}
