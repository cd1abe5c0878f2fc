/*
 * Format check that trims the value and passes it to MnrBvAgvPruefer.isGueltigeMnrBvAgv.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/**
 * Prüft das Format der MnrBvAgv.
 *
 */
public class PruefungMnrBvAgvFormat implements Pruefung {

	private String wert;
	
	public PruefungMnrBvAgvFormat(String wert) {
		this.wert = wert;
	}

	

	@Override
	public boolean pruefe() {
		
		//Leerzeichen am Anfang und Ende werden entfernt.
		String trimmedWert = StringUtils.trimToEmpty(wert);
		
	
		// trimToEmpty turns null into "", whose internal number has length 0 and fails the
		// minimum-length rule, so a missing value counts as invalid.
		MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
		return pruefer.isGueltigeMnrBvAgv();
	}



}
