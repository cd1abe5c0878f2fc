/*
 * Decides from a switch value whether a block is expected, then hands the decision to one of the
 * two strict checks, so either outcome of the block can pass. A digit string above zero, or
 * exactly "J", means the block must be present. Any other value, including "N", "0", null or
 * empty, goes to the not-present check, which itself passes only for "N" or zero. So a value like
 * "X" fails whatever the block's state. Each call builds a new delegate from the same two fields.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pflichtwert;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/** behandelt einen Baustein, der analog zur Schalterleiste vorhanden sein darf,
 * aber nicht zwingend vorhanden sein muss
 *
 */
public class PruefungBausteinOptional implements Pruefung {
	private final String schalterleiste;
	private final Pflichtwert kennungBaustein;

	public PruefungBausteinOptional(String schalterleiste, Pflichtwert kennungBaustein) {
		this.schalterleiste = schalterleiste;
		this.kennungBaustein = kennungBaustein;
	}

	@Override
	public boolean pruefe() {
		final boolean bausteinSollVorhandenSein;
		// isNumeric is false for null and empty strings, so parseInt only ever sees digit strings
		// here; for example "007" parses to 7 and requires the block.
		if (StringUtils.isNumeric(schalterleiste)) {
			final int schalterleisteAsInt = Integer.parseInt(schalterleiste);
			bausteinSollVorhandenSein = schalterleisteAsInt > 0;
		} else {
			// The comparison is case-sensitive: lower-case "j" takes the not-present branch.
			bausteinSollVorhandenSein = "J".equals(schalterleiste);  // $NON-NLS-1$
		}
		final boolean erfolgreich;
		if (bausteinSollVorhandenSein) {
			PruefungBausteinZwingendVorhanden pruefung = new PruefungBausteinZwingendVorhanden(schalterleiste, kennungBaustein);
			erfolgreich = pruefung.pruefe();
		} else {
			PruefungBausteinZwingendNichtVorhanden pruefung = new PruefungBausteinZwingendNichtVorhanden(schalterleiste, kennungBaustein);
			erfolgreich = pruefung.pruefe();
		}
		return erfolgreich;
	}
}
