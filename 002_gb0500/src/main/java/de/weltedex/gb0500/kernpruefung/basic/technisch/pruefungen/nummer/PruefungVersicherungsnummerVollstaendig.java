/*
 * Returns only what istVollstaendigeVersicherungsNummer reports for a new
 * VersicherungsnummerPruefer. Unlike PruefungVersicherungsnummer, no validity check runs first,
 * and area number, birth date and check digit are not examined.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** Prüft, ob es sich bei dem übergebenen String um eine vollständige VNR handelt
 *
 */
public class PruefungVersicherungsnummerVollstaendig implements Pruefung {

	private final String versicherungsnummer;

	public PruefungVersicherungsnummerVollstaendig(String versicherungsnummer) {
		this.versicherungsnummer = versicherungsnummer;
	}

	@Override
	public boolean pruefe() {
		VersicherungsnummerPruefer pruefer = new VersicherungsnummerPruefer(versicherungsnummer);
		return pruefer.istVollstaendigeVersicherungsNummer();
	}
}
