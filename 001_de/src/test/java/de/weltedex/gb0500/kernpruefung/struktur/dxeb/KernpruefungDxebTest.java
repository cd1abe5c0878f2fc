/*
 * The RVBEA Antwort check as the host runs it: a document in, return code and DBFE messages out,
 * with a mistake for each of its extended checks (PruefungDoubleInRange, PruefungDreiKalernderjahre).
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxeb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungDxebTest {

	private final KernpruefungDxeb kernpruefung = new KernpruefungDxeb();

	@Test
	void gueltigeAntwortGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antwort_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void teilzeitfaktorUeberDerObergrenzeGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antwort_teilzeitfaktor_zu_gross.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("DXEB003 Der Teilzeitfaktor ist nicht 0.001 bis 1.000 im Format 9.999.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void entgeltjahrNachDerAntwortGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antwort_jahr_nach_antwort.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("DXEB004 Das Entgeltjahr liegt über 3 Jahre vor der Antwort oder danach.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		try (InputStream in = KernpruefungDxebTest.class.getResourceAsStream("/dxeb/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
