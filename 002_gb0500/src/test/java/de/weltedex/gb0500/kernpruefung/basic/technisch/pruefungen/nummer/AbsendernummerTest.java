/*
 * Checks the check digit of both sender-number kinds through the Pruefung classes that use them:
 * each number passes with either of its two allowed last digits and fails with any other.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Prüfziffern der Absendernummern (AbsendernummerHelper) über die Prüfungen, die sie nutzen.
 */
class AbsendernummerTest {

    @Test
    void pruefzifferDerAbsendernummer() {
        // 1234567: Quersumme 31, Prüfziffer 1 oder (1 + 5) % 10 = 6
        assertTrue(new PruefungAbsendernummer("12345671").pruefe());
        // The alternative digit 6 passes as well; 2 matches neither and fails.
        assertTrue(new PruefungAbsendernummer("12345676").pruefe());
        assertFalse(new PruefungAbsendernummer("12345672").pruefe());
    }

    @Test
    void pruefzifferDerGesondertenAbsendernummer() {
        // A zählt 10 (Quersumme 1): Summe 22, Prüfziffer 2 oder 7
        assertTrue(new PruefungAbsendernummerGesondert("A1234562").pruefe());
        // The alternative digit 7 passes; 3 matches neither and fails.
        assertTrue(new PruefungAbsendernummerGesondert("A1234567").pruefe());
        assertFalse(new PruefungAbsendernummerGesondert("A1234563").pruefe());
    }
}
