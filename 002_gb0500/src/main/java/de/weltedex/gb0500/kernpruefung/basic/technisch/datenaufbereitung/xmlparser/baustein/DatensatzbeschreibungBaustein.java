/*
 * Parses one record description: it walks the allowed children of an input element and lets each
 * one consume text from the front of the string still to be parsed. Plain fields are handed to the
 * field handler that BausteinFactory returns for their element name. Nested blocks go through
 * processBaustein, which handles prefix matching, output element creation and the occurrence
 * limits. Each step returns the unconsumed rest of the string, which becomes the input of the next
 * step, so the order of the children fixes the order in which the text is read.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.datenaufbereitung.xmlparser.baustein;

import de.weltedex.gb0500.kernpruefung.basic.technisch.datenaufbereitung.xmlparser.domain.ParserProperties;
import de.drv.dsrv.datenaufbereitung.exception.ParserException;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parser Baustein der fuer die 'Datensatzbeschreibung' Elemente des inXml Dokuments verwendet wird.
 */
public class DatensatzbeschreibungBaustein extends XmlParserElement {

	/**
	 * Format prefix shared by both occurrence errors; the caller appends " mindestens %d" or "
	 * hoechstens %d". The arguments are the prefix, the actual count and the limit.
	 */
	private static final String BAUSTEIN_X_MAL_GEFUNDEN_ERWARTET_JEDOCH = "Baustein '%s' wurde %d mal gefunden. Erwartete Anzahl ist"; //$NON-NLS-1$

	@Override
	public boolean canHandleElement(String xmlElementName) {
		return "Datensatzbeschreibung".equals(xmlElementName); //$NON-NLS-1$
	}

