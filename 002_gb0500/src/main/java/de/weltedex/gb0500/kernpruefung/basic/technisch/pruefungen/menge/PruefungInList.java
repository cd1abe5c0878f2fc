/*
 * Passes when the value equals one of the allowed strings. List.contains compares with
 * String.equals, so "a" does not match "A". An empty list always fails, and duplicates in the list
 * change nothing.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Überprüft, ob ein Wert in einer vorgegebenen Liste vorkommt
 *
 */
public class PruefungInList implements Pruefung {

	private final String wert;
	private final List<String> erlaubteWerte;

	/** Erzeugt eine Prüfung, ob ein Wert in einer vorgegebenen Liste vorkommt.
	 * @param wert Wert, auf den geprüft werden muss
	 * @param erlaubteWerte Liste, mit der verglichen wird
	 */
	public PruefungInList(String wert, List<String> erlaubteWerte) {
		this.wert = wert;
		this.erlaubteWerte = erlaubteWerte;
	}

	@Override
	public boolean pruefe() {
		return erlaubteWerte.contains(wert);
	}
}
