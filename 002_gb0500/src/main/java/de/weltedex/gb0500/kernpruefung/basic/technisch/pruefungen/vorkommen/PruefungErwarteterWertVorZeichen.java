/*
 * Passes when every occurrence of one of the given characters directly follows one of the
 * characters expected before it. An occurrence at the first place has no predecessor and fails.
 * A value without any of the characters passes.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Vor jedem der angegebenen Zeichen muss eines der erwarteten Zeichen stehen.
 *
 */
public class PruefungErwarteterWertVorZeichen implements Pruefung {

	private final String wert;
	private final List<String> zeichen;
	private final List<String> erwarteteZeichenDavor;

	/**
	 * @param wert zu prüfender Wert
	 * @param zeichen Zeichen, vor denen ein erwartetes Zeichen stehen muss
	 * @param erwarteteZeichenDavor Zeichen, die davor stehen dürfen
	 */
	public PruefungErwarteterWertVorZeichen(String wert, List<String> zeichen, List<String> erwarteteZeichenDavor) {
		this.wert = wert;
		this.zeichen = zeichen;
		this.erwarteteZeichenDavor = erwarteteZeichenDavor;
	}

	@Override
	public boolean pruefe() {
		for (int i = 0; i < wert.length(); i++) {
			if (zeichen.contains(wert.substring(i, i + 1))
					&& (i == 0 || !erwarteteZeichenDavor.contains(wert.substring(i - 1, i)))) {
				return false;
			}
		}
		return true;
	}
}
