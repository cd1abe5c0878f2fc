/*
 * Check digit test that trims the value and lets MnrBvAgvPruefer compare the computed digit with
 * the last character.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/**
 * Prüft die Korrektheit der Prüfziffer der MnrBvAgv.
 *
 */
public class PruefungMnrBvAgvPruefziffer implements Pruefung {

	private String wert;
	
	public PruefungMnrBvAgvPruefziffer(String wert) {
		this.wert = wert;
	}

	

	@Override
	public boolean pruefe() {
		String trimmedWert = StringUtils.trimToEmpty(wert);
		MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
		// The format check is not run here. For "", the computed digit is 9 but the check digit
		// parses to null, so the result is false.
		return pruefer.isKorrektePruefziffer();
	}



}
