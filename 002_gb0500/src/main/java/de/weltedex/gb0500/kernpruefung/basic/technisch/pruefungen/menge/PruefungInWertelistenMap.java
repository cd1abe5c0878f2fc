/*
 * Looks up a list of allowed values under a key and passes only if that list contains the value.
 * This lets one map hold several value lists, each selected by its key. Both the key lookup and
 * the contains test use String.equals, so they are case-sensitive.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;
import java.util.Map;

/**
 * Prüft, ob ein Wert in der Liste vorkommt, die in der übergebenen {@link Map} unter dem Schlüssel abgelegt ist.
 * Ist unter dem Schlüssel keine Liste vorhanden, schlägt die Prüfung fehl.
 *
 * <h1>Beispiele</h1>
 * <ul>
 * <li>Wert: 3 ; Schlüssel: a ; Map: {a=[2,3,4]} // Erfolgreich, weil 3 in [2,3,4] vorkommt</li>
 * <li>Wert: 3 ; Schlüssel: a ; Map: {a=[1,2]} // Fehlgeschlagen, weil 3 nicht in [1,2] vorkommt</li>
 * <li>Wert: 3 ; Schlüssel: b ; Map: {a=[2,3,4]} // Fehlgeschlagen, weil unter b keine Liste vorhanden ist</li>
 * </ul>
 *
 */
public class PruefungInWertelistenMap implements Pruefung {

	private final String wert;
	private final Map<String, List<String>> werteliste;
	private final String schluessel;

	public PruefungInWertelistenMap(String wert, String schluessel, Map<String, List<String>> werteliste) {
		this.wert = wert;
		this.schluessel = schluessel;
		this.werteliste = werteliste;
	}

	@Override
	public boolean pruefe() {
		// For a missing key get returns null, and the null check below turns that into a failure
		// instead of a NullPointerException. A key mapped to an empty list also fails.
		List<String> erlaubteWerte = werteliste.get(schluessel);
		return erlaubteWerte != null && erlaubteWerte.contains(wert);
	}
}
