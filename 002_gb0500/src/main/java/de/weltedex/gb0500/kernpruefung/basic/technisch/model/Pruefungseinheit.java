/*
 * One unit of a field's checks: a check, an optional precondition and the Fehler it reports. The
 * check runs only when every field it reads can be checked and the precondition holds; otherwise
 * the unit counts as passed.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.PruefungExecutor;

/**
 * Pruefungseinheit aus Pruefung, Vorpruefung und Fehler.
 */
public class Pruefungseinheit {

	private final String id;
	private final PruefungExecutor pruefung;
	private final Vorpruefung vorpruefung;
	private final Fehler fehler;

	/**
	 * @param id ID der Pruefungseinheit
	 * @param pruefung die Pruefung
	 * @param vorpruefung die Vorpruefung oder {@code null}
	 * @param fehler der Fehler, wenn die Pruefung fehlschlaegt
	 */
	public Pruefungseinheit(String id, PruefungExecutor pruefung, Vorpruefung vorpruefung, Fehler fehler) {
		this.id = id;
		this.pruefung = pruefung;
		this.vorpruefung = vorpruefung;
		this.fehler = fehler;
	}

	/**
	 * @return false, wenn die Pruefung ausgefuehrt wurde und fehlschlug, sonst true
	 */
	public boolean pruefe() {
		if (!pruefung.isPruefbar()) {
			return true;
		}
		if (vorpruefung != null && !vorpruefung.isErfuellt()) {
			return true;
		}
		return pruefung.pruefe();
	}

	public Fehler getFehler() {
		return fehler;
	}

	@Override
	public String toString() {
		return "Pruefungseinheit [id=" + id + ", pruefung=" + pruefung.getPruefung() + ", fehler=" + fehler + "]";
	}
}
