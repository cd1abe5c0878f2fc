/*
 * The A1 Antrag GME5 check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme5;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Runs the A1 Antrag GME5 check on UTF-8 XML files from the a1antraggme5 test resources and
 * compares the return code and the full message lines.
 */
class KernpruefungA1AntragGme5Test {

    private final KernpruefungA1AntragGme5 kernpruefung = new KernpruefungA1AntragGme5();

    @Test
    void gueltigerAntragGibtRcOk() throws IOException {
        // The second argument is null; the check is called without a Vorlaufsatz.
        Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_gueltig.xml"), null);

        assertEquals(0, rueckgabe.getReturnCode());
        assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void unzulaessigerStaatGibtRcFehlerMitMeldung() throws IOException {
        Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_staat_unzulaessig.xml"), null);

        assertEquals(2, rueckgabe.getReturnCode());
        // One country of employment outside the permitted ones yields return code 2 and exactly
        // one message.
        assertArrayEquals(new String[] {dbfe("AGM0002 Ein Staat der Beschäftigung liegt nicht in DE, EU, EWR oder CH.")},
                rueckgabe.getRueckgabeMeldungen());
    }

    private static String dbfe(String text) {
        // Pads DBFE plus the text with blanks to 76 characters, the fixed width of each message.
        return String.format("%-76s", "DBFE" + text);
    }

    private static String lies(String datei) throws IOException {
        try (InputStream in = KernpruefungA1AntragGme5Test.class.getResourceAsStream("/a1antraggme5/" + datei)) {
            // The file is read as is, with no line break removed.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
