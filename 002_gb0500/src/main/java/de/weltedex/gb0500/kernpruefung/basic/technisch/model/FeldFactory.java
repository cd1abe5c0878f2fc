/*
 * Abstract factory for Feld objects over a context type T. Subclasses resolve fields from the
 * context, with the XPathParser and a FeldCache, through the three abstract create methods. This
 * class adds the shared wrappers: mandatory-field, atomic and calendar decorators, dummy fields,
 * and a field with no value. setAktuellenWert lets subclasses derive a field's working value from
 * the trim and uppercase options of the parameter field.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.XPathParser;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamFeld;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Factory zum Erstellen von Feldern mit den richtigen Implementierungen.
 */
public abstract class FeldFactory<T> {

	/**
	 * Dummy-Kennung und -Wert für Dummy-Felder.
	 */
	private static final String DUMMY = "dummy"; //$NON-NLS-1$

	/**
	 * {@link XPathParser} Instanz, um XPath Parsing durchzuführen
	 */
	protected final XPathParser xPathParser;

	/**
	 * Standard Konstruktor für die Factory, welcher eine {@link XPathParser}-Instanz erwartet, um X-Path Ausdrücke abarbeiten zu können.
	 *
	 * @param xPathParser Parser für X-Path-Ausdrücke
	 */
	protected FeldFactory(XPathParser xPathParser) {
		this.xPathParser = xPathParser;
	}

	/**
	 * Erstellt einen Feld-Proxy für das übergebene Parameter-Feld und übergibt stattdessen diesen Proxy zurück.
	 *
	 * @param paramFeld Feld aus der Parameter-Struktur zu einer Prüfung
	 * @param kontext Abzuprüfender Kontext
	 * @param indexInAlternativenBausteinen Index des Index-Baustein-Elements
	 * @param cache {@link FeldCache} für geparste X-Path-Werte
	 * @return neue oder bereits vorhandene Instanz des Feld-Proxy
	 */
	public abstract Feld createFeld(ParamFeld paramFeld, T kontext, int indexInAlternativenBausteinen, FeldCache<T> cache);

	/**
	 * Erstellt Feld-Proxies für das übergebene Parameter-Feld und übergibt diese zurück.
	 *
	 * @param paramFeld Feld aus der Parameter-Struktur zu einer Prüfung
	 * @param kontext Abzuprüfender Kontext
	 * @param indexInAlternativenBausteinen Index des Index-Baustein-Elements
	 * @param cache {@link FeldCache} für geparste X-Path-Werte
	 * @return Liste der Feld-Instanzen
	 */
	public abstract List<Feld> createFelder(ParamFeld paramFeld, T kontext, int indexInAlternativenBausteinen, FeldCache<T> cache);

	/**
	 * Startet das Erzeugen einer Feld-Instanz mit Wert, ohne dabei das Standard-Vorgehen zu befolgen,
	 * über einen X-Path-Ausdruck nachzusehen.
	 *
	 * @param kennung Kennung, die abgearbeitet werden soll
	 * @param kontext Kontext, aus dem der Wert ausgelesen werden soll.
	 * @param indexInAlternativenBausteinen Index des Index-Baustein-Elements
	 * @param cache {@link FeldCache} für geparste X-Path-Werte
	 * @return neue oder bereits vorhandene Instanz des Feld-Proxy
	 */
	public abstract Feld createFeldGarantiertOhneXPathFunction(String kennung, T kontext, int indexInAlternativenBausteinen, FeldCache<T> cache);

	/**
	 * Liefert einen {@link Pflichtfeld}-Dekorator für das übergebene Feld.
	 *
	 * @param feld zu dekorierendes Feld
	 * @return Pflichtfeld-Implementierung
	 */
	public Pflichtfeld createPflichtfeld(Feld feld) {
		return new Pflichtfeld(feld);
	}

	/**
	 * Erzeugt ein FeldAtomic-Objekt mit dem Ursprungsfeld und dem atomaren Feld
	 *
	 * @param feld zu dekorierendes Feld
	 * @param atomic atomares Feld.
	 * @return {@link FeldAtomic}-Instanz
	 */
	public FeldAtomic createFeldAtomic(Feld feld, Feld atomic) {
		return new FeldAtomic(feld, atomic);
	}

	/**
	 * Liefert einen {@link FeldCalendar}-Dekorator für das übergebene Feld
	 *
	 * @param feld zu dekorierendes Feld
	 * @param calendar {@link Calendar}-Instanz des Feldes
	 * @return {@link FeldCalendar}-Instanz für das übergebene Feld
	 */
	public FeldCalendar createFeldCalendar(Feld feld, Calendar calendar) {
		return new FeldCalendar(feld, calendar);
	}

	/**
	 * Liefert eine Standard-Dummy-Feld-Instanz zurück
	 *
	 * @return Erzeugte Feld-Instanz mit Dummy-Kennung und -Wert
	 */
	public Feld createDummyFeld() {
		// Both identifier and value are "dummy", at index 1, so the field has a value and can be
		// checked.
		return createDummyFeld(DUMMY, DUMMY, 1);
	}

	/**
	 * Liefert eine benutzerdefinierte Dummy-Feld-Instanz
	 *
	 * @param kennung Kennung des Feldes
	 * @param wert Feldwert
	 * @param index Index des Feldes
	 * @return Erzeugte Feld-Instanz
	 */
	public Feld createDummyFeld(String kennung, String wert, int index) {
		return new Feld(kennung, wert, index);
	}

	/**
	 * Liefert eine Feldinstanz ohne verwertbaren Inhalt
	 *
	 * @param kennung Kennung für das Feld
	 * @return Feld-Instanz ohne Wert.
	 */
	public Feld createFeldOhneWert(String kennung) {
		// A null value makes isPruefbar false on the returned Feld, so checks skip it.
		return createDummyFeld(kennung, null, 1);
	}

	/**
	 * Setzt für das übergebene Feld den aktuellen Wert entsprechend der Optionen des Parameter-Feldes.<br>
	 * Optionen sind das Entfernen angehängter Leerzeichen und das Umwandeln in Großbuchstaben.
	 *
	 * @param feld Feld, für welches der aktuelle Wert gesetzt werden soll
	 * @param fieldValue Parameter-Feld, welches Informationen ueber den Sonderbehandlungen des aktuellen Wertes speichert
	 */
	protected void setAktuellenWert(Feld feld, ParamFeld fieldValue) {

		String aktuellerWert;
		// The trimmed form drops trailing whitespace only. Example: "abc  " becomes "abc".
		if(fieldValue.isEntferneAngehaengteLeerzeichen()) {
			aktuellerWert = feld.getTrimmedWert();
		} else {
			aktuellerWert = feld.getWert();
		}

		if (fieldValue.isInGrossbuchstabenUmwandeln()) {
			// StringUtils.upperCase returns null for null, so a field without a value keeps a null
			// working value.
			aktuellerWert = StringUtils.upperCase(aktuellerWert);
		}

		// With both options set, "abc  " becomes "ABC". The raw value is unchanged; only the
		// working value changes.
		feld.setAktuellerWert(aktuellerWert);
	}

}
