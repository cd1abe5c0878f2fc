/*
 * The Kommunikationsdaten check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.kommunikationsdaten;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Runs the Kommunikationsdaten check on a valid document and on one with a wrong Betriebsnummer
 * for the recipient, and compares the return code and the DBFE messages with what is expected.
 */
class KernpruefungKommunikationsdatenTest {

	private final KernpruefungKommunikationsdaten kernpruefung = new KernpruefungKommunikationsdaten();

	@Test
	void gueltigeKommunikationsdatenGebenRcOk() throws IOException {
		// null stands for a missing Vorlaufsatz, which the interface permits.
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("kommunikationsdaten_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		// No messages must come back as an empty array; a null array would fail assertArrayEquals.
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void falscheBetriebsnummerDesEmpfaengersGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("kommunikationsdaten_empfaenger_falsch.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		// Exactly one message is expected, so any further message makes the test fail.
		assertArrayEquals(new String[] {dbfe("KOM0003 Die Betriebsnummer des Empfängers ist ungültig.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		try (InputStream in = KernpruefungKommunikationsdatenTest.class.getResourceAsStream("/kommunikationsdaten/" + datei)) {
			// The try-with-resources closes the stream even when reading throws; the bytes are
			// decoded as UTF-8.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
