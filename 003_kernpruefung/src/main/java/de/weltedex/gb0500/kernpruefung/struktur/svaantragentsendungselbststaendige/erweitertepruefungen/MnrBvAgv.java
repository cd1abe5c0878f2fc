/*
 * Splits an MnrBvAgv string from its end: the last character is the check digit, the three before
 * it are the BV number, and the rest is the internal number. The numeric getters return null
 * instead of throwing when a part is not a number.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen;

import org.apache.commons.lang3.StringUtils;

public class MnrBvAgv {

	
	public static final int LAENGE_NUMMER_BV = 3;
	private static final int LAENGE_PRUEFZIFFER = 1;
	private static final int FIXE_LAENGE_SUFFIX = LAENGE_NUMMER_BV + LAENGE_PRUEFZIFFER;

	private final String value;
	
	public MnrBvAgv(String value) {
		this.value = value;
	}
	
	
	//---------------------------------------
	//-- publische Methoden
	//---------------------------------------
	/**
	 * Liefert alles vor BV-Nummer und Prüfziffer.
	 */
	public String getInterneNummerVersicherter() {
		// Example: "12345/671234" has 12 characters, and 12 - 4 = 8, so the internal part is
		// "12345/67", the BV number is "123" and the check digit is "4".
		int laengeInterneNummer = value.length() - FIXE_LAENGE_SUFFIX;
		return StringUtils.substring(value, 0, laengeInterneNummer);
	}
	public String getNummerBV() {
		return StringUtils.substring(value, -FIXE_LAENGE_SUFFIX, -LAENGE_PRUEFZIFFER);
	}
	public Integer getNummerBvAsInt() {
		return castToInteger(getNummerBV());		
	}
	public String getPruefziffer() {
		return StringUtils.substring(value, -LAENGE_PRUEFZIFFER);
	}
	public Integer getPruefzifferAsInt() {
		return castToInteger(getPruefziffer());
	}
	//---------------------------------------
	//-- private Hilfsmethoden
	//---------------------------------------

	private Integer castToInteger(String strValue) {
		if (strValue != null) {
			try {
				return Integer.parseInt(strValue);
			}
			catch (final NumberFormatException e) {
				// keine Zahl: null
			}
		}
		return null;
	}
}
