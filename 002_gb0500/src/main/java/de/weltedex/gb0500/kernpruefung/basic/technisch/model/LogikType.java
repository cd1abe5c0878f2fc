/*
 * Joins the results of the operands of a precondition node.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import java.util.List;

/**
 * Art der logischen Verknuepfung.
 */
public interface LogikType {

	/**
	 * @param ergebnisse die Ergebnisse der Operanden
	 * @return das verknuepfte Ergebnis
	 */
	boolean verknuepfe(List<Boolean> ergebnisse);
}
