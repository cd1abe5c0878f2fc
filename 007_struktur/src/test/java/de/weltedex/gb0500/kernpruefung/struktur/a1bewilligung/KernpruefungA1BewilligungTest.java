/*
 * The A1 Bewilligung check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1bewilligung;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Runs the A1 Bewilligung check on a valid document and on one whose period ends before it begins,
 * comparing return code and messages with what is expected; both documents come from the classpath
 * folder a1bewilligung as UTF-8 text.
 */
class KernpruefungA1BewilligungTest {

    private final KernpruefungA1Bewilligung kernpruefung = new KernpruefungA1Bewilligung();

    @Test
    void gueltigeBewilligungGibtRcOk() throws IOException {
        Rueckgabe rueckgabe = kernpruefung.pruefe(lies("bewilligung_gueltig.xml"), null);

        assertEquals(0, rueckgabe.getReturnCode());
        assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void endeVorBeginnGibtRcFehlerMitMeldung() throws IOException {
        Rueckgabe rueckgabe = kernpruefung.pruefe(lies("bewilligung_zeitraum_falsch.xml"), null);

        // The faulty period must give return code 2 and exactly one message, ABW0004.
        assertEquals(2, rueckgabe.getReturnCode());
        assertArrayEquals(new String[] {dbfe("ABW0004 Der Beginn der Geltung liegt nicht vor ihrem Ende.")},
                rueckgabe.getRueckgabeMeldungen());
    }

    private static String dbfe(String text) {
        // Each expected message is DBFE plus the text, left-aligned in a field of at least 76
        // characters, so the trailing spaces must match too.
        return String.format("%-76s", "DBFE" + text);
    }

    private static String lies(String datei) throws IOException {
        // A missing file makes the stream null, so readAllBytes throws and the test fails before
        // the check runs.
        try (InputStream in = KernpruefungA1BewilligungTest.class.getResourceAsStream("/a1bewilligung/" + datei)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
