/*
 * Resolves a field parameter into one Feld or a list of Feld through the FeldFactory, chosen by
 * the parameter's expected result; nothing is parsed here.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamFeld;

/**
 * Sehr primitiver Konverter, der je nach erwartetem Ergebnis dementsprechend einen Feldtyp bereitstellt.
 * @param <T> Ausgangsmodell mit welchem XPATH durchgeführt wird.
 */
public class FeldConverter<T> implements Converter<T> {
    /**
     * Index argument passed to every FeldFactory call from this class and from
     * FeldCalendarConverter.
     */
    public static final int INDEX = 1;
    private final FeldFactory<T> feldFactory;

    FeldConverter(FeldFactory<T> feldFactory) {
        this.feldFactory = feldFactory;
    }

    /**
     * Bildet das ParamFeld je nach erwartetem Ergebnis auf ein Feld oder eine Liste von Feldern ab.
     */
    @Override
    public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {

        ParamFeld feld = (ParamFeld) fieldValue;

        // A null expected result throws NullPointerException at this switch; any other unhandled
        // value ends in ParserException.
        switch (feld.getErwartetesErgebnis()) {
            case LISTE:
                return feldFactory.createFelder(feld, element, INDEX, context);
            case EINZELNES_FELD:
                return feldFactory.createFeld(feld, element, INDEX, context);
            default:
                throw new ParserException(feld.getErwartetesErgebnis() + " wurde nicht implementiert.");
        }
    }
}
