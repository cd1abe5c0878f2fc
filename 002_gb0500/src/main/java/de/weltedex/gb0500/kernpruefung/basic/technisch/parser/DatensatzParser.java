/*
 * Base type for parsers that turn raw record text into a structure the checks evaluate. Subclasses
 * fix the concrete return type through the generic parse method and share the null check on
 * content.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

/**
 * Der {@link DatensatzParser} wird implementiert von Parsern, die
 * strukturierte Daten einlesen können und eine Termstruktur zurückliefern, die
 * anschließend von der Engine mit Hilfe der Parameter-XML-Datei ausgewertet
 * werden kann.
 *
 */
public abstract class DatensatzParser {

    /**
     * Parst {@code}content{@code} in eine Termstruktur auf die mit Hilfe der
     * entsprechenden Parameter-XML-Datei umgegangen werden kann.
     *
     * @param <R>     Datensatzformat, z.B.
     *                {@link de.weltedex.gb0500.datensatz.Datensatz}
     * @param content Der zu parsende Inhalt
     * @return Die Termstruktur
     * @throws ParserException wenn ein Fehler beim Parsen auftritt
     */
    public abstract <R> R parse(CharSequence content) throws ParserException;

    /**
     * Prüft, ob ein content angegeben wurde und wirft eine ParserException,
     * falls kein content existiert
     *
     * @param content der zu prüfende content
     * @throws ParserException falls kein content vorhanden ist
     */
    protected void checkForValidParameters(final CharSequence content) throws ParserException {
	// Only null is rejected; empty content passes and is left to the concrete parser to handle.
	if (content == null) {
	    throw new ParserException("Es wurde kein content angegeben");
	}
    }
}
