/*
 * Turns a date parameter of a check definition into FeldCalendar values. The date is either fixed
 * in the parameter or read from one or more record fields through the FeldFactory and parsed in
 * the format the parameter names. After parsing, the parameter's year, month, day, month-end,
 * hour, minute and second rules change each calendar in place. convertJaxbFieldToInternalModel
 * chooses the single or list path, and both share datumFeldToFeldCalendar for parsing and
 * datumBerechnen for the adjustments. A missing or unparsable value gives a FeldCalendar without a
 * calendar: the list path drops it, and the single path returns it unadjusted.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungSystemRuntimeException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldCalendar;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.DateFormatEnum;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.DatumFeld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.DatumModus;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.DatumsManipulation;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamDatum;

import jakarta.xml.bind.DatatypeConverter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Auflösung eines Datumswertes, der sich aus mehreren Feldern zusammensetzen kann.
 * Ein Datum setzt sich grundsätzlich aus Jahr, Monat, Tag, Std., Min., Sec. zusammen.
 * @param <T> Ausgangsmodell mit welchem XPATH durchgeführt wird.
 */
public class FeldCalendarConverter<T> implements Converter<T> {
    private static final Logger LOGGER = Logger.getLogger(FeldCalendarConverter.class.getName());

    /**
     * Parsers for the two named patterns are built once per class and reused; any other pattern is
     * looked up on each parse.
     */
    private static final FastDateFormat PARSER_YYYY_MM_DD = FastDateFormat.getInstance(DateFormatEnum.YYYY_M_MDD.value());
    private static final FastDateFormat PARSER_YYYY_MM_DD_HHMMSS = FastDateFormat.getInstance(DateFormatEnum.YYYY_M_MDD_H_HMMSS.value());
    protected final FeldFactory<T> feldFactory;

    /**
     * Protected, so instances come from subclasses or from classes in this package.
     */
    protected FeldCalendarConverter(FeldFactory<T> feldFactory) {
        this.feldFactory = feldFactory;
    }

    /**
     * ParamDatum kann entweder ein singulärer Wert sein oder ein Regelausdruck. In beiden Fällen wird der gefundende
     * Wert in ein FeldCalendar umgewandelt, bei einer Liste in eine Liste von FeldCalendar.
     *
     * Außerdem werden Algorithmen angewendet, um ein Datum zu justieren.
     */
    @Override
    public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {

        // Any other parameter type fails here with ClassCastException before conversion starts.
        ParamDatum datum = (ParamDatum) fieldValue;

        // wenn DatumFeld null ist, dann singuläres Feld / Wert
        DatumFeld feld = datum.getDatumFeld();
        // Without a field reference, the parameter can only carry a fixed date or date-time, which
        // only the single path reads.
        if (feld == null) {
            return convertJaxbFieldToEinzelnesFeldCalendar(datum, element, context);
        } else {
            // A null expected result makes the switch throw NullPointerException; values other
            // than LISTE and EINZELNES_FELD end in ParserException.
            switch (Objects.requireNonNull(feld).getErwartetesErgebnis()) {
                case LISTE:
                    return convertJaxbFieldToFeldCalendarListe(datum, element, context);
                case EINZELNES_FELD:
                    return convertJaxbFieldToEinzelnesFeldCalendar(datum, element, context);
                default:
                    throw new ParserException(feld.getErwartetesErgebnis() + " wurde nicht implementiert.");
            }
        }
    }

    /**
     * Ermittelt ein Datumswert über mehrere Felder: Tag, Monat, Jahr ...
     *
     * @param datumsContainer definiert die Datumsfelder
     * @param contextItem   Objekt, mit welchem XPATH durchgeführt werden soll
     * @param datensatzContext Kontexts, indem die Berechnungen bzgl. des Datensatzes durchgeführt werden. Dienen der Performancesteigerung
     * @return Liste von FeldCalendar (Datum aufbereitet)
     * @throws ParserException Fehler beim Parsen des Datumswertes oder Fehler bei der Feldbestimmung
     */
    protected List<FeldCalendar> convertJaxbFieldToFeldCalendarListe(ParamDatum datumsContainer,
                                                                     T contextItem,
                                                                     FeldCache<T> datensatzContext) throws ParserException {
        // Reads every field matching the reference, passing the same FeldConverter.INDEX as the
        // single path does.
        List<Feld> felder = feldFactory.createFelder(datumsContainer.getDatumFeld(), contextItem, FeldConverter.INDEX, datensatzContext);
        return createFeldCalendarList(datumsContainer, felder);
    }

