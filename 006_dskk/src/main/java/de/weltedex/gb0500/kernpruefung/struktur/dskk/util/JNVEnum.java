package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

/**
 * Logische Ausprägung für die Klassifizierung JNV. 
 */
public enum JNVEnum {

	/**
	 * J: Ja
	 */
	J,
	/**
	 * N: Nein
	 */
	N,
	/**
	 * Declaration order sets ordinal(): J is 0, N is 1, V is 2. Reordering the constants changes
	 * these values.
	 */
	V;
	
}
