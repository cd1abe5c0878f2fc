/*
 * Runs all checks for one record in three passes over the same FeldPruefer list: basic checks,
 * then cross-field, then cross-block. Each pass finishes for every field before the next starts,
 * so a field's fehlerfrei flag, set by an earlier pass, is final when later passes consult it, and
 * all errors are gathered into one Fehlermenge.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;

import java.util.logging.Logger;

public class DatensatzPruefer {
	private static final Logger LOGGER = Logger.getLogger(DatensatzPruefer.class.getName());

	/**
	 * The Iterable is traversed three times, so it must yield the same elements on each iteration;
	 * an empty one gives an empty Fehlermenge.
	 */
	public Fehlermenge pruefe(Iterable<FeldPruefer> pruefungsListe) {
		Fehlermenge fehlerMenge = new Fehlermenge();

		// Basis-Pruefungen
		for (FeldPruefer pruefung : pruefungsListe) {
			basisPruefung(fehlerMenge, pruefung);
		}

		// feld-uebergreifende Pruefungen
		for (FeldPruefer pruefung : pruefungsListe) {
			feldUebergreifendePruefungen(fehlerMenge, pruefung);
		}

		// baustein-uebergreifende Pruefungen
		for (FeldPruefer pruefung : pruefungsListe) {
			bausteinUebergreifendePruefungen(fehlerMenge, pruefung);
		}

		LOGGER.fine("Alle Pruefungen wurden ausgefuehrt");

		return fehlerMenge;
	}

	private void bausteinUebergreifendePruefungen(Fehlermenge fehlerMenge, FeldPruefer pruefung) {
		LOGGER.fine("Fuehre bausteinuebergreifende Pruefungen aus");
		Fehlermenge pruefungErgebnis = pruefung.pruefeBausteinUebergreifend();
		fehlerMenge.addAll(pruefungErgebnis);
	}

	private void feldUebergreifendePruefungen(Fehlermenge fehlerMenge, FeldPruefer pruefung) {
		LOGGER.fine("Fuehre felduebergreifende Pruefungen aus");
		Fehlermenge pruefungErgebnis = pruefung.pruefeFeldUebergreifend();
		fehlerMenge.addAll(pruefungErgebnis);
	}

	private void basisPruefung(Fehlermenge fehlerMenge, FeldPruefer pruefung) {
		LOGGER.fine("Fuehre Basispruefungen aus");
		Fehlermenge pruefungErgebnis = pruefung.pruefe();
		fehlerMenge.addAll(pruefungErgebnis);
	}

}