	/**
	 * Liefert eine Liste von Element-Namen, die zu diesem Baustein gehoeren koennen.
	 */
	@Override
	protected List<String> getPossibleChildElements() {
		// Fields (FixFeld, DelimitedFeld) are processed once in processElement; the three block
		// kinds go to processBaustein. This same list also decides in processBaustein whether a
		// nested handler is looked up.
		return Arrays.asList("FixFeld", "DelimitedFeld", "FixBaustein", "RepeatableBaustein", "AlternativeBaustein"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	@Override
	public String processElement(	Document outDocument,
																Element inBaustein,
																Element outBaustein,
																String toParse,
																ParserProperties properties) throws ParserException {

		// Threaded through every child: each handler receives what the previous one left over.
		String remainingToParse = toParse;

		for (Element element : getChildElements(inBaustein, getPossibleChildElements())) {

			// Fields write directly into outBaustein and are not checked for a prefix or an
			// occurrence count.
			if ("FixFeld".equals(element.getNodeName()) || "DelimitedFeld".equals(element.getNodeName())) { //$NON-NLS-1$ //$NON-NLS-2$

				XmlParserElement baustein = BausteinFactory.getInstance().getBaustein(element.getNodeName());
				if (baustein != null) {
					// The trim setting of this element is copied onto the delegate, so nested
					// handlers trim values the same way. If the factory returns no handler, the
					// field is skipped and the text stays unconsumed.
					baustein.setTrimValueEnabled(isTrimValueEnabled());
					remainingToParse = baustein.processElement(	outDocument,
																											element,
																											outBaustein,
																											remainingToParse,
																											properties);
				}

			} else {
				// Any child that is not a field is treated as a block with prefix and occurrence
				// handling.
				remainingToParse = processBaustein(outDocument, element, outBaustein, remainingToParse);
			}
		}

		return remainingToParse;
	}

	/**
	 * Wird für eine Kind-Baustein angewendet:
	 * - Die Anzahl der vorkommenden Bausteine wird ueberprueft (parameter minOccurence und maxOccurence)
	 *
	 * @param outDocument das Zieldokument
	 * @param inBaustein der einzufuegende Baustein
	 * @param outDatensatz das Zielelement, in das der {@code inBaustein} eingefuegt werden soll.
	 * @param toParse der Text, der noch geparst werden soll
	 * @return der Text nach dem Einlesen des inBausteins
	 * @throws ParserException im Fehlerfall, z.B. wenn eine Anzahl-Pruefung nicht erfolgreich war
	 */
	private String processBaustein(	Document outDocument,
																Element inBaustein,
																Element outDatensatz,
																String toParse) throws ParserException {

		String remainingToParse = toParse;
		// DOM getAttribute returns an empty string for a missing attribute, so the blank checks
		// below give the defaults.
		String prefix = inBaustein.getAttribute("prefix"); //$NON-NLS-1$
		String minOcc = inBaustein.getAttribute("minOccurrence"); //$NON-NLS-1$
		String maxOcc = inBaustein.getAttribute("maxOccurrence"); //$NON-NLS-1$
		String lengthAttr = inBaustein.getAttribute("length"); //$NON-NLS-1$

		// minOccurrence and maxOccurrence default to 1, so a block without attributes must occur
		// exactly once. "*" maps maxOccurrence to -1, meaning no upper bound. A non-numeric value
		// throws NumberFormatException.
		int minOccurrence = StringUtils.isBlank(minOcc) ? 1 : Integer.parseInt(minOcc);
		int maxOccurrence = StringUtils.isBlank(maxOcc) ? 1 : "*".equals(maxOcc) ? -1 : Integer.parseInt(maxOcc); //$NON-NLS-1$
		// Without a length attribute, only the prefix itself is skipped. Example: prefix "AB" with
		// length "5" skips five characters per occurrence.
		int bausteinLength = StringUtils.isBlank(lengthAttr) ? prefix.length() : Integer.parseInt(lengthAttr);
		int count = 0;

		// Each pass handles one occurrence. The loop ends when the rest is null or no longer
		// starts with the prefix. Example: with prefix "AB" and rest "AB..AB..CD", the loop runs
		// twice and leaves "CD" for the next sibling.
		while (remainingToParse != null && remainingToParse.startsWith(prefix)) {

			// Neuer Baustein wird erzeugt
			Element outBaustein = appendChild(outDocument, outDatensatz, StringUtils.trim(prefix));
			// String.substring throws StringIndexOutOfBoundsException if bausteinLength exceeds
			// the remaining text.
			remainingToParse = remainingToParse.substring(bausteinLength);

			// The nested handler for the block kind parses the block's own children into the new
			// output element. Properties are passed as null here, unlike the field branch in
			// processElement.
			if (getPossibleChildElements().contains(inBaustein.getNodeName())) {
				XmlParserElement baustein = BausteinFactory.getInstance().getBaustein(inBaustein.getNodeName());
				if (baustein != null) {
					baustein.setTrimValueEnabled(isTrimValueEnabled());
					remainingToParse = baustein.processElement(	outDocument,
																											inBaustein,
																											outBaustein,
																											remainingToParse,
																											null);
				}
			}

			// Counts only matched occurrences. The limits are checked once, after the loop.
			count++;
		}

		// Example: minOccurrence "2" with one match throws the "mindestens 2" error. With
		// minOccurrence "0", zero matches pass.
		if (count < minOccurrence) {
			throw new ParserException(String.format(BAUSTEIN_X_MAL_GEFUNDEN_ERWARTET_JEDOCH + " mindestens %d", //$NON-NLS-1$
																							prefix,
																							count,
																							minOccurrence));
		}

		// -1 (from "*") disables the upper limit. Example: maxOccurrence "1" with two matches
		// fails.
		if (maxOccurrence != -1 && count > maxOccurrence) {
			throw new ParserException(String.format(BAUSTEIN_X_MAL_GEFUNDEN_ERWARTET_JEDOCH + " hoechstens %d", //$NON-NLS-1$
																							prefix,
																							count,
																							maxOccurrence));
		}

		return remainingToParse;
	}

}
