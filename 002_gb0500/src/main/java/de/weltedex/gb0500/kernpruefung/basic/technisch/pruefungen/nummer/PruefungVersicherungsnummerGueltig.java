/*
 * Returns only what istGueltigeVersicherungsNummer reports for a new VersicherungsnummerPruefer.
 * None of the other insurance-number checks is run, so completeness, area number, birth date and
 * check digit are not examined here.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** Überprüft, ob die Versicherungsnummer gültig ist.
 *
 */
public class PruefungVersicherungsnummerGueltig implements Pruefung {
	private final String versicherungsnummer;

	public PruefungVersicherungsnummerGueltig(String versicherungsnummer) {
		this.versicherungsnummer = versicherungsnummer;
	}

	@Override
	public boolean pruefe() {
		VersicherungsnummerPruefer pruefer = new VersicherungsnummerPruefer(versicherungsnummer);
		return pruefer.istGueltigeVersicherungsNummer();
	}
}
