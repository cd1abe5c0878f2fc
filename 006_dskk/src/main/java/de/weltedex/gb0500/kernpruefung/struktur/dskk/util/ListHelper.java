package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils.Zeichen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils.Ziffern;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Helfer für Listen
 */
public final class ListHelper {
    
	/**
	 * Alle alphabetischen Zeichen
	 */
	public static final List<String> LIST_ALL_ALPHABETICAL = Arrays.asList(Zeichen.ALL_ALPHABETIC_CHARACTERS.split(""));
	
	/**
	 * Alphabetische Zeichen für "Namenszusatz" (VOSA)
	 */
	public static final List<String> LIST_ALL_ALPHABETICAL_VOSA = Arrays.asList(Zeichen.ALL_ALPHABETIC_CHARACTERS_VOSA.split(""));
    
	/**
	 * Deutsche alphabetische Zeichen (nur Großbuchstaben)
	 */
	public static final List<String> LIST_ALL_ALPHABETICAL_DEUTSCH_UPPERCASE = Arrays.asList(Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH.split(""));
    
	/**
	 * Deutsche alphabetische Zeichen (nur Kleinbuchstaben)
	 */
	public static final List<String> LIST_ALL_ALPHABETICAL_DEUTSCH_LOWERCASE = Arrays.asList(Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH.toLowerCase().split(""));
    
	/**
	 * Deutsche alphabetische Zeichen (Groß- und Kleinbuchstaben)
	 */
	public static final List<String> LIST_ALL_ALPHABETICAL_DEUTSCH = Arrays.asList(StringUtils.join(new String[]{
			Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH, 
			Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH.toLowerCase() }
		).split(""));
	
	/**
	 * Deutsche alphabetische Zeichen (Groß- und Kleinbuchstaben), bei denen die Zeichenfolge "ÄÖÜ" entfernt wurde
	 */
	public static final List<String> LIST_ALL_ALPHABETICAL_DEUTSCH_OHNE_UMLAUTE= Arrays.asList(StringUtils.join(new String[]{
			Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH.replace("ÄÖÜ", ""), 
			Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH.replace("ÄÖÜ", "").toLowerCase() }
		).split(""));

	/**
	 * Alle lateinischen Ziffern
	 */
	public static final List<String> LIST_ALL_LATIN_NUMBERS = Arrays.asList(Ziffern.ALL_LATIN_NUMBERS.split(""));	
    
	/**
	 * Deutsche alphabetische Zeichen (Groß- und Kleinbuchstaben) und lateinische Ziffern
	 */
	public static final List<String> LIST_ALL_ALPHABETICAL_DEUTSCH_AND_NUMBERS = Arrays.asList(StringUtils.join(new String[]{
			Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH, 
			Zeichen.ALL_ALPHABETIC_CHARACTERS_DEUTSCH.toLowerCase(),
			Ziffern.ALL_LATIN_NUMBERS 
		}).split(""));
	
	/**
	 * Liste für Bindestrich
	 */
	public static final List<String> LIST_ONLY_BINDESTRICH = Arrays.asList("-");
	
	/**
	 * Liste für Leerzeichen
	 */
	public static final List<String> LIST_ONLY_LEER = Arrays.asList(" ");
	
	/**
	 * Liste für Punkt
	 */
	public static final List<String> LIST_ONLY_PUNKT = Arrays.asList(".");
	
	/**
	 * The class holds only constants, so no instances are created. All lists come from
	 * Arrays.asList and are fixed-size, so add or remove throws UnsupportedOperationException.
	 * split("") yields one-character strings, which the contains(""+c) lookups in Feldpruefung
	 * expect. The OHNE_UMLAUTE list removes "ÄÖÜ" only where those three letters stand together in
	 * that order in the source text.
	 */
	private ListHelper() {
		
	}
}
