/*
 * Pairs the raw fixed-length record with its parsed Datensatz; getDatenstatz and getStructuredData
 * return the same object.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input;

import de.weltedex.gb0500.datensatz.Datensatz;

/**
 * Container-Klasse für den bereitgestellten Input: der <code>datensatz</code>, sowie
 * die entsprechende Struktur in Form eines {@link Datensatz}-Objekts.
 */
public class FixLengthInputData extends AbstractInputData<Datensatz> {

    /**
     * May contain elements added after parsing, such as the VOSZ block that
     * InputDataConverterFixLength adds.
     */
    private final Datensatz datenstatz;

    public FixLengthInputData(String rawDatensatz, Datensatz datenstatz) {
        super(rawDatensatz);
        this.datenstatz = datenstatz;
    }

    public Datensatz getDatenstatz() {
        return datenstatz;
    }
    
    @Override
    public Datensatz getStructuredData() {
        return datenstatz;
    }
}
