/*
 * Entry class of the BW02 check, loaded by name by the calling program. It aborts (return code 4,
 * no messages) on a missing or empty record, a record of another kind or a VOSZ that is missing,
 * not 105 characters long or does not start with VOSZ. Otherwise BW02 checks the record with the
 * VFMM and the sender's Betriebsnummer taken from the VOSZ.
 */
package de.weltedex.gb0500.kernpruefung.struktur.bw02;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Kernprüfung des BW02-Datensatzes.
 */
public class KernpruefungBw02 implements Kernpruefung {

	/** Länge des Vorlaufsatzes VOSZ. */
	private static final int LAENGE_VOSZ = 105;

	/** Prüft einen Datensatz zusammen mit seinem Vorlaufsatz.
	 * Bei Abbruch enthält die Rückgabe den Returncode 4 und keine Meldungen.
	 */
	@Override
	public Rueckgabe pruefe(String datensatz, String vorlaufsatz) {
		// Local, so that one instance can serve several calls at once.
		RueckgabeBw02 rueckgabe = new RueckgabeBw02();
		if (isAbzubrechen(datensatz, vorlaufsatz)) {
			rueckgabe.setAbbruch();
			return rueckgabe;
		}
		// VOSZ: KE at 0 to 3, VFMM at 4 to 8, then the sender's Betriebsnummer in 15 characters
		// (9 to 23), in the same layout as BBNR-ABSENDER of the record.
		String vfmmVosz = vorlaufsatz.substring(4, 9);
		String bbnrabVosz = vorlaufsatz.substring(9, 24);
		try {
			new BW02(datensatz, vfmmVosz, bbnrabVosz).pruefe(rueckgabe);
		} catch (Exception e) {
			// As in the DSKK check: an exception aborts the check.
			e.printStackTrace();
			rueckgabe.setAbbruch();
		}
		return rueckgabe;
	}

	/**
	 * @return true, wenn Datensatz oder Vorlaufsatz fehlen oder nicht die erwartete Art haben.
	 */
	private boolean isAbzubrechen(String datensatz, String vorlaufsatz) {
		if (datensatz == null || !datensatz.startsWith("BW02")) {
			return true;
		}
		return vorlaufsatz == null || vorlaufsatz.length() != LAENGE_VOSZ || !vorlaufsatz.startsWith("VOSZ");
	}
}
