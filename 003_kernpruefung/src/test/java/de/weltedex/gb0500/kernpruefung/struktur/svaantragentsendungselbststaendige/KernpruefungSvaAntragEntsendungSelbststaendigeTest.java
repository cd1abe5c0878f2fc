/*
 * The SVA Antrag Entsendung Selbststaendige check as the host runs it: a document in, return code and DBFE messages out.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen.MnrBvAgvPruefer;
import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Besides the two document cases, checks this package's own MnrBvAgvPruefer, a separate class from
 * the one in svaantragav.
 */
class KernpruefungSvaAntragEntsendungSelbststaendigeTest {

	private final KernpruefungSvaAntragEntsendungSelbststaendige kernpruefung = new KernpruefungSvaAntragEntsendungSelbststaendige();

	@Test
	void gueltigesDokumentGibtRcOk() throws IOException {
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_gueltig.xml"), null);

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void falschePruefzifferDerMnrBvAgvGibtRcFehlerMitMeldung() throws IOException {
		// Exactly one message is allowed: SES0002 alone, in its full padded form.
		Rueckgabe rueckgabe = kernpruefung.pruefe(lies("antrag_pruefziffer_falsch.xml"), null);

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {dbfe("SES0002 Die Prüfziffer der MnrBvAgv des Selbständigen ist falsch.")}, rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void pruefzifferEinerZuLangenMnrBvAgvIstFalsch() {
		// Same 19-character input as in the svaantragav test: the check must answer false and not
		// throw.
		assertFalse(new MnrBvAgvPruefer("1234567890123450017").isKorrektePruefziffer());
	}

	private static String dbfe(String text) {
		// Left-aligns DBFE plus the text in 76 characters; %-76s only pads, so a text past 72
		// characters would give a longer line.
		return String.format("%-76s", "DBFE" + text);
	}

	private static String lies(String datei) throws IOException {
		// Fixtures are read as UTF-8 from the classpath folder named after this package.
		try (InputStream in = KernpruefungSvaAntragEntsendungSelbststaendigeTest.class.getResourceAsStream("/svaantragentsendungselbststaendige/" + datei)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
