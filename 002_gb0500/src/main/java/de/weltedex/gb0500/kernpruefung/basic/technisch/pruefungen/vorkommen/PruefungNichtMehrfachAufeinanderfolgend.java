/*
 * Fails when one of the listed characters is directly followed by the same character, as in "--"
 * or two blanks; different listed characters next to each other pass.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Keines der angegebenen Zeichen darf mehrfach aufeinanderfolgen.
 *
 */
public class PruefungNichtMehrfachAufeinanderfolgend implements Pruefung {

	private final String wert;
	private final List<String> zeichen;

	public PruefungNichtMehrfachAufeinanderfolgend(String wert, List<String> zeichen) {
		this.wert = wert;
		this.zeichen = zeichen;
	}

	@Override
	public boolean pruefe() {
		for (int i = 1; i < wert.length(); i++) {
			if (wert.charAt(i) == wert.charAt(i - 1) && zeichen.contains(wert.substring(i, i + 1))) {
				return false;
			}
		}
		return true;
	}
}
