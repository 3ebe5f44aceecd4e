package com.ixlevel.relojparlante.speech;

/**
 * format takes a boolean isFemale rather than this enum.
 */
public enum Gender {
  FEMENINO, MASCULINO, NEUTRO
}
