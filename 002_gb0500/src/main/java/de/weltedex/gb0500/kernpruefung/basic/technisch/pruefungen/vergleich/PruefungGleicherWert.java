/*
 * Passes when both values are equal, compared case-sensitively; two nulls are equal.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.Objects;

/** Der Wert muss dem Vergleichswert entsprechen.
 *
 */
public class PruefungGleicherWert implements Pruefung {

	private final String wert;
	private final String vergleichswert;

	public PruefungGleicherWert(String wert, String vergleichswert) {
		this.wert = wert;
		this.vergleichswert = vergleichswert;
	}

	@Override
	public boolean pruefe() {
		return Objects.equals(wert, vergleichswert);
	}
}
