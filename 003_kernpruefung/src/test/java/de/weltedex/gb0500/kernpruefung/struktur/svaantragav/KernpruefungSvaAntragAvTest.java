/*
 * The SVA Antrag AV check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragav;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import de.weltedex.gb0500.kernpruefung.struktur.svaantragav.erweitertepruefungen.MnrBvAgvPruefer;
import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Covers the return codes 0 (valid), 2 (messages) and 5 (schema violation), and calls
 * MnrBvAgvPruefer directly for an over-long number.
 */
class KernpruefungSvaAntragAvTest {

	private final KernpruefungSvaAntragAv kernpruefung = new KernpruefungSvaAntragAv();

	@Test
	void gueltigerAntragGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void falschePruefzifferGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_pruefziffer_falsch.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("SAV0002 Die Prüfziffer der Mitgliedsnummer des Arbeitgebers ist falsch.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void schemaverletzungGibtRcXmlSchema() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_schema_verletzt.xml"), null);

		// A schema violation gives code 5 and no messages, unlike a field error, which gives code
		// 2 with messages.
		assertEquals(5, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void ungueltigesFormatUnterbrichtDiePruefzifferUndFehlerMehrererFelderFolgenDerPruefreihenfolge() throws IOException {
		// Starts from the valid fixture, and String.replace changes every occurrence: a letter
		// goes into the MnrBvAgv, the state AT becomes DE and the date 2027-12-31 becomes
		// 2025-12-31, so the fixture must hold each searched text only where these edits are
		// meant.
		String antrag = lies("antrag_gueltig.xml").replace("10017", "A0017").replace("<Staat>AT", "<Staat>DE")
				.replace("2027-12-31", "2025-12-31");

		Rueckgabe rueckgabe = kernpruefung.pruefe(antrag, null);

		assertEquals(2, rueckgabe.getReturnCode());
		// The non-numeric number yields SAV0001 but not SAV0002, so a format error skips the check
		// digit; the three messages must come in the order the checks run.
		assertArrayEquals(new String[] {dbfe("SAV0001 Die Mitgliedsnummer des Arbeitgebers (MnrBvAgv) ist ungültig."),
				dbfe("SAV0003 Der Staat der Beschäftigung liegt nicht in EU, EWR oder CH."),
				dbfe("SAV0004 Der Beginn der Beschäftigung liegt nicht vor ihrem Ende.")}, rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void pruefzifferEinerZuLangenMnrBvAgvIstFalsch() {
		// A 19-character number must give false rather than throw, since any exception fails the
		// test.
		assertFalse(new MnrBvAgvPruefer("1234567890123450017").isKorrektePruefziffer());
	}

	private static String dbfe(String text) {
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		// The leading slash makes the path absolute on the classpath; a missing file gives a null
		// stream and so a NullPointerException from readAllBytes.
		try (InputStream in = KernpruefungSvaAntragAvTest.class.getResourceAsStream("/svaantragav/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
