/*
 * Wraps a field through FeldWrapper but takes the raw value, the trimmed value and the working
 * value from a second atomic field. Identifier, index, error flag and checkability are not
 * overridden here and come from FeldWrapper.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Atomic-Implementierung für ein Feld im Datensatz.
 */
public class FeldAtomic extends FeldWrapper {

	/**
	 * Atomares Feld, aus dem Wert und aktueller Wert gelesen werden
	 */
	private final Feld atomic;

	/**
	 * Standard Dekorator-Konstruktor, welcher das uebergebene Feld dekoriert
	 *
	 * @param feldBasis Feld, welches dekoriert werden soll
	 * @param atomic atomares Feld für Zugriff auf Feldinhalte
	 */
	public FeldAtomic(Feld feldBasis, Feld atomic) {
		super(feldBasis);
		this.atomic = atomic;
	}

	@Override
	public String getWert() {
		// Both value getters read from the atomic field, not from the wrapped field.
		return atomic.getWert();
	}

	@Override
	public String getTrimmedWert() {
		return atomic.getTrimmedWert();
	}

	@Override
	public void setAktuellerWert(Object object) {
		// Writes into the atomic instance, so anyone else holding that instance sees the new
		// working value.
		atomic.setAktuellerWert(object);
	}

	@Override
	public Object getAktuellerWert() {
		return atomic.getAktuellerWert();
	}

	@Override
	public String toString() {
		return "FeldAtomic [getAktuellerWert()=" + getAktuellerWert() + ", isPruefbar()=" + isPruefbar() + ", getKennung()=" + getKennung()
						+ ", getIndex()=" + getIndex() + ", getWert()=" + getWert() + ", isFehlerfrei()="
						+ isFehlerfrei() + ", isInstanziierungFehlgeschlagen()=" + isInstanziierungFehlgeschlagen() + "]";
	}

}
