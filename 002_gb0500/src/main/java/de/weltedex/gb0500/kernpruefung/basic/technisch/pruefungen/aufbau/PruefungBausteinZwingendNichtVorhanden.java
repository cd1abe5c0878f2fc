/*
 * Passes only when the switch value says the block is absent and the Pflichtwert also reports it
 * not present; both conditions must hold together. "0", "00" and "N" count as absent. "J", any
 * positive number, lower-case "n", null or empty fail regardless of the block.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pflichtwert;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/** Baustein darf nicht vorhanden sein. Die Schalterleiste muss dabei N oder 0 sein.
 *
 */
public class PruefungBausteinZwingendNichtVorhanden implements Pruefung {
	private static final String ZULAESSIGER_WERT_N = "N";
	private final String schalterleiste;
	private final Pflichtwert kennungBaustein;

	public PruefungBausteinZwingendNichtVorhanden(String schalterleiste, Pflichtwert kennungBaustein) {
		this.schalterleiste = schalterleiste;
		this.kennungBaustein = kennungBaustein;
	}

	@Override
	public boolean pruefe() {
		final boolean erfolgreich;
		if (StringUtils.isNumeric(schalterleiste)) {
			final int schalterleisteAsInt = Integer.parseInt(schalterleiste);
			// Leading zeros are accepted because the digits are parsed, so "000" counts as 0.
			erfolgreich = schalterleisteAsInt == 0 && !kennungBaustein.isVorhanden();
		} else {
			erfolgreich = ZULAESSIGER_WERT_N.equals(schalterleiste) && !kennungBaustein.isVorhanden();
		}
		return erfolgreich;
	}
}
