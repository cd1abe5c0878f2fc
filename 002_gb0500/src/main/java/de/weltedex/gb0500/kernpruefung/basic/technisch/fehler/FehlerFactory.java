/*
 * Creates the Fehler of the input validators: an error or a hint with a fixed number.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.fehler;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerArt;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerFix;

/**
 * Factory fuer Fehler und Hinweise mit fester Fehlernummer.
 */
public class FehlerFactory {

	/**
	 * @param fehlernummer Fehlernummer
	 * @return Fehler der Art {@link FehlerArt#FEHLER}
	 */
	public Fehler createFehler(String fehlernummer) {
		return new FehlerFix(fehlernummer);
	}

	/**
	 * @param fehlernummer Fehlernummer
	 * @return Fehler der Art {@link FehlerArt#HINWEIS}
	 */
	public Fehler createHinweis(String fehlernummer) {
		return new FehlerFix(fehlernummer, FehlerArt.HINWEIS);
	}
}
