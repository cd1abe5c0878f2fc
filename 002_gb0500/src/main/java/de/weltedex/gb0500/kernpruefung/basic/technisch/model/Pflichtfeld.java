/*
 * A field whose presence is checked: its working value is a Pflichtwert of the field's value (not
 * present when the field is missing), and a missing value does not keep the check from running.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Feld, dessen Vorhandensein geprueft wird.
 */
public class Pflichtfeld extends FeldWrapper {

	/**
	 * @param feld das zu dekorierende Feld
	 */
	public Pflichtfeld(Feld feld) {
		super(feld);
	}

	@Override
	public boolean isPruefbar() {
		return isFehlerfrei() && !isInstanziierungFehlgeschlagen();
	}

	@Override
	public Object getAktuellerWert() {
		return new Pflichtwert(getWert());
	}
}
