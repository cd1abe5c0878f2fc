/*
 * Passes when both dates denote the same instant, because Date.equals compares millisecond values.
 * Two dates on the same day but with different times therefore fail.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.Date;

/** überprüft, ob ein Datum einem anderen Datum entspricht
 *
 */
public class PruefungDatumGleichesDatum implements Pruefung {

	private final Date datum;
	private final Date vergleichsDatum;

	public PruefungDatumGleichesDatum(Date datum, Date vergleichsDatum) {
		this.datum = datum;
		this.vergleichsDatum = vergleichsDatum;
	}

	@Override
	public boolean pruefe() {
		return datum.equals(vergleichsDatum);
	}

}
