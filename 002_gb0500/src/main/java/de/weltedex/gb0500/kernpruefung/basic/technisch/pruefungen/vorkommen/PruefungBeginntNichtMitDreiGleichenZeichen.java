/*
 * Fails when the first three characters of the value are equal and one of the listed characters.
 * The comparison is exact, so callers lower-case the value when case should not matter.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Der Wert darf nicht mit drei gleichen Zeichen aus der Liste beginnen.
 *
 */
public class PruefungBeginntNichtMitDreiGleichenZeichen implements Pruefung {

	private final String wert;
	private final List<String> zeichen;

	public PruefungBeginntNichtMitDreiGleichenZeichen(String wert, List<String> zeichen) {
		this.wert = wert;
		this.zeichen = zeichen;
	}

	@Override
	public boolean pruefe() {
		return wert.length() < 3 || wert.charAt(0) != wert.charAt(1) || wert.charAt(1) != wert.charAt(2)
				|| !zeichen.contains(wert.substring(0, 1));
	}
}
