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
import java.time.Year;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungDxebTest {

	private static final int JAHR = Year.now().getValue();

	private final KernpruefungDxeb kernpruefung = new KernpruefungDxeb();

	@Test
	void gueltigeAntwortGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antwort_gueltig.xml", JAHR - 3), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void teilzeitfaktorUeberDerObergrenzeGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antwort_teilzeitfaktor_zu_gross.xml", JAHR), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("DXEB003 Der Teilzeitfaktor ist nicht 0.001 bis 1.000 im Format 9.999.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void entgeltjahrVierJahreZurueckGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antwort_jahr_zu_alt.xml", JAHR - 4), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("DXEB004 Das Entgeltjahr liegt über 3 Jahre zurück oder in der Zukunft.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		return String.format("%-76s", "DBFE" + text);
	}

	// Every Jahr of the sample becomes jahr: the check compares it with the current year.
	private static String lies(String datei, int jahr) throws IOException {
		try (InputStream in = KernpruefungDxebTest.class.getResourceAsStream("/dxeb/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8)
					.replaceAll("<Jahr>\\d{4}</Jahr>", "<Jahr>" + jahr + "</Jahr>");
		}
	}
}
