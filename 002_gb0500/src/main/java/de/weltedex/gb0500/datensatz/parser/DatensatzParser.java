/*
 * Parses one record string against a Datensatzbeschreibung. Each parse call builds a fresh
 * ParserNodeVisitor, gives it the resilient flag and the string, lets the description drive the
 * visitor over its nodes, then returns the Datensatz the visitor built. Only the description and
 * the flag are kept between calls.
 */
package de.weltedex.gb0500.datensatz.parser;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.beschreibung.Datensatzbeschreibung;

public final class DatensatzParser {
	
	private final Datensatzbeschreibung datensatzbeschreibung;
	/**
	 * volatile so that a flag set on one thread is seen by a later parse on another thread.
	 */
	private volatile boolean resilient = false; // default value false

	private DatensatzParser(final Datensatzbeschreibung beschreibung) {
		this.datensatzbeschreibung = beschreibung;
	}

	public static DatensatzParser of(final Datensatzbeschreibung beschreibung) {
		return new DatensatzParser(beschreibung);
	}

	public Datensatz parse(final String datensatz) {
		if (datensatz == null){
			throw new DatensatzParserException("Der übergebene Datensatz darf nicht null sein");
		}
		
		ParserNodeVisitor nodeVisitor = new ParserNodeVisitor();
		// Both setters must run before the description is visited, because the visitor reads the
		// flag and the string during that walk.
		nodeVisitor.setResilient(resilient);
		nodeVisitor.setDatensatz(datensatz);
		
		datensatzbeschreibung.visit(nodeVisitor);
		
		return nodeVisitor.getDatensatz();
	}

	/**
	 * @param resilient value to determine ignoring parse exceptions
	 */
	public void setResilient(final boolean resilient) {
		this.resilient = resilient;
	}

}
