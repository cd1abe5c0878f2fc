/*
 * Checks a textual value against a fixed decimal format and then against bounds that are given as
 * BigDecimal and stored as double. pruefe returns false for a malformed value.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxeb.pruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PruefungDoubleInRange implements Pruefung {
	
	private final String wert;
	private final double min;
	private final double max;
	
	public PruefungDoubleInRange(String wert, BigDecimal min, BigDecimal max) {
		
		this.wert = wert;
		this.min = min.doubleValue();
		this.max = max.doubleValue();
	}
	

	@Override
	public boolean pruefe() {
		boolean minOkay;
		boolean maxOkay;
		double parsedWert;

		// The format check runs first, so values like "1.5" or "0.0500" fail here without being
		// parsed.
		if (!checkFormat()) {
			return false;
		}

		try {
			parsedWert = Double.parseDouble(wert);
		} catch (NumberFormatException e) {
			return false;
		}

		// Both bounds are inclusive: with max 1, "1.000" parses to 1.0 and passes.
		maxOkay = parsedWert <= max;
		minOkay = parsedWert >= min;

		return maxOkay && minOkay;
	}


	// Expected format: one digit 0 or 1, a dot, then exactly three digits (e.g. "0.123")
	private boolean checkFormat() {
		String pattern = "[01]{1}\\.{1}\\d{3}";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(this.wert);
		return m.matches();
	}

}
