/*
 * Validates a letter-prefixed sender number. It must have exactly eight characters, start with "A"
 * and continue with seven digits. Its last digit must match the check digit that
 * AbsendernummerHelper computes from the whole string, either directly or after adding 5 modulo
 * 10. An eight-character value that starts with a digit is passed without any further check, and
 * any other leading letter fails.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/** prüft eine gesonderte Absendernummer. Gesonderte Absendernummern sind solche, die mit einem Buchstaben beginnen.
 *
 */
public class PruefungAbsendernummerGesondert implements Pruefung {

	private static final int LAENGE = 8;
	/** Berechnungskonstante, die auf die Prüfziffer aufaddiert wird */
	private static final int PRUEFZIFFER_KONSTANTE = 5;
	private static final int ZEHNERSTELLE = 10;

	private final String gesonderteAbsendernummer;

	public PruefungAbsendernummerGesondert(String gesonderteAbsendernummer) {
		this.gesonderteAbsendernummer = gesonderteAbsendernummer;
	}

	@Override
	public boolean pruefe() {
		// Die Absendernummer muss genau 8 Zeichen enthalten
		if (gesonderteAbsendernummer.length() != LAENGE) {
			return false;
		}

		final String erstesZeichen = gesonderteAbsendernummer.substring(0, 1);
		// Only the first character is tested on this path, so "12ab5678" passes because nothing
		// else is examined.
		if (StringUtils.isNumeric(erstesZeichen)) {
			// Beginnt mit einer Ziffer, keine gesonderte Absendernummer
			return true;
		}

		// checkForm runs before parsing, so by the time the check digit is read the last seven
		// characters have already been tested as numeric.
		if (!checkForm(erstesZeichen, gesonderteAbsendernummer)) {
			return false;
		}

		try {
			// Prüfziffer aus Feld auslesen
			final String pruefzifferStr = gesonderteAbsendernummer.substring(LAENGE - 1, LAENGE);
			// The check digit is the eighth character, for example 7 in A1234567. If the helper
			// returns 2, the direct match fails, then (2 + 5) % 10 = 7 matches and the check
			// passes.
			final int pruefziffer = Integer.parseInt(pruefzifferStr);
			// Prüfziffer errechnen
			int errechnetePruefziffer = AbsendernummerHelper.berechnePruefzifferDerGesondertenAbsendernummer(gesonderteAbsendernummer);

			// Prüfen, ob die beiden Prüfziffern übereinstimmen
			if (errechnetePruefziffer == pruefziffer) {
				// Erfolgreich
				return true;
			}
			// Wenn die Prüfziffern nicht übereinstimmen,
			// dann die errechnete Prüfziffer um die benötigte Konstante verändern
			errechnetePruefziffer = (errechnetePruefziffer + PRUEFZIFFER_KONSTANTE) % ZEHNERSTELLE;

			// Noch einmal mit neuer Prüfziffer vergleichen
			if (errechnetePruefziffer == pruefziffer) {
				// Erfolgreich
				return true;
			}
			return false;
		} catch (final NumberFormatException exc) {
			// Fehlgeschlagen
			return false;
		}
	}

	/** Prüft, ob der Wert in der korrekten Form als gesonderte Absendernummer daherkommt
	 * @return TRUE wenn das Feld den Anforderungen entspricht, sonst FALSE
	 */
	private boolean checkForm(String erstesZeichen, String value) {
		// Das erste Zeichen muss ein A sein
		if (!"A".equals(erstesZeichen)) { // $NON-NLS-1$
			// Lower-case "a" and every other letter are rejected. The substring below covers
			// positions 1 to 7, and because the length is already fixed at eight, it tests exactly
			// seven digits.
			return false;
		}

		// Die restlichen Zeichen müssen numerisch sein
		return StringUtils.isNumeric(value.substring(1, LAENGE));
	}
}
