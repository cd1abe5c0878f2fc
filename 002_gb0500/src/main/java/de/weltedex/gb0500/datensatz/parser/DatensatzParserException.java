/*
 * Unchecked exception for parse failures. The longer constructors wrap the given message in a
 * multi-line text naming the description node being processed and the unparsed rest of the record.
 */
package de.weltedex.gb0500.datensatz.parser;

import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNode;

public class DatensatzParserException extends RuntimeException {
	
	private static final String NEWLINE = "\n";
	private static final String INDENT = "\t";
	private static final String QUOTE = "\"";

	
	public DatensatzParserException(final String msg) {
		super(msg);
	}


	public DatensatzParserException(final String msg, final BeschreibungNode failedNode, final String remainingToParse) {
		super(buildExceptionMessage(msg, failedNode, remainingToParse).toString());
	}


	public DatensatzParserException(final String msg, final BeschreibungNode failedNode, final String remainingToParse, final Throwable throwable) {
		super(buildExceptionMessage(msg, failedNode, remainingToParse).toString(), throwable);
	}
	
	/**
	 * For example, msg "X", a node and rest "AB" give a newline, "X", then a tab-indented node
	 * line and a tab-indented line with "AB" in quotes, each ending in a newline.
	 */
	private static StringBuilder buildExceptionMessage(final String msg, final BeschreibungNode node, final String remainingToParse) {
		StringBuilder builder = new StringBuilder(NEWLINE).append(msg).append(NEWLINE);
		builder.append(INDENT).append("Verarbeiteter Knoten: ").append(node).append(NEWLINE);
		builder.append(INDENT).append("Rest d. Datensatzes:  ").append(QUOTE).append(remainingToParse).append(QUOTE).append(NEWLINE);

		return builder;
	}
	
}
