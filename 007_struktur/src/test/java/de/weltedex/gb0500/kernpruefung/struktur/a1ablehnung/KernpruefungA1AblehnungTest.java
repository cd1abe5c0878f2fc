/*
 * The A1 Ablehnung check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1ablehnung;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Runs the A1 Ablehnung check on UTF-8 XML files from the a1ablehnung test resources and compares
 * the return code and the full message lines.
 */
class KernpruefungA1AblehnungTest {

    private final KernpruefungA1Ablehnung kernpruefung = new KernpruefungA1Ablehnung();

    @Test
    void gueltigeAblehnungGibtRcOk() throws IOException {
        // The second argument is null; the check is called without a Vorlaufsatz.
        Rueckgabe rueckgabe = kernpruefung.pruefe(lies("ablehnung_gueltig.xml"), null);

        assertEquals(0, rueckgabe.getReturnCode());
        assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void falscheVersicherungsnummerGibtRcFehlerMitMeldung() throws IOException {
        Rueckgabe rueckgabe = kernpruefung.pruefe(lies("ablehnung_versicherungsnummer_falsch.xml"), null);

        assertEquals(2, rueckgabe.getReturnCode());
        // A single invalid insurance number yields return code 2 and exactly one message.
        assertArrayEquals(new String[] {dbfe("AAB0001 Die Versicherungsnummer des Versicherten ist ungültig.")},
                rueckgabe.getRueckgabeMeldungen());
    }

    private static String dbfe(String text) {
        // Pads DBFE plus the text with blanks to 76 characters, the fixed width of each message.
        return String.format("%-76s", "DBFE" + text);
    }

    private static String lies(String datei) throws IOException {
        try (InputStream in = KernpruefungA1AblehnungTest.class.getResourceAsStream("/a1ablehnung/" + datei)) {
            // The file is read as is, with no line break removed.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
