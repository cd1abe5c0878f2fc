package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Prüft Format und Prüfziffer einer MnrBvAgv.
 *
 */
public class MnrBvAgvPruefer {

	private static final int MIN_WERT_NUMMER_BV = 1;
	private static final int MAX_WERT_NUMMER_BV = 199;
	
	private static final int MIN_LAENGE_INTERNE_NR = 1;
	private static final int MAX_LAENGE_INTERNE_NR = 13;
	private static final List<Character> ZEICHEN_INTERNE_NR = Arrays.asList('.', '/', '-');
	
	private static final int WERT_SONDERZEICHEN = 10;
	private static final int WERT_V = 11;
	private static final int WERT_W = 12;

	/**
	 * At most 13 internal characters plus 3 BV digits fill exactly these 16 weights. The check
	 * digit calculation gives null for more than 16 characters before the check digit.
	 */
	private static final int LAENGE_OHNE_PRUEFZIFFER = 16;
	private static final int[] GEWICHTUNG = new int[] { 1, 5, 1, 2,
														1, 5, 1, 2,
														1, 5, 1, 2,
														1, 5, 1, 2 };
	private static final  int DEZIMALSYSTEM = 10;
	private static final int PRUEFZIFFER_NEUN = 9;
	
	
	private final MnrBvAgv mnrBvAgv;
	public MnrBvAgvPruefer(String mnrBvAgv) {
		this.mnrBvAgv = new MnrBvAgv(mnrBvAgv);
	}


	/**
	 * Prüft interne Nummer, BV-Nummer und Prüfziffer auf gültiges Format.
	 */
	public boolean isGueltigeMnrBvAgv() {
		// This short-circuits, so a later check only runs once the earlier ones have passed.
		return isGueltigeInterneNummer() &&
				isGueltigeNummerBv() &&
				isGueltigePruefziffer();
	}


	private boolean isGueltigeInterneNummer() {
		String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
		int laenge = interneNummer.length();
		if (laenge >= MIN_LAENGE_INTERNE_NR && laenge <= MAX_LAENGE_INTERNE_NR) {
			return isKorrekterZeichensatz();
		}
	
		return false;
	}


	/**
	 * Ein einzelnes ? ist gültig. Sonst sind erlaubt: Ziffern (mindestens eine),
	 * höchstens eine Sorte der Sonderzeichen . / - (nicht doppelt hintereinander)
	 * sowie V oder W an erster Stelle.
	 */
	private boolean isKorrekterZeichensatz() {
		String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
		// This is tested before counting digits, because a lone ? has no digit and would fail the
		// final rule.
		if ("?".equals(interneNummer)) {
			return true;
		}
		
		Set<Character> genutzeSonderzeichen = new HashSet<>();
		int anzahlZiffern = 0;
		for (int i = 0; i < interneNummer.length(); i++) {
			char c = interneNummer.charAt(i);
			if (Character.isDigit(c)) {
				anzahlZiffern++;
			} else if (ZEICHEN_INTERNE_NR.contains(c)) {
				// Only the same character twice in a row fails here. Two different special
				// characters, as in "12.3/4", fail on the set size at the end.
				if (i > 0) {
					Character vorherigesZeichen = interneNummer.charAt(i-1);
					if (vorherigesZeichen.equals(c)) {
						//doppeltes Sonderzeichen ist nicht erlaubt
						return false;
					}
				}
				genutzeSonderzeichen.add(c);
			} else if (!firstPosOk(i, c)){
				return false;
			}
		}
		return anzahlZiffern > 0 && genutzeSonderzeichen.size() <= 1;
	}
	

	/**
	 * Hilfsprüfung, ob das Zeichen an der ersten Position ok ist.
	 *
	 * @return True, wenn die erste Position ein V oder W ist.
	 */
	private boolean firstPosOk(int i, char c) {
		return i == 0 && ('W' == c || 'V' == c);
	}


	/**
	 * Dreistellig, ist eine Zahl, im erlaubten Zahlenraum 1-199
	 */
	private boolean isGueltigeNummerBv() {
		String nummerBvAsString = mnrBvAgv.getNummerBV();
		// After trimming, a BV part with spaces at either edge fails on length. A value with fewer
		// than four characters also yields a shorter BV part and fails here.
		if (StringUtils.trimToEmpty(nummerBvAsString).length() != MnrBvAgv.LAENGE_NUMMER_BV) {
			return false;
		}
		Integer nummerBv = mnrBvAgv.getNummerBvAsInt();
		if (nummerBv == null) {
			return false;
		}
		return (nummerBv >= MIN_WERT_NUMMER_BV && nummerBv <= MAX_WERT_NUMMER_BV);
	}