    /**
     * Wandelt die Felder in FeldCalendar um. Felder ohne Datum werden übersprungen.
     *
     * Nachdem das Datum gesetzt wurde, wird es noch anhand der Vorgaben aus dem Datumscontainer angepasst.
     *
     * @param datumsContainer definiert die Datumsfelder
     * @param felder           Datumsfelder
     * @return Liste von FeldCalendar (Datum aufbereitet)
     */
    protected List<FeldCalendar> createFeldCalendarList(ParamDatum datumsContainer, List<Feld> felder) {
        List<FeldCalendar> feldCalendarLst = new LinkedList<>();
        for (Feld feld : felder) {
            // Every field is parsed with the container's one field definition, so all entries
            // share one date format.
            FeldCalendar feldCalendar = datumFeldToFeldCalendar(datumsContainer.getDatumFeld(), feld);

            Calendar calendar = feldCalendar.getCalendar();
            // Missing or unparsable values are skipped, so the result can be shorter than felder,
            // or empty.
            boolean feldNichtGefunden = calendar == null;
            if (feldNichtGefunden) {
                continue;
            }

            // Every calendar gets the same adjustments, applied in place inside feldCalendar
            // before it is added.
            datumBerechnen(datumsContainer, calendar);
            feldCalendarLst.add(feldCalendar);
        }

        return feldCalendarLst;
    }

    /**
     * Ermittelt ein Datumswert über mehrere Felder: Tag, Monat, Jahr ...
     *
     * @param datumsContainer definiert die Datumsfelder
     * @param contextItem   Objekt, mit welchem XPATH durchgeführt werden soll
     * @param datensatzContext Kontexts, indem die Berechnungen bzgl. des Datensatzes durchgeführt werden. Dienen der Performancesteigerung
     * @return FeldCalendar (dessen Calendar kann null sein, wenn kein Wert im XPath existiert)
     * @throws ParserException Fehler beim Parsen des Datumswertes oder Fehler bei der Feldbestimmung
     */
    protected FeldCalendar convertJaxbFieldToEinzelnesFeldCalendar(ParamDatum datumsContainer,
                                                                   T contextItem,
                                                                   FeldCache<T> datensatzContext) throws ParserException {

        FeldCalendar feldCalendar = null;

        Calendar calendar;
        // The order sets precedence: fixed date, then fixed date-time, then field reference; the
        // first non-null one wins even if others are set too.
        if (datumsContainer.getDatum() != null) {
            calendar = (Calendar) datumsContainer.getDatum().clone();
        } else if (datumsContainer.getDatumZeit() != null) {
            calendar = (Calendar) datumsContainer.getDatumZeit().clone();
        } else if (datumsContainer.getDatumFeld() != null) {

            Feld feld = feldFactory.createFeld(datumsContainer.getDatumFeld(), contextItem, FeldConverter.INDEX, datensatzContext);
            feldCalendar = datumFeldToFeldCalendar(datumsContainer.getDatumFeld(), feld);
            calendar = feldCalendar.getCalendar();
            // A missing or unparsable value is returned without adjustment, so callers must check
            // getCalendar for null.
            if (calendar == null) {
                return feldCalendar;
            }
        } else {
            // A container with none of the three is a definition error and raises an unchecked
            // exception rather than ParserException.
            throw new IllegalArgumentException("Es wurde kein Datumswert angegeben.");
        }

        // For the fixed-date paths, this changes a copy, so the shared definition keeps its date.
        datumBerechnen(datumsContainer, calendar);

        // feldCalendar is still null here only on the fixed-date paths.
        if (feldCalendar == null) {

            // ohne Feld wird ein Dummy-Feld als Träger des Datums angelegt
            Feld feld = feldFactory.createDummyFeld();
            feldCalendar = feldFactory.createFeldCalendar(feld, calendar);
        }

        return feldCalendar;
    }

