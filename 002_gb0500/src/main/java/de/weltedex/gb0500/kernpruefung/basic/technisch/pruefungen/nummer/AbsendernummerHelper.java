/*
 * Computes the check digit of a sender number from its first seven places: the places 1, 3, 5 and
 * 7 count once, the places 2, 4 and 6 twice, and the digit sums of all terms are added up; the
 * check digit is that sum modulo 10. A letter counts with Character.getNumericValue (A = 10), so a
 * gesonderte number such as A1234567 is computed the same way.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

/** Berechnet die Prüfziffern von Absendernummern.
 *
 */
final class AbsendernummerHelper {

	private static final int STELLEN_OHNE_PRUEFZIFFER = 7;
	private static final int ZEHNERSTELLE = 10;

	private AbsendernummerHelper() {
	}

	/** Berechnet die Prüfziffer einer Absendernummer (Betriebsnummer).
	 * @param absendernummer die ersten acht Stellen der Absendernummer
	 * @return Prüfziffer
	 */
	static int berechnePruefzifferDerAbsendernummer(String absendernummer) {
		return berechnePruefziffer(absendernummer);
	}

	/** Berechnet die Prüfziffer einer gesonderten Absendernummer (Buchstabe und sieben Ziffern).
	 * @param gesonderteAbsendernummer die gesonderte Absendernummer
	 * @return Prüfziffer
	 */
	static int berechnePruefzifferDerGesondertenAbsendernummer(String gesonderteAbsendernummer) {
		return berechnePruefziffer(gesonderteAbsendernummer);
	}

	private static int berechnePruefziffer(String nummer) {
		int quersumme = 0;
		for (int i = 0; i < STELLEN_OHNE_PRUEFZIFFER; i++) {
			final int produkt = Character.getNumericValue(nummer.charAt(i)) * (i % 2 == 0 ? 1 : 2);
			quersumme += produkt / ZEHNERSTELLE + produkt % ZEHNERSTELLE;
		}
		return quersumme % ZEHNERSTELLE;
	}
}