	/**
	 * Die Prüfziffer ist eine Zahl.
	 */
	private boolean isGueltigePruefziffer() {
		return mnrBvAgv.getPruefzifferAsInt() != null;
	}


	/**
	 * Prüft, ob die Prüfziffer die korrekte Ziffer für 
	 * die interne Nummer und die BV-Nummer ist.
	 */
	public boolean isKorrektePruefziffer() {
		Integer errechnetePruefziffer = berechnePruefziffer();
		if (errechnetePruefziffer == null) {
			return false;
		}	
		// A non-numeric last character gives null, so the comparison is false.
		return Objects.equals(errechnetePruefziffer, mnrBvAgv.getPruefzifferAsInt());
	}


	/**
	 * Liefert den Rechenwert eines Zeichens, oder null bei unzulässigem Zeichen.
	 */
	private Integer getWert(Character c) {
		if (Character.isDigit(c)) {
			int wert = Character.getNumericValue(c);
			//Ziffer 9 bekommt den Wert 0, alle anderen Ziffern ihren Wert plus eins
			if (wert == PRUEFZIFFER_NEUN) {
				return 0;
			}
			return wert + 1;
		}
		switch (c) {
			case '.': return WERT_SONDERZEICHEN;
			case '-': return WERT_SONDERZEICHEN;
			case '/': return WERT_SONDERZEICHEN;
			case '?': return WERT_SONDERZEICHEN;
			case 'V': return WERT_V;
			case 'W': return WERT_W;
			case ' ': return 0;
			default:
				return null;
		}
	}
	
	/**
	 * Berechnet die Prüfziffer aus interner Nummer und BV-Nummer.
	 * 
	 * @return die ermittelte Prüfziffer, oder null bei unzulässigem Zeichen oder mehr als 16 Stellen
	 */
	private Integer berechnePruefziffer() {
		String mnrBvAgvOhnePruefziffer = mnrBvAgv.getInterneNummerVersicherter() + mnrBvAgv.getNummerBV();
		int laengeNummer = mnrBvAgvOhnePruefziffer.length();
		if (laengeNummer > LAENGE_OHNE_PRUEFZIFFER) {
			return null;
		}
		// die Nummer wird rechtsbündig auf die Gewichtung gelegt
		int anzahlLeerzeichen = LAENGE_OHNE_PRUEFZIFFER - laengeNummer;
		int berechnungWertPruefziffer = 0;
		for (int i = LAENGE_OHNE_PRUEFZIFFER - 1; i >= anzahlLeerzeichen; i--) {
			Character c = mnrBvAgvOhnePruefziffer.charAt(i - anzahlLeerzeichen);
			Integer wert = getWert(c);
			if (wert == null) {
				return null;
			}
			// A product is at most 12 * 5 = 60, whose digit sum is 6.
			berechnungWertPruefziffer += berechneQuersumme(wert * GEWICHTUNG[i]);
		}
		berechnungWertPruefziffer = berechnungWertPruefziffer % DEZIMALSYSTEM;
		// Worked example for "7001": the values 8, 1, 1, 2 weighted give 8, 5, 1, 4, which sum to
		// 18. Then 18 % 10 = 8 and 10 - 8 = 2, so the check digit is 1. The result is always 9
		// minus the sum modulo 10.
		berechnungWertPruefziffer = DEZIMALSYSTEM - berechnungWertPruefziffer;
		if (berechnungWertPruefziffer == 0) {
			return PRUEFZIFFER_NEUN;
		}
		return berechnungWertPruefziffer - 1;
	}


	/**
	 * Digit sum of a non-negative number, for example 45 gives 9 and 0 gives 0.
	 */
	private int berechneQuersumme(int number) {
		int quersumme = 0;
		int rest = number;
		while(rest > 0) {
			quersumme += rest % DEZIMALSYSTEM;
			rest = rest / DEZIMALSYSTEM;
		}
		return quersumme;
	}

}
