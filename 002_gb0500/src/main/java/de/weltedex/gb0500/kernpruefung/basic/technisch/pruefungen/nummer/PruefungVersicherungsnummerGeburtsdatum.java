/*
 * Runs only the birth-date part of the insurance-number check on a new VersicherungsnummerPruefer.
 * Validity and completeness are not tested first, so any input reaches pruefeGeburtsDatum
 * directly.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** prüft das Geburtsdatum in der VNR
 *
 */
public class PruefungVersicherungsnummerGeburtsdatum implements Pruefung {

	private final String versicherungsnummer;

	public PruefungVersicherungsnummerGeburtsdatum(String versicherungsnummer) {
		this.versicherungsnummer = versicherungsnummer;
	}

	@Override
	public boolean pruefe() {
		VersicherungsnummerPruefer pruefer = new VersicherungsnummerPruefer(versicherungsnummer);
		return pruefer.pruefeGeburtsDatum();
	}
}
