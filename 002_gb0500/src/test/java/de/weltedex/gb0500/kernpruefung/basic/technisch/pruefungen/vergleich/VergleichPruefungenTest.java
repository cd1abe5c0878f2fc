/*
 * Pins edge cases of three comparison checks: which characters PruefungNumerisch accepts as
 * digits, which blank or zero values PruefungGrundstellung accepts in either mode, and how
 * PruefungGleicherWert treats null and unequal length.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Regeln der Vergleichsprüfungen, wie die DSKK-Bausteine sie nutzen.
 */
class VergleichPruefungenTest {

    @Test
    void numerischNurAsciiZiffernUndNullsicher() {
        assertTrue(new PruefungNumerisch("0815").pruefe());
        assertFalse(new PruefungNumerisch(null).pruefe());
        assertFalse(new PruefungNumerisch("").pruefe());
        // A leading blank, a sign and the non-ASCII digits in the next line all fail, so only the
        // ASCII digits 0 to 9 count.
        assertFalse(new PruefungNumerisch(" 12").pruefe());
        assertFalse(new PruefungNumerisch("+12").pruefe());
        assertFalse(new PruefungNumerisch("\u0661\u0662").pruefe());
    }

    @Test
    void grundstellungLeerzeichenOderNullen() {
        assertTrue(new PruefungGrundstellung("   ").pruefe());
        // In the default mode null passes like blanks, while zeros fail.
        assertTrue(new PruefungGrundstellung(null).pruefe());
        assertFalse(new PruefungGrundstellung("000").pruefe());
        assertFalse(new PruefungGrundstellung(" A ").pruefe());
        // With the second argument true the rule flips: only zeros pass, and both blanks and a
        // date fail.
        assertTrue(new PruefungGrundstellung("00000000", true).pruefe());
        assertFalse(new PruefungGrundstellung("        ", true).pruefe());
        assertFalse(new PruefungGrundstellung("20240101", true).pruefe());
    }

    @Test
    void gleicherWertNullsicher() {
        assertTrue(new PruefungGleicherWert("00000000", "00000000").pruefe());
        assertFalse(new PruefungGleicherWert(null, "00000000").pruefe());
        // A value one zero shorter is unequal, so no padding happens before comparing.
        assertFalse(new PruefungGleicherWert("0000000", "00000000").pruefe());
    }
}