    /**
     * Wandelt den Wert eines Feldes anhand des Formats des Datumsfeldes in ein FeldCalendar um.
     */
    private FeldCalendar datumFeldToFeldCalendar(DatumFeld paramFeld, Feld feld) {

        Calendar calendar = null;

        // A null trimmed value means the field was not found; it is wrapped with a null calendar
        // instead of failing.
        if (feld.getTrimmedWert() == null) {

            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format("Datumsfeld nicht gefunden: %s", paramFeld.getFeldRef()));
            }
            return feldFactory.createFeldCalendar(feld, calendar);
        }

        String dateFormat = paramFeld.getFormat();

        // The XML Schema formats are parsed with DatatypeConverter outside the try block, so a
        // malformed value there raises IllegalArgumentException instead of becoming a null
        // calendar. Whitespace around the value is dropped, as the schema collapses it.
        if (DateFormatEnum.XS_DATE.value().equals(dateFormat)) {
            calendar = DatatypeConverter.parseDate(feld.getTrimmedWert().strip());
        } else if (DateFormatEnum.XS_DATE_TIME.value().equals(dateFormat)) {

            calendar = DatatypeConverter.parseDateTime(feld.getTrimmedWert().strip());
        } else {
            try {
                // getInstance starts at the current time in the default zone; setTime then
                // replaces the instant, so only the zone and locale settings remain.
                calendar = Calendar.getInstance();
                if (DateFormatEnum.YYYY_M_MDD.value().equals(dateFormat)) {
                    Date parsedCalendar = PARSER_YYYY_MM_DD.parse(feld.getTrimmedWert());
                    calendar.setTime(parsedCalendar);
                } else if (DateFormatEnum.YYYY_M_MDD_H_HMMSS.value().equals(dateFormat)) {
                    Date parsedCalendar = PARSER_YYYY_MM_DD_HHMMSS.parse(feld.getTrimmedWert());
                    calendar.setTime(parsedCalendar);
                } else {
                    // Any other format string is used directly as a FastDateFormat pattern; an
                    // invalid pattern raises IllegalArgumentException, which this catch does not
                    // cover.
                    Date parsedCalendar = FastDateFormat.getInstance(dateFormat).parse(feld.getTrimmedWert());
                    calendar.setTime(parsedCalendar);
                }
            } catch (ParseException e) {
                // nicht parsebarer Wert: kein Datum
                calendar = null;
            }
        }

        return feldFactory.createFeldCalendar(feld, calendar);
    }

    /**
     * Applies the rules from year down to second, so month end is computed after the year and
     * month changes. Example: 2024-01-15 with month ADDIEREN 1 becomes 2024-02-15, and month end
     * then sets day 29. A day rule takes precedence, and month end is then ignored.
     */
    private void datumBerechnen(ParamDatum datumsContainer, Calendar calendar) {
        DatumsManipulation jahresManipulation = datumsContainer.getJahr();
        if (jahresManipulation != null) {
            updateCalender(Calendar.YEAR, jahresManipulation.getModus(), jahresManipulation.getValue(), calendar);
        }

        DatumsManipulation monatsManipulation = datumsContainer.getMonat();
        if (monatsManipulation != null) {
            updateCalender(Calendar.MONTH, monatsManipulation.getModus(), monatsManipulation.getValue(), calendar);
        }

        DatumsManipulation tagesManipulation = datumsContainer.getTag();
        // Only the presence of the month-end element matters; its value is never read.
        Object monatsEnde = datumsContainer.getMonatsende();
        if (tagesManipulation != null) {
            updateCalender(Calendar.DAY_OF_MONTH, tagesManipulation.getModus(), tagesManipulation.getValue(), calendar);
        } else if (monatsEnde != null) {
            // letzter Tag des jeweiligen Monats
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        DatumsManipulation stundenManipulation = datumsContainer.getStunde();
        if (stundenManipulation != null) {
            updateCalender(Calendar.HOUR_OF_DAY, stundenManipulation.getModus(), stundenManipulation.getValue(), calendar);
        }

        DatumsManipulation minutenManipulation = datumsContainer.getMinute();
        if (minutenManipulation != null) {
            updateCalender(Calendar.MINUTE, minutenManipulation.getModus(), minutenManipulation.getValue(), calendar);
        }

        DatumsManipulation sekundenManipulation = datumsContainer.getSekunde();
        if (sekundenManipulation != null) {
            updateCalender(Calendar.SECOND, sekundenManipulation.getModus(), sekundenManipulation.getValue(), calendar);
        }
    }

    /**
     * Datumsberechnung: absolut setzen, addieren oder subtrahieren.
     *
     * @param field Kalenderfeld
     * @param modus Algorithmustyp
     * @param value Wert zur Berechnung nach Algorithmustyp
     * @param c  Kalendar
     */
    private void updateCalender(int field, DatumModus modus, int value, Calendar c) {
        // A null modus makes this switch throw NullPointerException; default is reached only by
        // enum values not handled here.
        switch (modus) {
            case ABSOLUT:
                int tmpValue = value;
                if (field == Calendar.MONTH) {
                    // Calendar months count from zero, so a definition value of 3 is set as 2,
                    // which is March; other fields are set as given.
                    tmpValue = value - 1;
                }
                c.set(field, tmpValue);
                break;
            case ADDIEREN:
                // add carries into larger fields and clamps smaller ones, so Jan 31 plus one MONTH
                // gives the last day of February.
                c.add(field, value);
                break;
            case SUBTRAHIEREN:
                // Subtraction adds the negated value: value 2 on DAY_OF_MONTH moves 2024-03-01 to
                // 2024-02-28.
                c.add(field, value * -1);
                break;
            default:
                throw new KernpruefungSystemRuntimeException("Fehlende Implementierung.");
        }
    }
}
