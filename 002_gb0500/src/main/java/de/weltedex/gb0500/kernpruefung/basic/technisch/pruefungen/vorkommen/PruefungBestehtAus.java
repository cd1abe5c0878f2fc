/*
 * Passes when every character of the value is one of the listed single-character strings. Null
 * and the empty string fail.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Der Wert darf nur aus den erlaubten Zeichen bestehen.
 *
 */
public class PruefungBestehtAus implements Pruefung {

	private final String wert;
	private final List<String> erlaubteZeichen;

	public PruefungBestehtAus(String wert, List<String> erlaubteZeichen) {
		this.wert = wert;
		this.erlaubteZeichen = erlaubteZeichen;
	}

	@Override
	public boolean pruefe() {
		if (wert == null || wert.isEmpty()) {
			return false;
		}
		for (int i = 0; i < wert.length(); i++) {
			if (!erlaubteZeichen.contains(wert.substring(i, i + 1))) {
				return false;
			}
		}
		return true;
	}
}
