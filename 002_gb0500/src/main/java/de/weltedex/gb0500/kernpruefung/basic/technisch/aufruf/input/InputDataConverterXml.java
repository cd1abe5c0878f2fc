/*
 * Parses an XML Datensatz into a DOM Document using the given namespaces and wraps the raw string
 * and the Document in XmlInputData. setDatensatz must be called before create, and there is no
 * Vorlaufsatz.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.DatensatzParserXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * Klasse zum Befüllen des InputData-Objekts.
 * 
 */
public class InputDataConverterXml implements InputDataConverter {

    private final DatensatzParserXml datensatzParserXml;

    private final Map<String, String> namespaces;

    private String datensatz;

    public InputDataConverterXml(final DatensatzParserXml datensatzParserXml, final Map<String, String> namespaces) {
        this.datensatzParserXml = datensatzParserXml;
        this.namespaces = namespaces;
    }

    @Override
    public XmlInputData create() throws ParserException {
        // "datensatz" ist ein XML
        final Document datensatzDoc = this.datensatzParserXml.parse(this.namespaces, this.datensatz);
        // The raw string is kept unchanged alongside the parsed Document.
        return new XmlInputData(datensatz, datensatzDoc);
    }

    public void setDatensatz(final String datensatz) {
        this.datensatz = datensatz;
    }

}
