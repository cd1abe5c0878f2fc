/*
 * The precondition of a Pruefungseinheit: one check or a tree of checks joined by AND, OR and NOT.
 * A check whose fields cannot be checked counts as not fulfilled.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.PruefungExecutor;

/**
 * Vorpruefung einer Pruefungseinheit.
 */
public class Vorpruefung {

	private final PruefungExecutor pruefung;
	private final Logikverschachtelung logikverschachtelung;

	/**
	 * @param pruefung die einzelne Pruefung der Vorpruefung
	 */
	public Vorpruefung(PruefungExecutor pruefung) {
		this.pruefung = pruefung;
		this.logikverschachtelung = null;
	}

	/**
	 * @param logikverschachtelung die verknuepften Pruefungen der Vorpruefung
	 */
	public Vorpruefung(Logikverschachtelung logikverschachtelung) {
		this.pruefung = null;
		this.logikverschachtelung = logikverschachtelung;
	}

	/**
	 * @return true, wenn die Vorpruefung erfuellt ist
	 */
	public boolean isErfuellt() {
		if (pruefung != null) {
			return pruefung.isPruefbar() && pruefung.pruefe();
		}
		return logikverschachtelung.isErfuellt();
	}
}
