/*
 * Returns the string values of a list parameter and never reads the record or the context.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamListe;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.WertelistenListWrapper;

/**
 * Liefert die Werte einer Liste, entweder direkt oder aus der angegebenen Werteliste.
 * @param <T> Ausgangsmodell mit welchem XPATH durchgeführt wird.
 * @see ParamListe
 */
public class ListOfStringConverter<T> implements Converter<T> {

    @Override
    public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {

        ParamListe liste = (ParamListe) fieldValue;

        WertelistenListWrapper wertelistenListe = liste.getWertelistenListe();
        // A referenced value list takes precedence: the inline values are returned only when no
        // wrapper is present, even if both are given.
        if (wertelistenListe == null) {
            return liste.getWert();
        } else {
            return wertelistenListe.getWert();
        }
    }
}
