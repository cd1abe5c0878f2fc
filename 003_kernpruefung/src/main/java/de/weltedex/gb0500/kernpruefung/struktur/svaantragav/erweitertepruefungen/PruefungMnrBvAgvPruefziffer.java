/*
 * Check-digit test for a member number: the trimmed value, with null turning into empty, passes
 * only if MnrBvAgvPruefer's recomputed check digit equals its last character.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragav.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

public class PruefungMnrBvAgvPruefziffer implements Pruefung {

	private String wert;

	public PruefungMnrBvAgvPruefziffer(final String wert) {
		this.wert = wert;
	}

	@Override
	public boolean pruefe() {
		var trimmedWert = StringUtils.trimToEmpty(wert);
		var pruefer = new MnrBvAgvPruefer(trimmedWert);
		return pruefer.isKorrektePruefziffer();
	}
}
