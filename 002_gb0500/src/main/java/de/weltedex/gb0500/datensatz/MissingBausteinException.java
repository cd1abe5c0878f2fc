/*
 * Unchecked error for paths whose block can neither be found nor derived, with an optional cause
 * for wrapped failures.
 */
package de.weltedex.gb0500.datensatz;

/**
 * Ein erwarteter Baustein wurde nicht gefunden.
 */
public class MissingBausteinException extends RuntimeException {
	public MissingBausteinException(String message) {
		super(message);
	}

	public MissingBausteinException(String message, Throwable cause) {
		super(message, cause);
	}
}
