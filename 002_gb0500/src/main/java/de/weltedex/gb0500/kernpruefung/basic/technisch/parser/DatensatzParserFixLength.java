/*
 * Parses fixed-length record text into a Datensatz, using a structure description loaded from the
 * classpath at construction. parse first rejects null content, then hands the text to the library
 * parser. Any DatensatzParserException is wrapped in a ParserException, so callers handle the same
 * exception type as for XML input.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.beschreibung.Datensatzbeschreibung;
import de.weltedex.gb0500.datensatz.parser.DatensatzParserException;

import java.util.logging.Logger;

/**
 * Stellt Methoden zum Parsen eines FIX-Datensatzes zur Verfügung, der binär oder
 * textlich bereitgestellt wird, aber keine DARV-XML-DEE
 *
 */
public class DatensatzParserFixLength extends DatensatzParser {

    private static final Logger LOGGER = Logger.getLogger(DatensatzParserFixLength.class.getName());
    /**
     * Built once in the constructor and reused for every parse call; it stays null when no path is
     * given.
     */
    private de.weltedex.gb0500.datensatz.parser.DatensatzParser fixParser;

    public DatensatzParserFixLength(String strukturBlueprintPath) {
        if(strukturBlueprintPath != null) {
            fixParser = de.weltedex.gb0500.datensatz.parser.DatensatzParser.of(Datensatzbeschreibung.fromClasspath(strukturBlueprintPath));
        }
    }

    /**
     * Liest den übergebenen Fix-Datensatz mit Hilfe der XML-Strukturbeschreibung ein
     *
     * @param fix Fix-Datensatz
     * @return {@link Datensatz}
     */
    private Datensatz parseFixDatensatz(CharSequence fix) throws ParserException {
	try {
        // The whole text is parsed in one call, and the FINE message is logged only after parsing
        // succeeds.
        final Datensatz result = this.fixParser.parse(fix.toString());
        LOGGER.fine("Einlesen des Fix-Datensatzes anhand der Strukturbeschreibung abgeschlossen");
        return result;
	} catch(DatensatzParserException e) {
	    throw new ParserException(e);
	}
    }

    /**
     * Parst {@code}content{@code} mit Hilfe der Strukturbeschreibung. Gibt ein
     * Objekt des Typs {@link Datensatz} zurück, das für die Auswertung mit
     * Hilfe der Parameter-XML-Datei geeignet ist.
     *
     * @param content Der zu parsende Inhalt
     * @return {@link Datensatz}
     * @throws ParserException wenn ein Fehler beim Parsen auftritt
     */
    @Override
    public Datensatz parse(final CharSequence content) throws ParserException {
        checkForValidParameters(content);
        return parseFixDatensatz(content);
    }

}
