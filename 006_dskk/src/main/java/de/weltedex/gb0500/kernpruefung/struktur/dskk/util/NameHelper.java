/*
 * Static yes/no checks on name fields, each taking a string and returning a boolean without
 * keeping state between calls. Some scan characters directly and ask Feldpruefung whether a
 * character is a digit or a letter. Others build a check object over the value, often with a
 * character list from ListHelper, and return its pruefe() result. Three fixed word lists are
 * matched against trimmed, upper-cased input, either to flag reserved or fictional entries or to
 * accept only listed NAZU values.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungBestehtAus;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungErwarteterWertVorZeichen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NameHelper {
	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private NameHelper() {}
	

	/**
	 * Feeds both lists below: RESERVED_WORDS takes all four entries by index, and FICTIONAL_VONA
	 * is a fixed-size list view backed by this array.
	 */
	private static final String[] WORDS = { "OHNE" , "UNBEKANNT" , "HERR" , "FRAU" };
	
	/**
	 * Compared against an already upper-cased value, so entries must be upper case; umlaut and
	 * ae/oe/ue spellings are listed separately because no transliteration is done.
	 */
	private static final List<String> RESERVED_WORDS = Arrays.asList("STORNO" , WORDS[1] , "GELÖSCHT" , "GELOESCHT" , "UNGÜLTIG" , "UNGUELTIG", WORDS[0], WORDS[2], WORDS[3]);

	private static final List<String> FICTIONAL_VONA = Arrays.asList(WORDS);
	
	/**
	 * Only exact matches count after trim and upper-casing, so abbreviations with and without a
	 * trailing period are separate entries, e.g. FRH and FRH.
	 */
	private static final List<String> VALID_NAZU = Arrays.asList(
			"BAR",
			"BARON",
			"BARONESS",
			"BARONESSE",
			"BARONIN",
			"BRAND",
			"BURGGRAF",
			"BURGGRÄFIN",
			"CONDESA",
			"EARL",
			"EDLE",
			"EDLER",
			"ERBGRAF",
			"ERBGRÄFIN",
			"ERBPRINZ",
			"ERBPRINZESSIN",
			"FFR",
			"FREIFR",
			"FREIFRÄULEIN",
			"FREIFRAU",
			"FREIH",
			"FREIHERR",
			"FREIIN",
			"FRF",
			"FRF.",
			"FRFR",
			"FRFR.",
			"FRH",
			"FRH.",
			"FRHR",
			"FRHR.",
			"FST",
			"FST.",
			"FSTN",
			"FSTN.",
			"FÜRST",
			"FÜRSTIN",
			"GR",
			"GRAF",
			"GRÄFIN",
			"GRF",
			"GRFN",
			"GROSSHERZOG",
			"GROSSHERZOGIN",
			"HERZOG",
			"HERZOGIN",
			"JHR",
			"JHR.",
			"JONKHEER",
			"JUNKER",
			"LANDGRAF",
			"LANDGRÄFIN",
			"MARKGRAF",
			"MARKGRÄFIN",
			"MARQUES",
			"MARQUIS",
			"MARSCHALL",
			"OSTOJA",
			"PRINZ",
			"PRINZESSIN",
			"PRZIN",
			"RABE",
			"REICHSGRAF",
			"REICHSGRÄFIN",
			"RITTER",
			"RR",
			"TRUCHSESS");
	
	/**
	 * Looks at each adjacent pair of characters. For example, "A -B" is true at index 1, while
	 * "A-B" and any text under two characters give false.
	 */
	public static boolean hatLeerzeichenVorOderNachBindestrich(String text) {
		if(text.length() < 2) {
			return false;
		}
		for(int i = 0; i < text.length() - 1; i++) {
			if(text.charAt(i) == ' ' && text.charAt(i + 1) == '-') {
				return true;
			}
			else if(text.charAt(i) == '-' && text.charAt(i + 1) == ' ') {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean hatRichtigeZiffernFMNA(String fmna) {
		// posZahl keeps the index of the first digit found, or -1 if there is none.
		int countZahl = 0;
		int posZahl = -1;
		
		for(int i = 0; i < fmna.length(); i++) {
			if(Feldpruefung.istZiffer(fmna.charAt(i))) {
				countZahl++;
				if(posZahl == -1) {
					posZahl = i;
				}
			}
			
		}
		
		// Zero or one digit passes. For two digits, "AB12" has posZahl 2 and index 3 is a digit,
		// so it passes, while "A1B2" fails.
		if(countZahl > 2) {
			return false;
		}
		else if(countZahl == 2) {
			// two digits are only allowed directly next to each other
			return Feldpruefung.istZiffer(fmna.charAt(posZahl + 1));
		}
		
		return true;
	}
	
	public static boolean hatLeerzeichenVorZifferFMNA(String fmna) {
		PruefungBestehtAus pruefungBA = new PruefungBestehtAus(fmna,ListHelper.LIST_ALL_LATIN_NUMBERS);
		
		// A single character that consists only of digits gives false before any trimming is done.
		if(pruefungBA.pruefe() && fmna.length() == 1) {
			return false;
		}
		
		String fmnaTrimmed = fmna.trim();
		pruefungBA = new PruefungBestehtAus(fmnaTrimmed, ListHelper.LIST_ALL_ALPHABETICAL_DEUTSCH);
		
		// After trimming, a value made only of German letters gives true without the digit check.
		if(pruefungBA.pruefe()) return true;
		
		List<String> erwarteteZeichenList = new ArrayList<>();
		erwarteteZeichenList.addAll(ListHelper.LIST_ONLY_LEER);
		erwarteteZeichenList.addAll(ListHelper.LIST_ALL_LATIN_NUMBERS);
		// Otherwise the result comes from a check built from the untrimmed value, the digit list
		// and a combined list of the space entry plus the digits.
		PruefungErwarteterWertVorZeichen pruefungEWVZ = new PruefungErwarteterWertVorZeichen(fmna, ListHelper.LIST_ALL_LATIN_NUMBERS, erwarteteZeichenList);
		return pruefungEWVZ.pruefe();
	}
	
	public static boolean hatRichtigeErsteStelleFMNA(String fmna) {
		// ß is turned away before the letter test. After that, the first character must be a
		// letter, an apostrophe followed by a letter, or a plus sign.
		if(fmna.charAt(0) == 'ß') return false;
		
		return Feldpruefung.istBuchstabe(fmna.charAt(0)) || ((fmna.charAt(0) == '\'') && Feldpruefung.istBuchstabe(fmna.charAt(1))) || ((fmna.charAt(0) == '+'));
	}
	
	public static boolean hatRichtigePlusZeichenKombination(String text) {
		boolean isPluszeichenVorhanden = false;
		// The plus may sit anywhere in the text, yet the Grundstellung check runs on the text
		// without its first character; both must hold, and a lone "+" is false.
		if(text.contains("+")) isPluszeichenVorhanden = true;
		
		if(text.length() == 1 && isPluszeichenVorhanden) return false;
		
		PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(text.substring(1));
		return isPluszeichenVorhanden && pruefungGrundstellung.pruefe();

	}
	
	public static boolean hatUnzulaessigeNamensKombination(String vona, String fmna) {
		PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(fmna);
		// An fmna in Grundstellung is never reported as an invalid combination.
		if(pruefungGrundstellung.pruefe()) return false;
		
		String trimedVONA = vona.trim().toUpperCase();
		String trimedFMNA = fmna.trim().toUpperCase();
		
		// Only values that are equal after trim and upper-casing count, and only if that value is
		// reserved; e.g. vona " storno" with fmna "STORNO" gives true.
		if(!trimedVONA.equals(trimedFMNA)) return false;
		
		return RESERVED_WORDS.contains(trimedVONA);
	}
	
	public static boolean hatFiktivenVONA(String vona) {
		// Trimming and upper-casing let " herr" match HERR.
		String trimmed = vona.trim().toUpperCase();
		
		return FICTIONAL_VONA.contains(trimmed);
	}
	
	public static boolean hatRichtigeErsteLetzteStelleVONA(String vona) {
		// The first character is tested on the untrimmed value, so a leading space fails. The last
		// character is taken after trimming, so trailing spaces are ignored.
		if(vona.charAt(0) == 'ß') return false;
		
		if(!Feldpruefung.istBuchstabe(vona.charAt(0))) {
			return false;
		}
	
		String trimmed = vona.trim();
		
		char letztesZeichen = trimmed.charAt(trimmed.length() -1);
		
		return (Feldpruefung.istBuchstabe(letztesZeichen) || letztesZeichen == '\'' || letztesZeichen == '.');
		
	}
	
	public static boolean hatZulaessigenNAZU(String nazu) {
		// Case and surrounding spaces are ignored; e.g. " graf " becomes GRAF and is accepted.
		String trimmed = nazu.trim().toUpperCase();
		
		return VALID_NAZU.contains(trimmed);
	}
	
}
