/*
 * The SVA Ausnahmevereinbarung Selbststaendige check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaausnahmevereinbarungselbststaendige;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Covers a valid document and one whose Ausnahmevereinbarung runs beyond five years, the rule
 * behind SAS0004.
 */
class KernpruefungSvaAusnahmevereinbarungSelbststaendigeTest {

	private final KernpruefungSvaAusnahmevereinbarungSelbststaendige kernpruefung = new KernpruefungSvaAusnahmevereinbarungSelbststaendige();

	@Test
	void gueltigesDokumentGibtRcOk() throws IOException {
		// Passing null as the second argument shows the check needs no further input for these
		// cases.
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void ausnahmevereinbarungUeberFuenfJahreGibtRcFehlerMitMeldung() throws IOException {
		// Code 2 with SAS0004 as the only message; any second finding in this fixture would fail
		// the array comparison.
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_laenger_als_fuenf_jahre.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("SAS0004 Die Ausnahmevereinbarung gilt länger als fünf Jahre.")}, rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		// Matches the emitted form: DBFE, the text, then spaces up to 76 characters in all.
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		// A resource missing from /svaausnahmevereinbarungselbststaendige/ ends in a
		// NullPointerException, because getResourceAsStream then returns null.
		try (InputStream in = KernpruefungSvaAusnahmevereinbarungSelbststaendigeTest.class.getResourceAsStream("/svaausnahmevereinbarungselbststaendige/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
