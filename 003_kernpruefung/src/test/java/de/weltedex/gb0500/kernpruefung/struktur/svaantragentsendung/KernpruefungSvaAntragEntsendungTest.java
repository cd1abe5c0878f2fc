/*
 * The SVA Antrag Entsendung check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendung;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * The valid fixture must pass cleanly, and the one with a bad Versicherungsnummer must give code 2
 * with SAE0001 alone.
 */
class KernpruefungSvaAntragEntsendungTest {

	private final KernpruefungSvaAntragEntsendung kernpruefung = new KernpruefungSvaAntragEntsendung();

	@Test
	void gueltigesDokumentGibtRcOk() throws IOException {
		// A null second argument is enough; the result rests on the document alone.
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void falscheVersicherungsnummerGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_versicherungsnummer_falsch.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		// assertArrayEquals also checks order and count, so any further message from the fixture
		// would fail this test.
		assertArrayEquals(new String[] {dbfe("SAE0001 Die Versicherungsnummer des Beschäftigten ist ungültig.")}, rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		// Builds the expected text as emitted: the DBFE prefix, then trailing spaces up to 76
		// characters; a 59-character text becomes 63 characters plus 13 spaces.
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		try (InputStream in = KernpruefungSvaAntragEntsendungTest.class.getResourceAsStream("/svaantragentsendung/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
