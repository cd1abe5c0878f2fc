/*
 * Treats a date string as logically correct when it parses strictly against one pattern, which
 * defaults to yyyyMMdd. Strict parsing rejects impossible calendar values such as month 13 or a
 * 31st of February. The ParseException is turned into false.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.text.ParseException;

import org.apache.commons.lang3.time.DateUtils;

/** Das Datum muss logisch richtig sein
 *
 */
public class PruefungDatumLogischRichtig implements Pruefung {

	/** Zu prüfendes Datum */
	private final String datum;
	/** Datumsformat, z.B. "yyyyMMdd". Muss SimpleDateFormat und DateUtils unterstützen */
	private final String format;

	/** Erstellt eine Prüfung mit "yyyyMMdd" als Datumsformat.
	 * @param datum Datum, das überprüft werden soll
	 */
	public PruefungDatumLogischRichtig(String datum) {
		this(datum, "yyyyMMdd"); // $NON-NLS-1$
	}

	/** Erstellt eine Prüfung.
	 * @param datum Datum, das überprüft werden soll
	 * @param dateFormat gewünschtes Datumsformat
	 */
	public PruefungDatumLogischRichtig(String datum, String dateFormat) {
		this.datum = datum;
		this.format = dateFormat;
	}

	@Override
	public boolean pruefe() {
		try {
			// The parsed Date is discarded because only success matters. The whole string must
			// match the pattern, so trailing characters also make the check fail.
			DateUtils.parseDateStrictly(datum, format);
		} catch (ParseException e) {
			return false;
		}
		return true;
	}

}
