/*
 * The SVA Ablehnung check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaablehnung;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Each test compares the return code and the whole message array, so a message too many or too few
 * fails as well.
 */
class KernpruefungSvaAblehnungTest {

	private final KernpruefungSvaAblehnung kernpruefung = new KernpruefungSvaAblehnung();

	@Test
	void gueltigesDokumentGibtRcOk() throws IOException {
		// The second argument is null here; the check gives its result from the document alone.
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("ablehnung_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void unbekannterAblehnungsgrundGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("ablehnung_grund_falsch.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		// Code 2 with exactly one message: the unknown reason must yield only the SAB0002 line.
		assertArrayEquals(new String[] {dbfe("SAB0002 Der Ablehnungsgrund ist nicht 01, 02, 03 oder 04.")}, rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		// Prefixes DBFE and pads on the right with spaces to 76 characters, as the check emits
		// each message; %-76s never cuts a longer text.
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		try (InputStream in = KernpruefungSvaAblehnungTest.class.getResourceAsStream("/svaablehnung/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
