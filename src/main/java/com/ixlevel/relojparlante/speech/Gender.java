package com.ixlevel.relojparlante.speech;

/**
 * format2 takes a boolean isFemale rather than this enum.
 */
public enum Gender {
  FEMENINO, MASCULINO, NEUTRO
}
