/*
 * Passes when the value holds more than the given number of characters from the list, counting
 * every occurrence.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Die Zeichen aus der Liste müssen öfter als angegeben vorkommen.
 *
 */
public class PruefungAnzahlVorkommenZeichenMehr implements Pruefung {

	private final String wert;
	private final List<String> zeichen;
	private final int anzahl;

	/**
	 * @param wert zu prüfender Wert
	 * @param zeichen zu zählende Zeichen
	 * @param anzahl Anzahl, die überschritten werden muss
	 */
	public PruefungAnzahlVorkommenZeichenMehr(String wert, List<String> zeichen, int anzahl) {
		this.wert = wert;
		this.zeichen = zeichen;
		this.anzahl = anzahl;
	}

	@Override
	public boolean pruefe() {
		int vorkommen = 0;
		for (int i = 0; i < wert.length(); i++) {
			if (zeichen.contains(wert.substring(i, i + 1))) {
				vorkommen++;
			}
		}
		return vorkommen > anzahl;
	}
}
