/*
 * Unchecked exception for technical faults inside the check machinery (a check definition that
 * cannot be used, a Vorlaufsatz that is too short); pruefe turns it into RC_ABBRUCH.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

/**
 * Technischer Fehler waehrend der Verarbeitung einer Kernpruefung.
 */
public class KernpruefungSystemRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public KernpruefungSystemRuntimeException(final String message) {
        super(message);
    }

    public KernpruefungSystemRuntimeException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
