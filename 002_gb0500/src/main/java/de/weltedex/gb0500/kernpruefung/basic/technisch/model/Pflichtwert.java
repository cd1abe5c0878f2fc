/*
 * Holds a parameter identifier that may be null, so checks can react to a missing parameter
 * without a field reference.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Wrapper, um einen evtl. fehlenden Wert aus dem Parameterdokument, bspw.
 * G1010, darstellen zu können. Hilfreich insbesondere für Prüfungen, bei
 * denen verarbeitet werden muss, ob ein Parameter fehlt, aber selbst keine
 * Referenz zu einem Feld erzeugt werden kann.
 *
 */
public class Pflichtwert {

	/**
	 * Fixed at construction; null is the only state isVorhanden reports as missing.
	 */
	private final String wert;

	/**
	 * Erstellt ein {@link Pflichtwert} anhand einer Kennung
	 *
	 * @param wert Kennung des Wertes
	 */
	public Pflichtwert(String wert) {
		this.wert = wert;
	}

	/**
	 * Liefert die Kennung des Wertes zurück
	 * 
	 * @return Kennung des Wertes
	 */
	public String getWert() {
		return wert;
	}

	/**
	 * Prüft, ob das Attribut gesetzt ist
	 * 
	 * @return true, wenn {@link Pflichtwert#wert} nicht null ist
	 */
	public boolean isVorhanden() {
		return this.wert != null;
	}
}
