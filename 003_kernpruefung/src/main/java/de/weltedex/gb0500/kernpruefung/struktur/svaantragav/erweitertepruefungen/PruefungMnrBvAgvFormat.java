/*
 * Format check for a member number: the value is trimmed, with null turning into empty, and only
 * MnrBvAgvPruefer's structural rules decide, without recomputing the check digit.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragav.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

public class PruefungMnrBvAgvFormat implements Pruefung {

	private String wert;
	
	public PruefungMnrBvAgvFormat(final String wert) {
		this.wert = wert;
	}
	
	@Override
	public boolean pruefe() {
	    String trimmedWert = StringUtils.trimToEmpty(wert);
		MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
		return pruefer.isGueltigeMnrBvAgv();
	}

}
