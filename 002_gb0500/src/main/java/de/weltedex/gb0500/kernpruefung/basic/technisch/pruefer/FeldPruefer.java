/*
 * Holds the checks for one Feld in three ordered lists and runs each list on demand, collecting
 * their Fehler objects. A blocking error clears the field's fehlerfrei flag, which is state shared
 * with the Feld: the cross-field and cross-block runs are skipped entirely once it is false, so
 * the basic run must come first.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerArt;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefungseinheit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FeldPruefer {

	private static final String PRUEFUNGEN_NICHT_AUSGEFUEHRT =
		"Pruefungen fuer das Feld %s[%d] wurden nicht ausgefuehrt, da das Feld nicht fehlerfrei ist";
	private static final Logger LOGGER = Logger.getLogger(FeldPruefer.class.getName());
	/**
	 * Lists keep insertion order, which is the order in which checks run and in which a blocking
	 * error cuts the rest short.
	 */
	private final List<Pruefungseinheit> pruefungListe;
	private final List<Pruefungseinheit> pruefungListeFeldUebergreifend;
	private final List<Pruefungseinheit> pruefungListeBausteinUebergreifend;
	private final Feld feld;

	public FeldPruefer(Feld feld) {
		this.feld = feld;
		this.pruefungListe = new ArrayList<Pruefungseinheit>();
		this.pruefungListeFeldUebergreifend = new ArrayList<Pruefungseinheit>();
		this.pruefungListeBausteinUebergreifend = new ArrayList<Pruefungseinheit>();
	}

	public final void addPruefung(Pruefungseinheit pruefungseinheit) {
		pruefungListe.add(pruefungseinheit);
	}

	public final void addPruefungFeldUebergreifend(Pruefungseinheit pruefungseinheit) {
		pruefungListeFeldUebergreifend.add(pruefungseinheit);
	}

	public final void addPruefungBausteinUebergreifend(Pruefungseinheit pruefungseinheit) {
		pruefungListeBausteinUebergreifend.add(pruefungseinheit);
	}

	/**
	 * Example: check A passes, B fails with a warning, C fails with FEHLER, D untested; the result
	 * holds B and C, D never runs and the field becomes not fehlerfrei.
	 */
	private Fehlermenge pruefeListe(List<Pruefungseinheit> pruefungseinheitListe) {
		Fehlermenge fehlerMenge = new Fehlermenge();

		for (Pruefungseinheit pruefung : pruefungseinheitListe) {

			// Wenn Pruefung fehlerfrei ist, muss auch nichts weiter untersucht werden
			if (pruefung.pruefe()) {
				continue;
			}

			Fehler fehler = pruefung.getFehler();
			// A failing check without a Fehler adds nothing and does not stop the run.
			if (fehler != null) {
				fehlerMenge.add(fehler);

				// Warnungen und Hinweise brechen die Pruefung nicht ab
				if (!(fehler.getFehlerArt() == FehlerArt.FEHLER)) {
					continue;
				}

				if (LOGGER.isLoggable(Level.INFO)) {
					LOGGER.log(Level.INFO, "Fachlicher Fehler: " + fehler + ", " + pruefung);
				}

				// This also applies in the cross-field pass, so a FEHLER there makes the later
				// cross-block pass skip this field.
				feld.setFehlerfrei(false);
				// Bei einem Fehler ist das Feld nicht fehlerfrei, weitere Pruefungen entfallen
				break;

			}

		}
		return fehlerMenge;
	}

	public Fehlermenge pruefe() {
		// The basic checks run even if the field is already marked not fehlerfrei.
		return pruefeListe(pruefungListe);
	}

	public Fehlermenge pruefeFeldUebergreifend() {
		Fehlermenge pruefungErgebnis;
		if (feld.isFehlerfrei()) {
			pruefungErgebnis = pruefeListe(pruefungListeFeldUebergreifend);
		} else {
			// An empty Fehlermenge is returned rather than null, so callers can add it
			// unconditionally.
			pruefungErgebnis = new Fehlermenge();
			if (LOGGER.isLoggable(Level.INFO)) {
				LOGGER.log(Level.INFO,
					String.format("Die felduebergreifenden Pruefungen fuer das Feld %s[%d] wurden nicht ausgefuehrt, da das Feld nicht fehlerfrei ist",
						feld.getKennung(), feld.getIndex()));
			}
		}
		return pruefungErgebnis;
	}

	public Fehlermenge pruefeBausteinUebergreifend() {
		Fehlermenge pruefungErgebnis;
		if (feld.isFehlerfrei()) {
			pruefungErgebnis = pruefeListe(pruefungListeBausteinUebergreifend);
		} else {
			pruefungErgebnis = new Fehlermenge();
			if (LOGGER.isLoggable(Level.INFO)) {
				LOGGER.log(Level.INFO,
					String.format("Die bausteinuebergreifenden Pruefungen fuer das Feld %s[%d] wurden nicht ausgefuehrt, da das Feld nicht fehlerfrei ist",
						feld.getKennung(), feld.getIndex()));
			}
		}
		return pruefungErgebnis;
	}

}
