/*
 * The RVBEA Registrierung check as the host runs it: a document in, return code and DBFE messages
 * out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxrr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * The samples are read as they are, with no Jahr rewritten, because the expected DXRR003 message
 * is about the order of Beginn and Ende within the document.
 */
class KernpruefungDxrrTest {

	/**
	 * JUnit Jupiter creates a new test instance for each test method by default, so each test gets
	 * its own check object.
	 */
	private final KernpruefungDxrr kernpruefung = new KernpruefungDxrr();

	@Test
	void gueltigeRegistrierungGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("registrierung_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void endeVorBeginnGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("registrierung_ende_vor_beginn.xml"), null);

		// Return code 2 is RC_FEHLER: errors and no hints.
		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("DXRR003 Der Beginn der Teilnahme liegt nicht vor ihrem Ende.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		// Pads "DBFE" plus the text on the right with spaces to 76 characters; a longer text is
		// not cut.
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		try (InputStream in = KernpruefungDxrrTest.class.getResourceAsStream("/dxrr/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
