/*
 * Special characters as a string with one entry per character; the blank is one of them.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils;

/** Sonderzeichen einschließlich Leerzeichen.
 *
 */
public final class Sonderzeichen {

	/** Alle Sonderzeichen */
	public static final String ALL_SPECIAL_CHARACTERS = " !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~§";

	private Sonderzeichen() {
	}
}
