/*
 * The SVA Genehmigung check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svagenehmigung;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Checks a valid Genehmigung and one naming a state outside EU, EWR and CH.
 */
class KernpruefungSvaGenehmigungTest {

	private final KernpruefungSvaGenehmigung kernpruefung = new KernpruefungSvaGenehmigung();

	@Test
	void gueltigesDokumentGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("genehmigung_gueltig.xml"), null);

		// Both assertions must hold, since code 0 alone would not catch a stray message.
		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void staatAusserhalbVonEuEwrUndChGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("genehmigung_staat_falsch.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		// Full message comparison, including the trailing spaces added by dbfe.
		assertArrayEquals(new String[] {dbfe("SGE0002 Der Staat der Genehmigung liegt nicht in EU, EWR oder CH.")}, rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		// Pads DBFE plus the text with spaces to a width of 76 characters; an empty text would
		// give DBFE and 72 spaces.
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		// Reads the whole fixture as UTF-8 and keeps any trailing line break, unlike the reader in
		// the BW02 test.
		try (InputStream in = KernpruefungSvaGenehmigungTest.class.getResourceAsStream("/svagenehmigung/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
