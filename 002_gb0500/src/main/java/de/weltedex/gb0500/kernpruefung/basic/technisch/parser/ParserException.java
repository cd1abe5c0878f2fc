/*
 * Unchecked exception for a record or a check definition that cannot be parsed.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

/**
 * Fehler beim Parsen eines Datensatzes oder einer Pruefungsdefinition.
 */
public class ParserException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ParserException(final String message) {
        super(message);
    }

    public ParserException(final Throwable cause) {
        super(cause);
    }

    public ParserException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
