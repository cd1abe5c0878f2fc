/*
 * Holds one field value of a record with its identifier and position, along with a mutable error
 * flag and a working value that checks may replace. Subclasses refine whether the field can be
 * checked, through isInstanziierungFehlgeschlagen, and what the working value is. Equality covers
 * only identifier, index and raw value, not the flag or the working value.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper-Klasse für Felder in einem Datensatz. Hier wird sich der Kennung, dem Index im Datensatz, dem Wert im Feld und ein Zustand gemerkt.
 */
public class Feld {

	/**
	 * Kennung der Feldposition
	 */
	private final String kennung;

	/**
	 * Index des Feldes
	 */
	private final int index;

	/**
	 * Wert des Feldes
	 */
	private final String wert;

	/**
	 * Wert des Feldes ohne Leerzeichen am Ende
	 */
	private final String trimmedWert;

	/**
	 * Merkt sich, ob das Feld bereits als fehlerfrei eingestuft wurde
	 */
	private boolean fehlerfrei = true;

	/**
	 * Aktueller Wert des Feldes, welcher nicht zwingend das Feld ist.
	 */
	private Object aktuellerWert;

	/**
	 * Erzeugt ein Feld mit der übergebenen Kennung und Wert mit dem Index 1.
	 *
	 * @param kennung Kennung der Feldposition
	 * @param wert Feldwert
	 */
	public Feld(String kennung, String wert) {

		this.kennung = kennung;
		// Single-occurrence fields always get index 1.
		index = 1;

		this.wert = wert;
		// StringUtils.stripEnd with a null strip set removes trailing whitespace only. A null
		// value stays null, and leading spaces are kept.
		this.trimmedWert = StringUtils.stripEnd(wert, null);
	}

	/**
	 * Erzeugt ein Feld mit der übergebenen Kennung, dem Index und Wert.
	 *
	 * @param kennung Kennung der Feldposition
	 * @param wert Feldwert
	 * @param index Index des Feldes
	 */
	public Feld(String kennung, String wert, int index) {

		this.kennung = kennung;
		this.index = index;

		this.wert = wert;
		this.trimmedWert = StringUtils.stripEnd(wert, null);
	}

	/**
	 * Getter-Methode für die Kennung
	 *
	 * @return Kennung des Feldes
	 */
	public String getKennung() {
		return kennung;
	}

	/**
	 * Getter-Methode für den Index
	 *
	 * @return Index des Feldes
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Getter-Methode für den Wert
	 *
	 * @return Wert des Feldes
	 */
	public String getWert() {
		return wert;
	}

	/**
	 * Getter-Methode für den gekürzten Wert
	 *
	 * @return Wert des Feldes ohne Leerzeichen am Ende
	 */
	public String getTrimmedWert() {
		return trimmedWert;
	}

	/**
	 * Getter-Methode für den Zustand, ob dieses Feld fehlerfrei ist.
	 *
	 * @return true, wenn das Feld bei der Prüfung keinen Fehler aufwirft
	 */
	public boolean isFehlerfrei() {
		return fehlerfrei;
	}

	/**
	 * Setter-Methode für das Merken des Zustands, ob dieses Feld fehlerfrei ist
	 *
	 * @param fehlerfrei true, wenn keine Fehler nach einer Prüfung bekannt sind
	 */
	public void setFehlerfrei(boolean fehlerfrei) {
		this.fehlerfrei = fehlerfrei;
	}

	/**
	 * Methode zur Prüfung, ob dieses Feld eine Prüfung erlaubt.
	 *
	 * @return true, wenn das Feld fehlerfrei ist, einen Wert hat und die Instanziierung nicht fehlgeschlagen ist.
	 */
	public boolean isPruefbar() {

		boolean wertGesetzt = wert != null;

		// A field can be checked only if no earlier check has marked it faulty and it has a value.
		// An empty string counts as a value; only null does not.
		return isFehlerfrei() && wertGesetzt && !isInstanziierungFehlgeschlagen();
	}

	/**
	 * Liefert einen Wert darüber, ob die Instanziierung fehlgeschlagen ist, z.B. wenn Kalendardaten ungültig sind.
	 *
	 * @return true, wenn die Instanziierung fehlgeschlagen ist. False, wenn es verwendbare Ausgangsdaten gibt.
	 */
	public boolean isInstanziierungFehlgeschlagen() {
		// Always false here. FeldCalendar overrides this to report a missing calendar.
		return false;
	}

	/**
	 * Liefert den aktuellen Wert, welcher innerhalb von Prüfungen geändert werden kann.<br>
	 * Kann isPruefbar() oder isInstanziierungFehlgeschlagen() nicht bestätigen, dass es mit dem Wert arbeiten kann, so muss der Rückgabewert
	 * ebenfalls ignoriert werden.
	 *
	 * @return Aktueller Wert, null wenn nichts gesetzt wurde.
	 */
	public Object getAktuellerWert() {
		return aktuellerWert;
	}

	/**
	 * Setzt einen neuen aktuellen Wert, welcher innerhalb von Prüfungen geändert werden kann.<br>
	 * Prüfen kann dies im Nachhinein am isInstanziierungFehlgeschlagen()-Flag oder isPruefbar()-Flag.
	 *
	 * @param aktuellerWert Wert, welcher als aktuellerWert gesetzt werden soll.
	 */
	public void setAktuellerWert(Object aktuellerWert) {
		this.aktuellerWert = aktuellerWert;
	}

	@Override
	public String toString() {
		// Omits aktuellerWert.
		return "Feld [kennung=" + kennung + ", index=" + index + ", wert=" + wert + ", trimmedWert=" + trimmedWert + ", fehlerfrei="
						+ fehlerfrei + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes index, kennung and wert only, consistent with equals. Changing fehlerfrei or the
		// working value does not move the object in a hash set.
		result = prime * result + index;
		result = prime * result + ((kennung == null) ? 0 : kennung.hashCode());
		result = prime * result + ((wert == null) ? 0 : wert.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Feld other = (Feld) obj;
		// Null kennung and null wert are allowed and compare equal to null.
		if (index != other.index) {
			return false;
		}
		if (kennung == null) {
			if (other.kennung != null) {
				return false;
			}
		} else if (!kennung.equals(other.kennung)) {
			return false;
		}
		if (wert == null) {
			if (other.wert != null) {
				return false;
			}
		} else if (!wert.equals(other.wert)) {
			return false;
		}
		return true;
	}
}
