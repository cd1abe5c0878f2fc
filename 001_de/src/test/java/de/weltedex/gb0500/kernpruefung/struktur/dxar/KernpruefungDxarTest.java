/*
 * The RVBEA Anforderung check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Year;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungDxarTest {

	private static final int JAHR = Year.now().getValue();

	private final KernpruefungDxar kernpruefung = new KernpruefungDxar();

	@Test
	void gueltigeAnforderungGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("anforderung_gueltig.xml", JAHR - 3), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void jahrVierJahreZurueckGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("anforderung_jahr_zu_alt.xml", JAHR - 4), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("DXAR003 Das Jahr liegt über 3 Jahre zurück oder in der Zukunft.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		return String.format("%-76s", "DBFE" + text);
	}

	// Every Jahr of the sample becomes jahr: the check compares it with the current year.
	private static String lies(String datei, int jahr) throws IOException {
		try (InputStream in = KernpruefungDxarTest.class.getResourceAsStream("/dxar/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8)
					.replaceAll("<Jahr>\\d{4}</Jahr>", "<Jahr>" + jahr + "</Jahr>");
		}
	}
}
