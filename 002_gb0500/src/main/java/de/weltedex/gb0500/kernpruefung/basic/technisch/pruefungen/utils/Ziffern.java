/*
 * The digits as a string with one entry per character.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils;

/** Zulässige Ziffern.
 *
 */
public final class Ziffern {

	/** Lateinische Ziffern 0-9 */
	public static final String ALL_LATIN_NUMBERS = "0123456789";

	private Ziffern() {
	}
}
