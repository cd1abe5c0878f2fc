/*
 * Checks a member number held in MnrBvAgv in two independent ways. isGueltigeMnrBvAgv tests
 * structure only: the internal part's length and characters, the BV number range, and a numeric
 * last character. isKorrektePruefziffer recomputes the check digit with weighted digit sums and
 * compares it, without the structural checks, so a number can pass one and fail the other.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragav.erweitertepruefungen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class MnrBvAgvPruefer {

    private static final int MIN_WERT_NUMMER_BV = 1;
    private static final int MAX_WERT_NUMMER_BV = 199;

    private static final int MIN_LAENGE_INTERNE_NR = 1;
    private static final int MAX_LAENGE_INTERNE_NR = 13;
    private static final List<Character> ZEICHEN_INTERNE_NR = Arrays.asList('.', '/', '-');

    private static final int WERT_SONDERZEICHEN = 10;
    private static final int WERT_V = 11;
    private static final int WERT_W = 12;

    private static final int LAENGE_OHNE_PRUEFZIFFER = 16;
    private static final int[] GEWICHTUNG = new int[] { 1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2 };
    private static final int DEZIMALSYSTEM = 10;
    private static final int PRUEFZIFFER_NEUN = 9;

    private final MnrBvAgv mnrBvAgv;

    public MnrBvAgvPruefer(final String mnrBvAgv) {
        this.mnrBvAgv = new MnrBvAgv(mnrBvAgv);
    }

    public boolean isGueltigeMnrBvAgv() {
        return isGueltigeInterneNummer() && isGueltigeNummerBv() && isGueltigePruefziffer();
    }

    private boolean isGueltigeInterneNummer() {
        String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
        final int laenge = interneNummer.length();
        // After the last four characters are cut off, 1 to 13 must remain: "10017" leaves "1",
        // while a four-character value leaves nothing and fails.
        if (laenge < MIN_LAENGE_INTERNE_NR || laenge > MAX_LAENGE_INTERNE_NR)
            return false;

        return isKorrekterZeichensatz();
    }

    private boolean isKorrekterZeichensatz() {
        String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
        // A lone question mark passes, but mixed with other characters it fails at the W/V branch.
        if ("?".equals(interneNummer))
            return true;

        Set<Character> genutzeSonderzeichen = new HashSet<>();
        int anzahlZiffern = 0;
        for (int i = 0; i < interneNummer.length(); i++) {
            char c = interneNummer.charAt(i);
            if (Character.isDigit(c)) {
                anzahlZiffern++;
            } else if (ZEICHEN_INTERNE_NR.contains(c)) {
                if (i > 0) {
                    Character vorherigesZeichen = interneNummer.charAt(i - 1);
                    // The same separator twice in a row, as in "1--2", fails.
                    if (vorherigesZeichen.equals(c)) {
                        return false;
                    }
                }
                genutzeSonderzeichen.add(c);
            } else if (!firstPosOk(i, c)) {
                return false;
            }
        }

        // The internal part needs a digit and at most one kind of separator: "1-2-3" passes, while
        // "1-2.3" and "W" fail.
        return anzahlZiffern > 0 && (genutzeSonderzeichen.size() <= 1);
    }

    private boolean firstPosOk(final int i, final char c) {
        return i == 0 && ('W' == c || 'V' == c);
    }

    private boolean isGueltigeNummerBv() {
        String nummerBvAsString = mnrBvAgv.getNummerBV();
        // The BV slice must be three non-blank characters, so a slice like " 01" trims to two and
        // fails.
        if (StringUtils.trimToEmpty(nummerBvAsString).length() != MnrBvAgv.LAENGE_NUMMER_BV) {
            return false;
        }

        Integer nummerBv = mnrBvAgv.getNummerBvAsInt();

        if (nummerBv == null)
            return false;

        // Values that parse but lie outside 1 to 199, such as "000", fail.
        return nummerBv >= MIN_WERT_NUMMER_BV && nummerBv <= MAX_WERT_NUMMER_BV;
    }

    private boolean isGueltigePruefziffer() {
        return mnrBvAgv.getPruefzifferAsInt() != null;
    }

    /**
     * A null computed digit (an unknown character or a value that is too long) or a non-numeric
     * last character gives false.
     */
    public boolean isKorrektePruefziffer() {
        Integer errechnetePruefziffer = berechnePruefziffer();
        if (errechnetePruefziffer == null)
            return false;
        return Objects.equals(errechnetePruefziffer, mnrBvAgv.getPruefzifferAsInt());
    }

    /**
     * Digits shift up by one, so 0 counts as 1 and 8 as 9, while 9 wraps to 0; null marks a
     * character the scheme does not know.
     */
    private Integer getWert(final Character c) {
        if (Character.isDigit(c)) {
            int wert = Character.getNumericValue(c);
            if (wert == 9)
                return 0;
            else
                return wert + 1;
        } else {
            switch (c) {
                case ' ':
                    return 0;
                case '-':
                case '.':
                case '/':
                case '?':
                    return WERT_SONDERZEICHEN;
                case 'V':
                    return WERT_V;
                case 'W':
                    return WERT_W;
                default:
                    return null;
            }
        }
    }

    /**
     * Aligned right over 16 positions with weights 1,5,1,2 repeating. Digit sums of the products
     * are added, and the result is 9 minus the total mod 10. Example "1"+"001": values 2,1,1,2
     * with weights 1,5,1,2 give 2+5+1+4=12, so the check digit is 7. A number longer than 16
     * positions gives null.
     */
    private Integer berechnePruefziffer() {
        String mnrBvAgvOhnePruefziffer = mnrBvAgv.getInterneNummerVersicherter() + mnrBvAgv.getNummerBV();
        int laengeNummer = mnrBvAgvOhnePruefziffer.length();
        // A value that passes the format check gives at most 16 here, but this path runs without
        // that check, so values over 17 characters return null.
        if (laengeNummer > LAENGE_OHNE_PRUEFZIFFER)
            return null;
        // Nummer wird rechtsbuendig auf 16 Stellen gesetzt, fehlende Stellen links zaehlen als Leerzeichen (Wert 0)
        int anzahlLeerzeichen = LAENGE_OHNE_PRUEFZIFFER - laengeNummer;

        int berechnungWertPruefziffer = 0;

        // Only occupied positions are visited, right to left, and the index into the string is the
        // position minus the padding.
        for (int i = LAENGE_OHNE_PRUEFZIFFER - 1; i >= anzahlLeerzeichen; i--) {
            Character c = mnrBvAgvOhnePruefziffer.charAt(i - anzahlLeerzeichen);
            Integer wert = getWert(c);

            if (wert == null) {
                return null;
            }
            // Products reach at most 12 times 5 = 60, which adds a digit sum of 6.
            berechnungWertPruefziffer += berechneQuersumme(wert * GEWICHTUNG[i]);
        }

        berechnungWertPruefziffer %= DEZIMALSYSTEM;

        // The remainder is 0 to 9, so the result is 9 minus it: a sum of 20 gives remainder 0,
        // difference 10 and check digit 9.
        berechnungWertPruefziffer = DEZIMALSYSTEM - berechnungWertPruefziffer;

        if (berechnungWertPruefziffer == 0) {
            return PRUEFZIFFER_NEUN;
        }
        return berechnungWertPruefziffer - 1;
    }

    private int berechneQuersumme(final int number) {
        int quersumme = 0;
        int rest = number;
        while (rest > 0) {
            quersumme += rest % DEZIMALSYSTEM;
            rest /= DEZIMALSYSTEM;
        }

        return quersumme;
    }
}
