/*
 * The one method every check class implements. A check receives its values in its constructor;
 * pruefe answers whether they pass.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/** Eine einzelne Prüfung.
 *
 */
public interface Pruefung {

	/** Führt die Prüfung aus.
	 * @return true, wenn die Prüfung erfolgreich ist, sonst false
	 */
	boolean pruefe();
}
