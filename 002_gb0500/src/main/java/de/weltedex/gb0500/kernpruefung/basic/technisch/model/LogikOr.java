/*
 * True when at least one operand is true.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import java.util.List;

/**
 * ODER-Verknuepfung.
 */
public class LogikOr implements LogikType {

	@Override
	public boolean verknuepfe(List<Boolean> ergebnisse) {
		return ergebnisse.contains(Boolean.TRUE);
	}
}
