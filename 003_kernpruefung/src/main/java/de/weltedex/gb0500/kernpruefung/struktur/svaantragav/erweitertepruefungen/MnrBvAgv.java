/*
 * Splits a member number by counting from the end: the last character is the check digit, the
 * three before it are the BV number, and everything earlier is the internal insured number. For
 * example, "W12-340425" gives "W12-34", "042" and "5".
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragav.erweitertepruefungen;

import org.apache.commons.lang3.StringUtils;

public class MnrBvAgv {
	
	public static final int LAENGE_NUMMER_BV = 3;

	private static final int LAENGE_PRUEFZIFFER = 1;
	
	private static final int FIXE_LAENGE_SUFFIX = LAENGE_NUMMER_BV + LAENGE_PRUEFZIFFER;
	
	private final String value;

	public MnrBvAgv(final String value) {
		this.value = value;
	}

	public String getInterneNummerVersicherter() {
		// A four-character value yields an empty internal part, and a null value throws here
		// because its length is read first.
		int laengeInterneNummer = value.length() - FIXE_LAENGE_SUFFIX;
		return StringUtils.substring(value, 0, laengeInterneNummer);
	}

	public String getNummerBV() {
		return StringUtils.substring(value, -FIXE_LAENGE_SUFFIX, - LAENGE_PRUEFZIFFER);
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

	/**
	 * Unparsable text such as "" or "X" becomes null rather than an exception.
	 */
	private Integer castToInteger(final String strValue) {
		if (strValue != null) {
			try {
				return Integer.parseInt(strValue);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}
}
