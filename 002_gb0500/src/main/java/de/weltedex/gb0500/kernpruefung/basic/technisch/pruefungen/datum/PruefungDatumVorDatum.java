/*
 * Passes only when the first date lies strictly before the second, comparing the two dates as
 * millisecond values through compareTo.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.Date;

/** prüft, ob ein Datum vor einem anderen Datum liegt.
 *
 */
public class PruefungDatumVorDatum implements Pruefung {

	private final Date datum;

	private final Date spaeteresDatum;

	/** Prüft, ob ein Datum vor einem anderen Datum liegt. Das Datum darf hierbei nicht gleich dem anderen Datum sein.
	 * @param vorherigerZeitpunkt früherer Zeitpunkt
	 * @param spaetererZeitpunkt späterer Zeitpunkt
	 */
	public PruefungDatumVorDatum(Date vorherigerZeitpunkt, Date spaetererZeitpunkt) {
		this.datum = vorherigerZeitpunkt;
		this.spaeteresDatum = spaetererZeitpunkt;
	}

	@Override
	public boolean pruefe() {
		// Equal instants compare to 0 and fail, which matches the constructor's rule that the two
		// dates must differ.
		return (datum.compareTo(spaeteresDatum) < 0);
	}

}
