/*
 * Combines the individual VersicherungsnummerPruefer checks into one result for an insurance
 * number. It checks validity, completeness, area number, birth date and check digit, in that
 * order, joined with short-circuit &&, so the first failing step ends the chain. Which area-number
 * overload runs depends on whether a list of valid area numbers was supplied. A new
 * VersicherungsnummerPruefer is built on every call, so no state carries over between calls.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.List;

/** Prüft, ob es sich bei dem als String übergebenen Inhalt um eine korrekte Versicherungsnummer handelt.<br>
 * Der Zweite Parameter ist optional. Die Beiden Konstruktoren führen je eine andere Prüfung durch.
 * Wird die Liste der validen Bereichsnummern mitgegeben,
 * prüft der Validator, ob die Bereichsnummer der Versicherungsnummer dort enthalten ist.
 * Wird die Liste nicht übergeben (Konstruktor mit nur einem Parameter), wird auf allgemeine Integrität der Bereichsnummer geprüft.<br>
 */
public class PruefungVersicherungsnummer implements Pruefung {
	private final String versicherungsnummer;
	/**
	 * The one-argument constructor leaves this field null, and null selects the general
	 * area-number check. Passing null to the two-argument constructor therefore behaves like the
	 * one-argument one. The field cannot be final because only one constructor assigns it.
	 */
	private List<String> valideBereichsnummern;

	/** prüft eine VNR. Es wird geprüft, ob es sich um eine gültige und vollständige Versicherungsnummer handelt
	 * und ob Bereichsnummer, Geburtsdatum und Prüfziffer korrekt sind.
	 * @param versicherungsnummer Versicherungsnummer, die geprüft werden muss
	 */
	public PruefungVersicherungsnummer(String versicherungsnummer) {
		this.versicherungsnummer = versicherungsnummer;
	}

	/** prüft eine VNR. Es wird geprüft, ob es sich um eine gültige und vollständige Versicherungsnummer handelt
	 * und ob Geburtsdatum und Prüfziffer korrekt sind.<br>
	 * Des Weiteren wird geprüft, ob die Bereichsnummer in der mitgegebenen Liste enthalten ist.<br>
	 * @param versicherungsnummer Versicherungsnummer, die geprüft werden muss
	 * @param valideBereichsnummern Liste der gültigen Bereichsnummern
	 */
	public PruefungVersicherungsnummer(String versicherungsnummer, List<String> valideBereichsnummern) {
		this.versicherungsnummer = versicherungsnummer;
		this.valideBereichsnummern = valideBereichsnummern;
	}

	@Override
	public boolean pruefe() {
		VersicherungsnummerPruefer pruefer = new VersicherungsnummerPruefer(versicherungsnummer);
		boolean korrekteVersicherungsnummer = pruefer.istGueltigeVersicherungsNummer();
		// The order is part of the contract: each pruefer method after the first runs only on
		// input that passed every earlier one.
		korrekteVersicherungsnummer = korrekteVersicherungsnummer && pruefer.istVollstaendigeVersicherungsNummer();
		if (valideBereichsnummern == null) {
			korrekteVersicherungsnummer = korrekteVersicherungsnummer && pruefer.pruefeBereichsNr();
		} else {
			// The list overload replaces the general area-number check; it does not run in
			// addition to it.
			korrekteVersicherungsnummer = korrekteVersicherungsnummer && pruefer.pruefeBereichsNr(valideBereichsnummern);
		}
		// Geburtsdatum und Prüfziffer werden nur geprüft, wenn die vorherigen Prüfungen erfolgreich waren
		korrekteVersicherungsnummer = korrekteVersicherungsnummer && pruefer.pruefeGeburtsDatum();
		korrekteVersicherungsnummer = korrekteVersicherungsnummer && pruefer.pruefePruefziffer();

		return korrekteVersicherungsnummer;
	}
}
