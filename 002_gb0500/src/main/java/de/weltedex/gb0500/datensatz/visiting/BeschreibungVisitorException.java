/*
 * Unchecked exception; BausteinBuilderManager throws it when a second field builder is claimed.
 */
package de.weltedex.gb0500.datensatz.visiting;

public class BeschreibungVisitorException extends RuntimeException {
    public BeschreibungVisitorException(final String message_) {
        super(message_);
    }
}
