/*
 * Negates its single operand.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import java.util.List;

/**
 * Negation.
 */
public class LogikNot implements LogikType {

	@Override
	public boolean verknuepfe(List<Boolean> ergebnisse) {
		// Only the first operand is read, and any further operands are ignored.
		return !ergebnisse.get(0);
	}
}
