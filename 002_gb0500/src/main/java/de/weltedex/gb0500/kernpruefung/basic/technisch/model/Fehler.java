/*
 * An entry of a Fehlermenge: its number, the number under which its text is found, and its kind.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Fehler oder Hinweis einer Pruefung.
 */
public interface Fehler {

	/**
	 * @return die Fehlernummer, wie sie ausgegeben wird
	 */
	String getFehlerNummer();

	/**
	 * @return die Fehlernummer, unter der der Fehlertext steht
	 */
	String getOriginalFehlerNummer();

	/**
	 * @return die Art des Fehlers
	 */
	FehlerArt getFehlerArt();
}
