/*
 * Performs a two-stage lookup: the outer key selects an inner map, the inner key selects a list,
 * and the check passes only if that list contains the value. The result starts as false and
 * becomes true only on the single path where both lookups succeed and the value is found.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;
import java.util.Map;

/**
 * Prüft, ob ein Wert in der übergebenen Tabelle vorkommt. Die Tabelle ist eine {@link Map} von Maps,
 * deren Listen über <code>schluesselMap</code> und <code>schluesselList</code> erreicht werden.
 * Fehlt einer der Schlüssel, schlägt die Prüfung fehl.
 * <h1>Beispiele</h1>
 * <ul>
 * <li>Wert: 3 ; schluesselMap: a ; schluesselList: x ; Tabelle: {a={x=[1,3,2]}} // Erfolgreich, weil 3 in [1,3,2] vorkommt</li>
 * <li>Wert: 3 ; schluesselMap: a ; schluesselList: y ; Tabelle: {a={x=[1,3,2], y=[5]}} // Fehlgeschlagen, weil 3 nicht in [5] vorkommt</li>
 * <li>Wert: 3 ; schluesselMap: b ; schluesselList: x ; Tabelle: {a={x=[1,3,2]}} // Fehlgeschlagen, weil unter b keine Map vorhanden ist</li>
 * </ul>
 */
public class PruefungInWertelistenTable implements Pruefung {

	private final String wert;
	private final String schluesselMap;
	private final Map<String, Map<String, List<String>>> werteliste;
	private final String schluesselList;

	public PruefungInWertelistenTable(String wert, String schluesselMap, String schluesselList, Map<String, Map<String, List<String>>> werteliste) {
		this.wert = wert;
		this.schluesselMap = schluesselMap;
		this.schluesselList = schluesselList;
		this.werteliste = werteliste;
	}

	@Override
	public boolean pruefe() {
		// Starting from false means every missing level ends in failure without needing an
		// explicit else branch.
		boolean erfolgreich = false;
		Map<String, List<String>> innerMap = werteliste.get(schluesselMap);
		if (innerMap != null) {
			// A missing inner key also yields null; for example outer key a with inner key z on
			// {a={x=[1]}} fails at this step.
			List<String> werte = innerMap.get(schluesselList);
			// Both conditions must hold, and an empty list never matches.
			if (werte != null && werte.contains(wert)) {
				erfolgreich = true;
			}
		}
		return erfolgreich;
	}

}
