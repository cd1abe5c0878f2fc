/*
 * Passes only when the switch value demands the block and the Pflichtwert reports it present.
 * Exactly "J", or any digit string that parses above zero such as "3" or "01", demands it. "0",
 * "N", null or empty fail even when the block is there.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pflichtwert;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/** Baustein muss vorhanden sein. Die Schalterleiste muss dabei J oder größer 0 sein.
 *
 */
public class PruefungBausteinZwingendVorhanden implements Pruefung {
	private static final String ZULAESSIGER_WERT_J = "J";
	private final String schalterleiste;
	private final Pflichtwert kennungBaustein;

	public PruefungBausteinZwingendVorhanden(String schalterleiste, Pflichtwert kennungBaustein) {
		this.schalterleiste = schalterleiste;
		this.kennungBaustein = kennungBaustein;
	}

	@Override
	public boolean pruefe() {
		final boolean erfolgreich;
		// isNumeric does not accept a sign, so "-1" takes the text branch and fails against "J".
		if (StringUtils.isNumeric(schalterleiste)) {
			final int schalterleisteAsInt = Integer.parseInt(schalterleiste);
			erfolgreich = schalterleisteAsInt > 0 && kennungBaustein.isVorhanden();
		} else {
			erfolgreich = ZULAESSIGER_WERT_J.equals(schalterleiste) && kennungBaustein.isVorhanden();
		}
		return erfolgreich;
	}
}
