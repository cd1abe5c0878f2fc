/*
 * Checks that a string in a given pattern, yyyyMMdd by default, names a real calendar date. pruefe
 * parses strictly, so a 31st of a 30-day month yields false instead of rolling over.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.text.ParseException;

import org.apache.commons.lang3.time.DateUtils;

public class PruefungDatumLogischRichtig implements Pruefung {

	private String datum;
	private String format;

	public PruefungDatumLogischRichtig(String datum) {
		this(datum, "yyyyMMdd");
	}

	public PruefungDatumLogischRichtig(String datum, String dateFormat) {
		this.datum = datum;
		this.format = dateFormat;
	}

	@Override
	public boolean pruefe() {
		try {
			DateUtils.parseDateStrictly(datum, format);
			return true;
		}
		catch (ParseException e) {
			return false;
		}
	}
}
