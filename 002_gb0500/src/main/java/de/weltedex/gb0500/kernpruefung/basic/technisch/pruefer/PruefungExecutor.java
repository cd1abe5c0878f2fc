/*
 * Wraps one Pruefung together with the fields it reads and an optional negation of its result. The
 * two status queries scan those fields so callers can decide whether running the check makes
 * sense.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PruefungExecutor {

	private static final Logger LOGGER = Logger.getLogger(PruefungExecutor.class.getName());

	private final Pruefung pruefung;
	private final boolean negiert;
	private final List<Feld> verwendeteFelder;

	public PruefungExecutor(Pruefung pruefung, List<Feld> verwendeteFelder, boolean negiert) {
		this.pruefung = pruefung;
		this.verwendeteFelder = verwendeteFelder;
		this.negiert = negiert;
	}

	public boolean pruefe() {
		boolean pruefergebnis = pruefung.pruefe();
		if (negiert) {
			// Example: a Pruefung returning true with negiert set gives false.
			return !pruefergebnis;
		}

		return pruefergebnis;
	}

	/**
	 * Liefert false, sobald eines der verwendeten Felder nicht pruefbar ist.
	 */
	public boolean isPruefbar() {
		boolean pruefbar = true; // default = true
		for (Feld verwendetesFeld : verwendeteFelder) {
			// Each field overwrites the flag and the loop stops at the first non-pruefbar one, so
			// that false is what remains; an empty field list yields true.
			pruefbar = verwendetesFeld.isPruefbar();
			if (pruefbar) {
				continue;
			}

			if (LOGGER.isLoggable(Level.FINE)) {
				LOGGER.log(Level.FINE,
					String.format("Pruefung fuer Feld %s wird nicht durchgefuehrt, da das Feld als nicht pruefbar markiert wurde",
						verwendetesFeld));
			}
			break;
		}

		return pruefbar;
	}

	public boolean isInstanziierungFehlgeschlagenUndFehlerfrei() {
		boolean isInstanziierungFehlgeschlagen = false; // default = false
		for (Feld verwendetesFeld : verwendeteFelder) {
			// Treffer nur, wenn die Instanziierung fehlschlug und das Feld trotzdem noch fehlerfrei ist
			isInstanziierungFehlgeschlagen =
				verwendetesFeld.isInstanziierungFehlgeschlagen() && verwendetesFeld.isFehlerfrei();
			// Only the first field whose instantiation failed while it is still fehlerfrei ends
			// the loop with true; otherwise the last field's false remains, and an empty list
			// yields false.
			if (!isInstanziierungFehlgeschlagen) {
				continue;
			}

			if (LOGGER.isLoggable(Level.FINE)) {
				LOGGER.log(Level.FINE,
					String.format("Pruefung fuer Feld %s wird nicht durchgefuehrt, da das Feld nicht instanziierbar und fehlerfrei ist",
						verwendetesFeld));
			}
			break;
		}

		return isInstanziierungFehlgeschlagen;
	}

	public Pruefung getPruefung() {
		return pruefung;
	}

}
