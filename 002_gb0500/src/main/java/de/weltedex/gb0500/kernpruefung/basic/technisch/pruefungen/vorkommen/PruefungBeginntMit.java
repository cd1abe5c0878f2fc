/*
 * Passes when the first character of the value is one of the listed single-character strings.
 * Null and the empty string fail.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Der Wert muss mit einem der erlaubten Zeichen beginnen.
 *
 */
public class PruefungBeginntMit implements Pruefung {

	private final String wert;
	private final List<String> erlaubteZeichen;

	public PruefungBeginntMit(String wert, List<String> erlaubteZeichen) {
		this.wert = wert;
		this.erlaubteZeichen = erlaubteZeichen;
	}

	@Override
	public boolean pruefe() {
		return wert != null && !wert.isEmpty() && erlaubteZeichen.contains(wert.substring(0, 1));
	}
}
