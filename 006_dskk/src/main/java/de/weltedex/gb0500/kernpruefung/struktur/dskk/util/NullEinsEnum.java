/*
 * Two constants mapped to the digit strings "0" and "1", read via getNr().
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

public enum NullEinsEnum {
	NULL("0"),
	EINS("1");

	
	private String nr;
	
	NullEinsEnum(String nr) {
		this.nr = nr;
	}
	
	
	public String getNr() {
		return nr;
	}
}
