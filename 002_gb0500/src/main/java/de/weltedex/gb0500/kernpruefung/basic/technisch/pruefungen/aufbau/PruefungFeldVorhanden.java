/*
 * Passes exactly when the given Pflichtwert reports itself present; this class does not look at
 * the field's content.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pflichtwert;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** Feld muss vorhanden sein.
 *
 */
public class PruefungFeldVorhanden implements Pruefung {
	private final Pflichtwert feld;

	public PruefungFeldVorhanden(Pflichtwert feld) {
		this.feld = feld;
	}

	@Override
	public boolean pruefe() {
		return feld.isVorhanden();
	}
}
