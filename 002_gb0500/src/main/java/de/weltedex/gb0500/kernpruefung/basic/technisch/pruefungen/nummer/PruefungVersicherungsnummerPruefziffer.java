/*
 * Runs only the check-digit part of the insurance-number check on a new
 * VersicherungsnummerPruefer. Validity and completeness are not tested first, so any input reaches
 * pruefePruefziffer directly.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** Prüft die Prüfziffer der VNR
 *
 */
public class PruefungVersicherungsnummerPruefziffer implements Pruefung {

	private final String versicherungsnummer;

	public PruefungVersicherungsnummerPruefziffer(String versicherungsnummer) {
		this.versicherungsnummer = versicherungsnummer;
	}

	@Override
	public boolean pruefe() {
		VersicherungsnummerPruefer pruefer = new VersicherungsnummerPruefer(versicherungsnummer);
		return pruefer.pruefePruefziffer();
	}
}
