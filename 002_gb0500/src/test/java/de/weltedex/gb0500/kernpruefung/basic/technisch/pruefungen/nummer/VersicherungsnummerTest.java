/*
 * Both Versicherungsnummer checks get null, as for a missing field, and must return false instead
 * of throwing.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * Versicherungsnummer-Prüfungen, die ein fehlendes Feld (null) erhalten.
 */
class VersicherungsnummerTest {

    @Test
    void fehlendeVersicherungsnummerIstUngueltig() {
        assertFalse(new PruefungVersicherungsnummer(null).pruefe());
        assertFalse(new PruefungVersicherungsnummerPruefziffer(null).pruefe());
    }
}
