/*
 * Passes when the value is in its Grundstellung: blanks for an alphanumeric field, zeros for a
 * numeric one. Null and the empty string count as Grundstellung.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** Der Wert muss in Grundstellung sein (Leerzeichen bzw. bei numerischen Feldern Nullen).
 *
 */
public class PruefungGrundstellung implements Pruefung {

	private final String wert;
	private final boolean numerisch;

	/** Erstellt eine Prüfung auf Grundstellung Leerzeichen.
	 * @param wert zu prüfender Wert
	 */
	public PruefungGrundstellung(String wert) {
		this(wert, false);
	}

	/** Erstellt eine Prüfung auf Grundstellung.
	 * @param wert zu prüfender Wert
	 * @param numerisch true: Grundstellung sind Nullen, false: Grundstellung sind Leerzeichen
	 */
	public PruefungGrundstellung(String wert, boolean numerisch) {
		this.wert = wert;
		this.numerisch = numerisch;
	}

	@Override
	public boolean pruefe() {
		return wert == null || wert.matches(numerisch ? "0*" : " *");
	}
}
