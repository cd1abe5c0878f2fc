/*
 * Field wrapper that carries a parsed calendar value. A null calendar stands for a value that
 * could not be built: the field then reports a failed instantiation, cannot be checked, and yields
 * a null working value. The working value is always the calendar's Date, so hasSameDate and other
 * checks compare time instants.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import java.util.Calendar;
import java.util.Date;

/**
 * Feld mit einer referenzierten Calendar-Instanz, welche als Feld verwendet wurde.
 */
public class FeldCalendar extends FeldWrapper {

	/**
	 * Calendar-Instanz, welche gespeichert wird
	 */
	private final Calendar calendar;

	/**
	 * Konstruktor für Calendar-Felder
	 *
	 * @param feld dekoriertes Feld
	 * @param calendar Calendar-Instanz für dieses Feld
	 */
	public FeldCalendar(Feld feld, Calendar calendar) {
		super(feld);
		this.calendar = calendar;
	}

	/**
	 * Getter-Methode für die Calendar-Instanz
	 *
	 * @return die Calendar-Instanz
	 */
	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Getter-Methode für das {@link Date}-Objekt aus der Calendar-Instanz
	 *
	 * @return Date-Instanz, welche aus der {@link Calendar}-Instanz erzeugt wurde
	 */
	public Date getDate() {

		if(calendar == null) {
			return null;
		}

		// Calendar.getTime returns a fresh Date, so changing it does not affect the stored
		// calendar.
		return calendar.getTime();
	}


	/**
	 * Prüfung, ob this Datum und das Datum in dem anderen Objekt übereinstimmen.
	 *
	 * @param other anderes Datum, mit welchem this gegen geprüft wird
	 * @return true, falls beide gleich sind
	 */
	public boolean hasSameDate(FeldCalendar other) {

		// Outcomes: both calendars present compare by Date.equals, which means the same
		// millisecond. Only the other field missing gives true if this calendar is null. This
		// calendar missing while the other field is present gives false, even if the other
		// calendar is null too.
		if(other != null) {

			if(calendar != null) {
				Date otherDate = other.getDate();
				Date thisDate = getDate();
				if(thisDate != null) {
					return thisDate.equals(otherDate);
				}

				// thisDate ist null, wenn otherDate auch null ist, dann ist das Ergebnis true, ansonsten false
				return otherDate == null;

			} else {
				// This-Datum ist bereits null, das andere Datum kann also nicht übereinstimmen!
				return false;
			}

		} else {
			// Ohne anderes Objekt stimmt es nur überein, wenn keine Calendar-Instanz gesetzt ist.
			return calendar == null;
		}
	}

	@Override
	public boolean isPruefbar() {

		boolean pruefbar = super.isPruefbar();

		// Adds the calendar check on top of the inherited check, so an unparsable date is never
		// checked.
		return pruefbar && calendar != null;
	}

	@Override
	public boolean isInstanziierungFehlgeschlagen() {
		// Links the failure flag to the calendar: it is true exactly when no calendar could be
		// built.
		return calendar == null;
	}

	@Override
	public Object getAktuellerWert() {

		// Always derived from the calendar, so a value set through setAktuellerWert is not
		// returned here.
		return getDate();
	}

	@Override
	public String toString() {
		return "FeldCalendar [calendar=" + calendar + ", isInstanziierungFehlgeschlagen()=" + isInstanziierungFehlgeschlagen()
						+ ", getKennung()=" + getKennung() + ", getWert()=" + getWert()
						+ ", getTrimmedWert()=" + getTrimmedWert() + ", isFehlerfrei()=" + isFehlerfrei() + "]";
	}
}
