/*
 * Thrown when the error texts hold no text for a Fehlernummer.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.fehler;

/**
 * Zu einer Fehlernummer ist kein Fehlertext vorhanden.
 */
public class FehlerTextNichtVorhandenException extends Exception {

	private static final long serialVersionUID = 1L;

	public FehlerTextNichtVorhandenException(String message) {
		super(message);
	}
}
