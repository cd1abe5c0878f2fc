/*
 * Pairs the raw XML string with its parsed Document. AbstractKernpruefungXml appends metadata to
 * this same Document before building the field checks.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input;

import org.w3c.dom.Document;

/**
 * Container-Klasse für den bereitgestellten Input: der <code>datensatz</code> und Document als die Input-Struktur.
 */
public class XmlInputData extends AbstractInputData<Document> {

    private final Document document;

    public XmlInputData(final String rawDatensatz, final Document document) {
        super(rawDatensatz);
        this.document = document;
    }

    @Override
    public Document getStructuredData() {
        return this.document;
    }

}
