/*
 * True when every operand is true.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import java.util.List;

/**
 * UND-Verknuepfung.
 */
public class LogikAnd implements LogikType {

	@Override
	public boolean verknuepfe(List<Boolean> ergebnisse) {
		return !ergebnisse.contains(Boolean.FALSE);
	}
}
