/*
 * Runs KernpruefungBw02 through the Kernpruefung interface with a record and a VOSZ read from the
 * /bw02 fixtures. A valid record must give code 0, a faulty one code 2 with its message codes in
 * order, and a VOSZ with a different sender number one single message. Every input the entry check
 * rejects (a null, short or wrongly headed VOSZ, or a null, empty or foreign record) must end in
 * code 4 with no messages.
 */
package de.weltedex.gb0500.kernpruefung.struktur.bw02;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Einen BW02-Datensatz mit seinem Vorlaufsatz pruefen, so wie der Aufrufer die Klasse laedt.
 */
class KernpruefungBw02Test {

	private static String lies(final String name) throws IOException {
		try (InputStream in = KernpruefungBw02Test.class.getResourceAsStream("/bw02/" + name)) {
			// Strips one trailing line break, with or without CR, so the VOSZ keeps the exact 105
			// characters the entry class demands; a missing resource gives a NullPointerException.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceFirst("\r?\n$", "");
		}
	}

	private static Rueckgabe pruefe(final String datensatz, final String vorlaufsatz) throws Exception {
		// Creates a fresh instance for each call through the no-argument constructor, loaded by
		// name as the calling program loads it.
		final Kernpruefung kernpruefung = (Kernpruefung) Class
				.forName("de.weltedex.gb0500.kernpruefung.struktur.bw02.KernpruefungBw02")
				.getDeclaredConstructor().newInstance();
		return kernpruefung.pruefe(datensatz, vorlaufsatz);
	}

	@Test
	void korrekterDatensatzGibtReturncode0() throws Exception {
		final Rueckgabe rueckgabe = pruefe(lies("bw02_korrekt.txt"), lies("vosz.txt"));

		assertEquals(0, rueckgabe.getReturnCode());
		assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void fehlerhafterDatensatzGibtReturncode2UndDieMeldungen() throws Exception {
		final Rueckgabe rueckgabe = pruefe(lies("bw02_fehlerhaft.txt"), lies("vosz.txt"));

		assertEquals(2, rueckgabe.getReturnCode());
		assertArrayEquals(new String[] {"DBFEBW02052", "DBFEBW02074", "DBFEBW02120", "DBFEBW02146",
				"DBFEBW02402", "DBFEBW02610", "DBFEBW02680", "DBFEBW02780"},
				Arrays.stream(rueckgabe.getRueckgabeMeldungen()).map(m -> m.substring(0, 11)).toArray());
	}

	@Test
	void absendernummerImVoszWirdMitDerDesDatensatzesVerglichen() throws Exception {
		final String vosz = lies("vosz.txt");
		// Overwrites the first 8 of the 15 characters of the sender's Betriebsnummer (positions 9
		// to 16) and keeps the rest, so the VOSZ stays 105 characters long and passes the abort
		// checks.
		final Rueckgabe rueckgabe = pruefe(lies("bw02_korrekt.txt"), vosz.substring(0, 9) + "23456782" + vosz.substring(17));

		assertArrayEquals(new String[] {"DBFEBW02034 ABSENDERNUMMER ungleich ABSENDERNUMMER im VOSZ                  "},
				rueckgabe.getRueckgabeMeldungen());
	}

	@Test
	void falscherVorlaufsatzOderFalscheSatzartBrechenAb() throws Exception {
		final String datensatz = lies("bw02_korrekt.txt");
		final String vosz = lies("vosz.txt");

		for (final String[] eingabe : new String[][] {
				{datensatz, null},
				{datensatz, vosz.substring(0, 104)},
				{datensatz, "XOSZ" + vosz.substring(4)},
				{"DSKK" + datensatz.substring(4), vosz},
				{"", vosz},
				{null, vosz}}) {
			final Rueckgabe rueckgabe = pruefe(eingabe[0], eingabe[1]);
			assertEquals(4, rueckgabe.getReturnCode());
			assertEquals(0, rueckgabe.getRueckgabeMeldungen().length);
		}
	}
}
