/*
 * Passes when the value is not empty and consists of the ASCII digits 0 to 9 only. Null and the
 * empty string fail; so do signs, blanks and decimal points.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** Der Wert muss numerisch sein (nur Ziffern 0-9).
 *
 */
public class PruefungNumerisch implements Pruefung {

	private final String wert;

	public PruefungNumerisch(String wert) {
		this.wert = wert;
	}

	@Override
	public boolean pruefe() {
		return wert != null && wert.matches("[0-9]+");
	}
}
