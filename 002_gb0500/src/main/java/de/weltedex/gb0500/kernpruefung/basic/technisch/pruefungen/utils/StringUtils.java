/*
 * String helpers of the check classes; they hand on to commons-lang3.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils;

/** Hilfsmethoden für Zeichenketten.
 *
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** @return true, wenn der Wert null oder leer ist */
	public static boolean isEmpty(String wert) {
		return org.apache.commons.lang3.StringUtils.isEmpty(wert);
	}

	/** @return true, wenn der Wert null oder leer ist oder nur Leerzeichen enthält */
	public static boolean isBlank(String wert) {
		return org.apache.commons.lang3.StringUtils.isBlank(wert);
	}
}
