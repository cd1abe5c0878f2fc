/*
 * Checks a single part of an insurance number through a new VersicherungsnummerPruefer: the
 * interim number when the flag is set, otherwise the area number. The one-argument constructor
 * sets the flag to false. Unlike PruefungVersicherungsnummer, no validity or completeness check
 * runs first, so the result rests on that one method alone.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/** prüft, ob die Bereichsnummer einer VNR korrekt ist, bzw. bei einer Interims-VNR die Interimsnummer.
 *
 */
public class PruefungVersicherungsnummerBereich implements Pruefung {

	private final String versicherungsnummer;

	/** Flag, ob es sich bei der {@link #versicherungsnummer} um eine Interim handelt. */
	private final boolean isInterimsVersicherungsnummer;

	public PruefungVersicherungsnummerBereich(String versicherungsnummer) {
		this(versicherungsnummer, false);
	}

	public PruefungVersicherungsnummerBereich(String versicherungsnummer, boolean isInterimsVersicherungsnummer) {
		this.versicherungsnummer = versicherungsnummer;
		this.isInterimsVersicherungsnummer = isInterimsVersicherungsnummer;
	}

	@Override
	public boolean pruefe() {
		VersicherungsnummerPruefer pruefer = new VersicherungsnummerPruefer(versicherungsnummer);
		if (isInterimsVersicherungsnummer) {
			return pruefer.pruefeInterimsNr();
		}
		return pruefer.pruefeBereichsNr();
	}
}
