package com.ixlevel.relojparlante.speech;

/**
 * Grammatical gender. No formatter takes it: format has no gender parameter.
 */
public enum Gender {
  FEMENINO, MASCULINO, NEUTRO
}
