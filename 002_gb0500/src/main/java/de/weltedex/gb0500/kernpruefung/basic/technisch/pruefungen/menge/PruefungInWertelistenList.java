/*
 * Performs the same membership test as PruefungInList: the value must equal an entry of the given
 * list, compared case-sensitively, and an empty list fails. The list is stored by reference, so
 * any change made to it before pruefe is called is taken into account.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/**
 * Prüft, ob ein Wert in der übergebenen Liste vorkommt.
 *
 * <h1>Beispiele</h1>
 * <ul>
 * <li>Wert: 3 ; Liste: [2,3,4] // Erfolgreich, weil 3 in [2,3,4] vorkommt</li>
 * <li>Wert: 3 ; Liste: [1,2] // Fehlgeschlagen, weil 3 nicht in [1,2] vorkommt</li>
 * </ul>
 *
 */
public class PruefungInWertelistenList implements Pruefung {

	private final String wert;
	private final List<String> werteliste;

	public PruefungInWertelistenList(String wert, List<String> werteliste) {
		this.wert = wert;
		this.werteliste = werteliste;
	}

	@Override
	public boolean pruefe() {
		return werteliste.contains(wert);
	}
}
