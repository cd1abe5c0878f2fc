/*
 * A node of a precondition tree: its checks and nested nodes, joined by its LogikType. A check
 * whose fields cannot be checked counts as false.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.PruefungExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Logische Verknuepfung von Pruefungen und weiteren Verknuepfungen einer Vorpruefung.
 */
public class Logikverschachtelung {

	private final LogikType logikType;
	private final List<PruefungExecutor> pruefungen;
	private final List<Logikverschachtelung> logikverschachtelungen;

	/**
	 * @param logikType die Verknuepfung
	 * @param pruefungen die Pruefungen dieser Ebene
	 * @param logikverschachtelungen die Verknuepfungen der naechsten Ebene
	 */
	public Logikverschachtelung(LogikType logikType, List<PruefungExecutor> pruefungen, List<Logikverschachtelung> logikverschachtelungen) {
		this.logikType = logikType;
		this.pruefungen = pruefungen;
		this.logikverschachtelungen = logikverschachtelungen;
	}

	/**
	 * @return das verknuepfte Ergebnis der Pruefungen und Verknuepfungen
	 */
	public boolean isErfuellt() {
		List<Boolean> ergebnisse = new ArrayList<>();
		for (PruefungExecutor pruefung : pruefungen) {
			ergebnisse.add(pruefung.isPruefbar() && pruefung.pruefe());
		}
		for (Logikverschachtelung logikverschachtelung : logikverschachtelungen) {
			ergebnisse.add(logikverschachtelung.isErfuellt());
		}
		return logikType.verknuepfe(ergebnisse);
	}
}
