/*
 * The return codes of a Kernpruefung, each with the number the calling program receives through
 * Rueckgabe.getReturnCode. HINWEIS and FEHLER are single bits, so both together give 3.
 */
package de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl;

/**
 * Returncodes einer Kernpruefung.
 */
public enum Returncodes {

    /** Keine Fehler und keine Hinweise. */
    RC_OK(0),
    /** Nur Hinweise. */
    RC_HINWEIS(1),
    /** Nur Fehler. */
    RC_FEHLER(2),
    /** Fehler und Hinweise. */
    RC_HINWEIS_FEHLER(3),
    /** Technischer Abbruch der Pruefung. */
    RC_ABBRUCH(4),
    /** Der XML-Datensatz entspricht nicht dem XML-Schema. */
    RC_XML_SCHEMA(5);

    private final int returnCode;

    Returncodes(final int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * @return der Zahlenwert des Returncodes
     */
    public int getReturnCode() {
        return this.returnCode;
    }
}
