/*
 * Parses XML record text into a DOM Document with DocumentBuilder instances borrowed from a pool.
 * Every borrowed builder is handed back in a finally block. SAX and I/O failures become a
 * ParserException carrying the cause, and any other exception becomes a ParserException about
 * parser initialisation. An optional namespace map is kept and exposed through getNamespaces.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.pool.DocumentBuilderPool;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;

import org.apache.commons.io.input.CharSequenceReader;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Stellt Methoden zum Parsen eines XML-Datensatzes zur Verfügung, der als DARV-XML-DEE
 * bereitgestellt wird.
 *
 */
public class DatensatzParserXml extends DatensatzParser {

    private static final Logger LOGGER = Logger.getLogger(DatensatzParserXml.class.getName());
    private final DocumentBuilderPool docBuilderPool = new DocumentBuilderPool();
    /**
     * Null after the no-argument constructor until parse(Map, CharSequence) sets it.
     */
    private Map<String, String> namespaces;

    public DatensatzParserXml() {
    }

    public DatensatzParserXml(Map<String, String> namespaces) {
        this.namespaces = namespaces;
    }

    public Map<String, String> getNamespaces() {
        return namespaces;
    }

    /**
     * Liest den übergebenen XML-Datensatz mit einem DocumentBuilder aus dem
     * Pool ein.
     *
     * @param xml XML
     * @return {@link Document}
     */
    private Document parseXmlDatensatz(CharSequence xml) throws ParserException {
        DocumentBuilder builder = null;
        // The reader is closed by try-with-resources, while the builder is returned separately in
        // finally.
        try (Reader reader = new CharSequenceReader(xml)) {
            builder = this.docBuilderPool.borrowDocumentBuilder();
            final Document document = builder.parse(new InputSource(reader));
            LOGGER.fine("Einlesen des XML-Datensatzes abgeschlossen");
            return document;
        } catch (SAXException | IOException e) {
            throw new ParserException(e);
        } catch (Exception e) {
            throw new ParserException("Fehler beim Initialisieren des Parsers", e);
        } finally {
            // Runs on success and on every failure, so the pool gets its builder back even when
            // parsing throws.
            this.docBuilderPool.returnDocumentBuilder(builder);
        }
    }

    /**
     * Replaces the stored namespace map on this instance before parsing, and does not make the
     * null check that parse(CharSequence) makes.
     */
    public Document parse(Map<String, String> namespacesMapping, final CharSequence content) throws ParserException {
        this.namespaces = namespacesMapping;
        return parseXmlDatensatz(content);
    }

    /**
     * Parst {@code}content{@code} als XML. Gibt ein
     * Objekt des Typs {@link Document} zurück, das für die Auswertung mit
     * Hilfe der Parameter-XML-Datei geeignet ist.
     *
     * @param content Der zu parsende Inhalt
     * @return {@link Document}
     * @throws ParserException wenn ein Fehler beim Parsen auftritt
     */
    @Override
    public Document parse(final CharSequence content) throws ParserException {
        checkForValidParameters(content);
        return parseXmlDatensatz(content);
    }

}
