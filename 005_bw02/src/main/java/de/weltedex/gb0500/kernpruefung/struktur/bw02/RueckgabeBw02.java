/*
 * The answer of the BW02 check: return code 0 without messages, 2 once a message is added (at most
 * nine are kept), 4 on an abort, which drops the messages gathered so far.
 */
package de.weltedex.gb0500.kernpruefung.struktur.bw02;

import java.util.ArrayList;
import java.util.List;

import kernpruefung.Rueckgabe;

/**
 * Rückgabe der Kernprüfung BW02: Returncode und höchstens neun DBFE-Meldungen.
 */
public final class RueckgabeBw02 implements Rueckgabe {

	private int returnCode;
	private final List<String> rueckgabeMeldungen;
	/** Höchstzahl der Meldungen; die Anzahl in toString bleibt so einstellig. */
	private final int limit = 9;

	RueckgabeBw02() {
		this.returnCode = 0;
		this.rueckgabeMeldungen = new ArrayList<>();
	}

	@Override
	public int getReturnCode() {
		return returnCode;
	}

	@Override
	public String[] getRueckgabeMeldungen() {
		return this.rueckgabeMeldungen.toArray(new String[0]);
	}

	/**
	 * Returncode (eine Stelle), Anzahl der Meldungen (eine Stelle), dann die Meldungen hintereinander.
	 */
	@Override
	public String toString() {
		String erg = String.valueOf(returnCode);
		erg += String.valueOf(rueckgabeMeldungen.size());
		for (String elem : rueckgabeMeldungen) {
			erg += elem;
		}
		return erg;
	}

	/** Abbruch: Returncode 4, bisherige Meldungen werden verworfen. */
	void setAbbruch() {
		final int returnCodeAbbruch = 4;
		this.rueckgabeMeldungen.clear();
		this.returnCode = returnCodeAbbruch;
	}

	/** Nimmt eine Fehlermeldung auf (höchstens 9) und setzt den Returncode 2. */
	void addMeldung(String fehlerMeldung) {
		final int returnCodeMehrereFehlerAufgetreten = 2;
		if (this.rueckgabeMeldungen.size() < limit) {
			this.rueckgabeMeldungen.add(fehlerMeldung);
			this.returnCode = returnCodeMehrereFehlerAufgetreten;
		}
	}
}
