package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;

/**
 * Schnittstelle, um Typumwandungen aus den XML-Bindings nach Domainobjekten durchführen zu können.
 * @param <T> Ausgangsmodell mit welchem XPATH durchgeführt wird.
 */
public interface Converter<T> {

    /**
     * Wandelt einen JAXB-Eintrag je nach Strategie in das interne Modell um.
     *
     * @param fieldValue JAXB-Feld
     * @param item Objekt, mit welchem XPATH durchgeführt werden soll
     * @param datensatzContext Kontexts, indem die Berechnungen bzgl. des Datensatzes durchgeführt werden. Dienen der Performancesteigerung
     * @return Wenn erwartetesErgebnis: EINZELNES_FELD ist Feld, wenn LISTE, dann Liste von Feldern,
     *         wenn WERT, dann Wert (z.B. handelt es sich bei dem Feld um eine Wertliste oder ein Do-Statement)
     * @throws ParserException Exception, wenn ein Parserfehler auftritt.
     */
    Object convertJaxbFieldToInternalModel(Object fieldValue, T item, FeldCache<T> datensatzContext) throws ParserException;
}
