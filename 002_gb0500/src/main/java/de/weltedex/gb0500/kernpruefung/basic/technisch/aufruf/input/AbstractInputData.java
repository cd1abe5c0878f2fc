/*
 * Holds the raw Datensatz string next to a parsed form whose type each subclass chooses; the raw
 * string is fixed at construction.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input;

/**
 * Abstrakte Container-Klasse für den bereitgestellten Input: der <code>datensatz</code> als Rohdaten und die
 * strukturierten Daten.
 *
 * @param <T> Typ der strukturierten Daten
 */
public abstract class AbstractInputData<T> {

    /**
     * Exactly the string given to the constructor, kept unparsed for callers that need the
     * original input.
     */
    private final String rawData;

    public AbstractInputData(String rawDatensatz) {
        this.rawData = rawDatensatz;
    }

    /**
     * @return Die Rohdaten (<code>datensatz</code>), wie sie übergeben wurden
     */
    public String getRawData() {
        return rawData;
    }

    /**
     * @return Die strukturierten Daten, wie sie im Rahmen der Verarbeitung benötigt werden.
     */
    public abstract T getStructuredData();
}
