/*
 * Validates a sender number (BBNR with check digit) of at least eight characters. The whole string
 * is parsed as an int, and its leading digits must lie in 1..99 or above 110. Its last digit must
 * match the check digit that AbsendernummerHelper computes from the first eight characters, either
 * directly or after adding 5 modulo 10. When gesonderte numbers are allowed, a value starting with
 * a non-digit is accepted without any further check. Shorter input, text containing letters and
 * values beyond int range fail.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/** überprüft Feldinhalte, an denen ein BBNR-Feld mit der Prüfziffer steht.
 *
 */
public class PruefungAbsendernummer implements Pruefung {

	private static final int LAENGE = 8;
	private static final int ZEHNERSTELLE = 10;
	/**
	 * Dividing an eight-digit number by 100000 keeps its leading three digits, for example
	 * 12345678 / 100000 = 123. A longer number keeps more digits, because the whole field is
	 * parsed.
	 */
	private static final int ERSTEN_DREI_ZIFFERN = 100000;
	/**
	 * Leading-digit values from 1 to 99 pass the range test, while 0, as from "00012345", fails.
	 */
	private static final int KLEINER_99 = 99;
	/**
	 * Values from 100 to 110 are excluded, so 10512345 fails the range test while 11112345 passes
	 * it.
	 */
	private static final int GROESSER_110 = 110;
	/** Berechnungskonstante, die auf die Prüfziffer aufaddiert wird */
	private static final int PRUEFZIFFER_KONSTANTE = 5;

	private final String absendernummer;
	private final boolean gesonderteAbsendernummerErlauben;

	/** Prüft, ob der übergebene Feldinhalt als Absendernummer gültig ist.
	 * Absendernummern, die mit einem Buchstaben beginnen, sind keine gültigen Absendernummern.
	 * @param absendernummer Feldinhalt
	 */
	public PruefungAbsendernummer(String absendernummer) {
		// Gesonderte numbers are not allowed by default, so a letter-prefixed value reaches
		// parseInt and fails.
		this(absendernummer, false);
	}

	/** Prüft, ob der übergebene Feldinhalt als Absendernummer gültig ist.
	 * Gesonderte Absendernummern, die mit einem Buchstaben beginnen, gelten ohne weitere Prüfung als gültig,
	 * wenn sie erlaubt sind.
	 * @param absendernummer Feldinhalt
	 * @param gesonderteAbsendernummerErlauben <code>true</code>, wenn gesonderte Absendernummern erlaubt
	 * sind, <code>false</code> wenn nicht
	 */
	public PruefungAbsendernummer(String absendernummer, boolean gesonderteAbsendernummerErlauben) {
		this.absendernummer = absendernummer;
		this.gesonderteAbsendernummerErlauben = gesonderteAbsendernummerErlauben;
	}

	@Override
	public boolean pruefe() {
		boolean erfolgreich = false;

		// Die Absendernummer enthält mindestens 8 Zeichen
		if (absendernummer.length() >= LAENGE) {
			// Prüfen auf gesonderte Absendernummer
			if (gesonderteAbsendernummerErlauben && !StringUtils.isNumeric(absendernummer.subSequence(0, 1))) {
				// erfolgreich behandeln, da es sich um eine gesonderte Absendernummer handelt
				// und Erlaubt
				return true;
			}

			// The whole field is parsed, not only its first eight characters. A letter anywhere in
			// it, or a value beyond int range, therefore throws NumberFormatException, which is
			// caught below as a failure. Worked example: for 12345678 the leading digits are 123,
			// which is above 110, and the field's check digit is 8. If the helper returns 3, the
			// first comparison fails, then (3 + 5) % 10 = 8 matches and the check passes.
			try {
				// Feldtext für BBNN auslesen
				final String feldBbnr = absendernummer.substring(0, LAENGE);

				// Komplette Zahl aus Feld auslesen
				final int kompletteZahl = Integer.parseInt(absendernummer);
				// Erste drei Ziffern berechnen
				final int erstenDreiZiffern = kompletteZahl / ERSTEN_DREI_ZIFFERN;
				// Prüfen, ob folgendes zutrifft:
				// Zahlenbereich fängt bei 1 an und geht bis incl. 99
				// ODER Zahlenbereich ist größer als 110
				if ((erstenDreiZiffern >= 1 && erstenDreiZiffern <= KLEINER_99) || erstenDreiZiffern > GROESSER_110) {
					// Prüfziffer aus Feld auslesen
					final int pruefziffer = kompletteZahl % ZEHNERSTELLE;
					// Prüfziffer errechnen
					int errechnetePruefziffer = AbsendernummerHelper.berechnePruefzifferDerAbsendernummer(feldBbnr);
					// Prüfen, ob die beiden Prüfziffern übereinstimmen
					if (errechnetePruefziffer == pruefziffer) {
						// Erfolgreich
						erfolgreich = true;
					} else {
						// Wenn die Prüfziffern nicht übereinstimmen,
						// dann die errechnete Prüfziffer um die benötigte Konstante verändern
						errechnetePruefziffer = (errechnetePruefziffer + PRUEFZIFFER_KONSTANTE) % ZEHNERSTELLE;

						// Noch einmal mit neuer Prüfziffer vergleichen
						if (errechnetePruefziffer == pruefziffer) {
							// Erfolgreich
							erfolgreich = true;
						}
					}
				}
			} catch (final NumberFormatException exc) {
				// Fehlgeschlagen
				erfolgreich = false;
			}
		}

		return erfolgreich;
	}
}
