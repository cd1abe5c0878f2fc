/*
 * The RVBEA Anforderung check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungDxarTest {

	private final KernpruefungDxar kernpruefung = new KernpruefungDxar();

	@Test
	void gueltigeAnforderungGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("anforderung_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void jahrMehrAlsDreiJahreVorDerAnforderungGibtRcFehlerMitMeldung() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("anforderung_jahr_zu_alt.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("DXAR003 Das Jahr liegt über 3 Jahre vor der Anforderung oder danach.")},
				rueckgabe.getRueckgabeMeldungen());
	}

	private static String dbfe(String text) {
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		try (InputStream in = KernpruefungDxarTest.class.getResourceAsStream("/dxar/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
