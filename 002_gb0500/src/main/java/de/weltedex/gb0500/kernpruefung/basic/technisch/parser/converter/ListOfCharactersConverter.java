/*
 * Returns the fixed character values of a ParamListeCharacter without reading the record.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamListeCharacter;

/**
 * <ParamListeCharacter>
 *                <wert>F</wert>
 *                <wert>M</wert>
 *   </ParamListeCharacter>
 * @param <T> Ausgangsmodell mit welchem XPATH durchgeführt wird.
 */
public class ListOfCharactersConverter<T> implements Converter<T> {

    @Override
    public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {

        // element and context are ignored, and the parameter's own value list is returned as it
        // is.
        ParamListeCharacter listeCharacter = (ParamListeCharacter) fieldValue;
        return listeCharacter.getWert();
    }
}
