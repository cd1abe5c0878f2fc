/*
 * Checked exception for a Kernpruefung that cannot be set up, e.g. when its check definition
 * cannot be read; pruefe turns it into RC_ABBRUCH.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

/**
 * Technischer Fehler beim Initialisieren einer Kernpruefung.
 */
public class KernpruefungSystemException extends Exception {

    private static final long serialVersionUID = 1L;

    public KernpruefungSystemException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
