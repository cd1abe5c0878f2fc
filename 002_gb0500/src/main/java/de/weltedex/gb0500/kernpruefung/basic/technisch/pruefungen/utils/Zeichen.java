/*
 * Character sets of letters, each a string with one entry per character.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils;

/** Zulässige Buchstaben.
 *
 */
public final class Zeichen {

	/** Deutsche Großbuchstaben einschließlich der Umlaute */
	public static final String ALL_ALPHABETIC_CHARACTERS_DEUTSCH = "ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÜ";

	/** Alle Buchstaben in Groß- und Kleinschreibung, einschließlich ß und lateinischer Buchstaben mit diakritischen Zeichen */
	public static final String ALL_ALPHABETIC_CHARACTERS = ALL_ALPHABETIC_CHARACTERS_DEUTSCH
			+ ALL_ALPHABETIC_CHARACTERS_DEUTSCH.toLowerCase() + "ß"
			+ "ÀÁÂÃÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕØÙÚÛÝÞàáâãåæçèéêëìíîïðñòóôõøùúûýþÿ";

	/** Buchstaben für den Namenszusatz (VOSA) */
	public static final String ALL_ALPHABETIC_CHARACTERS_VOSA = ALL_ALPHABETIC_CHARACTERS_DEUTSCH
			+ ALL_ALPHABETIC_CHARACTERS_DEUTSCH.toLowerCase() + "ß";

	private Zeichen() {
	}
}
