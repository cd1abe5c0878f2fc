/*
 * The A1 Antrag Seeleute check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Runs the A1 Antrag Seeleute check on a valid and a faulty document from the classpath and
 * compares the return code and message array with what is expected; lies supplies each document as
 * a UTF-8 string and dbfe builds each expected message.
 */
class KernpruefungA1AntragSeeleuteTest {

	private final KernpruefungA1AntragSeeleute kernpruefung = new KernpruefungA1AntragSeeleute();

	@Test
	void gueltigerAntragGibtRcOk() throws IOException {
		// No Vorlaufsatz is given, which the Kernpruefung interface allows by accepting null here.
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		// A valid document must yield an empty array, not null, for this assertion to pass.
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void falschePruefzifferGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_pruefziffer_falsch.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("ASL0002 Die Prüfziffer der Mitgliedsnummer des Arbeitgebers ist falsch.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		// Prefixes DBFE and pads with trailing spaces to at least 76 characters; a longer text is
		// kept whole, not cut.
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		try (InputStream in = KernpruefungA1AntragSeeleuteTest.class.getResourceAsStream("/a1antragseeleute/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
