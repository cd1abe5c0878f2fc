/*
 * Consumes a record string from left to right with a StringParser, while the description tree
 * decides what to read next. Control moves through BeschreibungNodeIterator: each visit method
 * goes down with visitChildren and then continues itself with visitSiblings, so the walk is a
 * chain of nested calls rather than a loop. Each element found gets a builder that is claimed and
 * finished through BausteinBuilderManager, and getDatensatz builds the result from the root
 * builder. Baustein visits set alternativeValue and repititions, which Alternative and
 * RepeatableFields nodes read later. setDatensatz has to be called before visit.
 */
package de.weltedex.gb0500.datensatz.parser;

import de.weltedex.gb0500.datensatz.BausteinBuilder;
import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.DatensatzBuilder;
import de.weltedex.gb0500.datensatz.FeldBuilder;
import de.weltedex.gb0500.datensatz.InnerDatensatzElementBuilder;
import de.weltedex.gb0500.datensatz.beschreibung.Alternative;
import de.weltedex.gb0500.datensatz.beschreibung.AlternativeBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.BausteinBeschreibungNode;
import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNode;
import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNodeVisitor;
import de.weltedex.gb0500.datensatz.beschreibung.Datensatzbeschreibung;
import de.weltedex.gb0500.datensatz.beschreibung.DelimitedFeld;
import de.weltedex.gb0500.datensatz.beschreibung.FixBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.FixFeld;
import de.weltedex.gb0500.datensatz.beschreibung.RepeatableBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.RepeatableFields;
import de.weltedex.gb0500.datensatz.visiting.BausteinBuilderManager;
import de.weltedex.gb0500.datensatz.visiting.BeschreibungNodeIterator;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ParserNodeVisitor implements BeschreibungNodeVisitor {

	private static final String FIELD_IS_EMPTY = "Field {} is empty";

	private static final String FIELD_FOUND = "Field found: {} = \"{}\"";

	private static final String DATENSATZ_TOO_SHORT = "Der übergebene Datensatz ist zu kurz.";

	private static final String DATENSATZ_IS_NULL = "Der übergebene Datensatz ist null.";

	// parameter is maxOccurrence
	private static final String BAUSTEIN_MORE_THAN_MAX_OCCURENCE = "Der zu parsende Baustein kommt öfter vor, als erlaubt. Der Baustein darf maximal %d mal vorkommen.";

	// parameters are min occurrence and prefix
	private static final String BAUSTEIN_MISSING = "Der zu parsende Baustein kommt nicht vor, obwohl er mindestens %d mal vorkommen muss: %s.";

	// parameters are min occurrence and prefix
	private static final String BAUSTEIN_LESS_THAN_MIN_OCCURENCE = "Der zu parsende Baustein kommt seltener vor, als erlaubt. Der Baustein muss mindestens %d mal vorkommen: %s.";

	private static final String MORE_FELDER_TO_PARSE_THAN_REMAINING = "Es waren noch Felder zu parsen, nachdem der zu parsende Datensatz bereits zu Ende verarbeitet wurde.";

	private final static String DELIMITER_NOT_FOUND = "Delimiter wurde nicht gefunden. Bitte Delimiter oder die zugehörigen Namen in der XML Beschreibung prüfen.";

	private static final String REMAINING_TO_PARSE_NOT_EMPTY = "Der Datensatz enthält noch übrige Zeichen. Es gibt jedoch keine weiteren Datensatzelemente, die erzeugt werden könnten.";

	private static final String SUBSTRING_FAILED = "Der substring beim Parsen eines Felds konnte nicht durchgeführt werden.";

	private static final String ILLEGAL_REPITITION_VALUE = "Der Wert für die Anzahl der Wiederholungen ist nicht als Zahl verwertbar: %s";
	
	private static final int DS_MAX_WIDTH_TO_LOG = 120;

	private static final Logger LOG = LoggerFactory.getLogger(ParserNodeVisitor.class);

	private BeschreibungNodeIterator nodeIterator;

	private BausteinBuilderManager builderManager;

	private String originalDatensatz;

	private StringParser stringParser;

	/**
	 * Written when an AlternativeBaustein is entered and compared by each Alternative below it. It
	 * keeps its value until another AlternativeBaustein overwrites it.
	 */
	private String alternativeValue;

	/**
	 * Taken from the count field of the most recent RepeatableBaustein and used as the loop bound
	 * for RepeatableFields.
	 */
	private int repititions;

	private boolean resilient;

	ParserNodeVisitor() {
		initParserState();
		resilient = false; // default value
	}

	/**
	 * stringParser is not touched here; it is only created in setDatensatz, so visit before
	 * setDatensatz has no parser to read from.
	 */
	private void initParserState() {
		originalDatensatz = "";
		alternativeValue = "";
		repititions = 0;
		nodeIterator = new BeschreibungNodeIterator();
		builderManager = new BausteinBuilderManager();
	}
	
	void setDatensatz(final String datensatz) {
		if (Objects.isNull(datensatz)) {
			throw new IllegalArgumentException(DATENSATZ_IS_NULL);
		}
		this.originalDatensatz = datensatz;
		this.stringParser = new StringParser(originalDatensatz);
	}
	
	public void setResilient(final boolean resilient) {
		this.resilient = resilient;
	}

	@Override
	public void visit(final Datensatzbeschreibung datensatzbeschreibung) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Start parsing of {}: \"{}\"", datensatzbeschreibung.getDatensatztyp(),
					StringUtils.abbreviate(originalDatensatz, DS_MAX_WIDTH_TO_LOG));
		}

		try {
			// The record prefix is optional. It is consumed only if it is present, otherwise
			// parsing starts at the first character.
			if (StringUtils.isNotEmpty(datensatzbeschreibung.getPrefix())
					&& stringParser.startsWith(datensatzbeschreibung.getPrefix())) {
				stringParser.forward(datensatzbeschreibung.getPrefix().length());
			}
			nodeIterator.visitChildren(datensatzbeschreibung, this);

			// Leftover characters that are only whitespace are accepted; anything else means the
			// description ended before the record did.
			if (StringUtils.isNotEmpty(stringParser.getRemainingString().trim())) {
				throw new DatensatzParserException(REMAINING_TO_PARSE_NOT_EMPTY, datensatzbeschreibung,
						stringParser.getRemainingString());
			}
			
		} catch (DatensatzParserException e) {
			// When not resilient, the builders and iterator collected so far are discarded before
			// rethrowing. When resilient, the error is only logged, and the partial builder tree
			// still gets its type and prefix below.
			if (!resilient){
			
				initParserState();
				throw e;
			} 
			LOG.warn("Error while parsing: {}", e.getMessage());
		}

		DatensatzBuilder rootBuilder = builderManager.getRootBuilder();
		rootBuilder.datensatztyp(datensatzbeschreibung.getDatensatztyp());
		rootBuilder.prefix(datensatzbeschreibung.getPrefix());
	}

	@Override
	public void visit(final FixBaustein fixBaustein) {
		visitBausteinBeschreibungNode(fixBaustein, () -> {
		}, 0);
	}

	@Override
	public void visit(final AlternativeBaustein alternativeBaustein) {
		visitBausteinBeschreibungNode(alternativeBaustein, () -> {
			// altIndex is 1-based and counts from the position just after the Baustein prefix, and
			// readField does not move the cursor. For example, altIndex 3 with altLength 2 reads
			// the third and fourth characters of the body.
			alternativeValue = readFromParser(alternativeBaustein, alternativeBaustein.getAltIndex() - 1,
					alternativeBaustein.getAltLength());
		}, 0);
	}

	@Override
	public void visit(final RepeatableBaustein repeatableBaustein) {
		visitBausteinBeschreibungNode(repeatableBaustein, () -> {
			// The count is trimmed before parsing, so " 5" gives 5. In resilient mode a failed
			// read returns "", which parseInt rejects, so this path still throws.
			String repititionSubstring = readFromParser(repeatableBaustein, repeatableBaustein.getCountIndex() - 1,
					repeatableBaustein.getCountLength()).trim();
			try {
				repititions = Integer.parseInt(repititionSubstring);
			} catch (NumberFormatException e) {
				throw new DatensatzParserException(String.format(ILLEGAL_REPITITION_VALUE, repititionSubstring),
						repeatableBaustein, stringParser.getRemainingString(), e);
			}
		}, 0);
	}

	/**
	 * @param bausteinCounter the repeats of this Baustein before this occurrence, beyond the first;
	 *            each run of a Baustein counts on its own, so a nested Baustein does not touch it
	 */
	private void visitBausteinBeschreibungNode(final BausteinBeschreibungNode bausteinBeschreibungNode,
			final Runnable prepare, int bausteinCounter) {

		// There are three cases. A missing optional Baustein (minOccurrence 0) is skipped and its
		// siblings are visited. A missing required one throws. A present one is consumed.
		if (!stringParser.startsWith(bausteinBeschreibungNode.getPrefix())
				&& bausteinBeschreibungNode.getMinOccurrence() == 0) {
			nodeIterator.visitSiblings(this);
		} else if (!stringParser.startsWith(bausteinBeschreibungNode.getPrefix())) {
			throw new DatensatzParserException(String.format(BAUSTEIN_MISSING,
					bausteinBeschreibungNode.getMinOccurrence(), bausteinBeschreibungNode.getPrefix()));
		} else {

			// remove prefix
			stringParser.forward(bausteinBeschreibungNode.getPrefix().length());

			// prepare runs after the prefix is removed, so the indices it reads are relative to
			// the Baustein body.
			prepare.run();

			InnerDatensatzElementBuilder bausteinBuilder = builderManager.claimBuilder(bausteinBeschreibungNode);
			bausteinBuilder.prefix(bausteinBeschreibungNode.getPrefix());
			nodeIterator.visitChildren(bausteinBeschreibungNode, this);

			// The next prefix decides whether this Baustein repeats. With maxOccurrence 2, after
			// the first occurrence the counter becomes 1 and 1+1 is not above 2, so a second
			// occurrence is parsed. If the prefix appears again, the counter becomes 2 and 3 > 2
			// throws.
			if (!stringParser.startsWith(bausteinBeschreibungNode.getPrefix())) {
				if (bausteinCounter + 1 < bausteinBeschreibungNode.getMinOccurrence()) {
					throw new DatensatzParserException(
							String.format(BAUSTEIN_LESS_THAN_MIN_OCCURENCE, bausteinBeschreibungNode.getMinOccurrence(),
									bausteinBeschreibungNode.getPrefix()),
							bausteinBeschreibungNode, stringParser.getRemainingString());
				}
				builderManager.finishBuilder(bausteinBeschreibungNode);
				
				nodeIterator.visitSiblings(this);
			} else {
				++bausteinCounter;
				if (bausteinCounter + 1 > bausteinBeschreibungNode.getMaxOccurrence()) {
					throw new DatensatzParserException(
							String.format(BAUSTEIN_MORE_THAN_MAX_OCCURENCE, bausteinBeschreibungNode.getMaxOccurrence()),
							bausteinBeschreibungNode, stringParser.getRemainingString());
				} else {
					builderManager.finishBuilder(bausteinBeschreibungNode);
					// Each repeat is a recursive call. The siblings are visited only from the
					// deepest call, once the prefix stops repeating.
					visitBausteinBeschreibungNode(bausteinBeschreibungNode, prepare, bausteinCounter);
				}
			}

		}
	}

	@Override
	public void visit(final RepeatableFields repeatableFields) {
		// The container builder is claimed even when the count is zero; it is only named and
		// finished when at least one element was read.
		BausteinBuilder containerBuilder = builderManager.claimBuilderRepeatableContainer(repeatableFields);
		for (int i = 0; i < repititions; i++) {
			BausteinBuilder elementBuilder = builderManager.claimBuilder();
			nodeIterator.visitChildren(repeatableFields, this);
			// The element name is set after the children have filled this builder, just before it
			// is finished.
			elementBuilder.name(repeatableFields.getElementName());

			builderManager.finishBuilder(repeatableFields);
		}

		if (repititions > 0) {
			containerBuilder.name(repeatableFields.getContainerName());
			builderManager.finishRepeatableContainer(repeatableFields);
		}

		nodeIterator.visitSiblings(this);
	}

	@Override
	public void visit(final Alternative alternative) {
		// The match is exact and not trimmed. Siblings are visited whether or not this alternative
		// matched, so every Alternative whose alt equals the value is parsed.
		if (alternativeValue.equals(alternative.getAlt())) {
			nodeIterator.visitChildren(alternative, this);
		}

		nodeIterator.visitSiblings(this);
	}

	@Override
	public void visit(final FixFeld feld) {
		final BeschreibungNode parent = feld.getParent();

		// At the end of the input, a non-resilient parse throws unless the parent is a Baustein
		// with minOccurrence 0. In that case, and in resilient mode, the field is skipped with a
		// warning and the walk goes on to its siblings.
		if (stringParser.isEmpty()) {
			if (!resilient){
				throwExceptionOnIllegalEnding(feld, parent);
			}
			LOG.warn(FIELD_IS_EMPTY, feld.getName());
			
		} else {
			FeldBuilder builder = builderManager.claimBuilder(feld);
			// In resilient mode a too-short rest yields "", and StringParser has already moved the
			// cursor to the end, so the following fields also see an empty parser.
			String wert = nextField(feld, feld.getLength());
			builder.name(feld.getName()).wert(wert);

			if (LOG.isTraceEnabled()) {
				LOG.trace(FIELD_FOUND, feld.getName(), wert);
			}
			builderManager.finishBuilder(feld);
		}

		nodeIterator.visitSiblings(this);
	}

	@Override
	public void visit(final DelimitedFeld feld) {
		final BeschreibungNode parent = feld.getParent();

		// Unlike FixFeld, an empty parser here does not go on to visit the siblings.
		if (stringParser.isEmpty()) {
			if (!resilient){
				throwExceptionOnIllegalEnding(feld, parent);
			}
			LOG.warn(FIELD_IS_EMPTY, feld.getNames());
		} else {
			buildAndAddFelderFromDelimitedFeld(feld);
			nodeIterator.visitSiblings(this);
		}

	}

	/**
	 * Each name reads up to the next delimiter, so the last value also needs a trailing delimiter.
	 * With names a and b and ";", the input "x;y;" gives a=x and b=y, while "x;y" fails on b.
	 */
	private void buildAndAddFelderFromDelimitedFeld(final DelimitedFeld feld) {
		String delimiter = feld.getDelimiter();
		List<String> names = feld.getNames();

		for (String name : names) {
			FeldBuilder builder = builderManager.claimBuilder(feld);
			String wert = readUntil(feld, delimiter);
			builder.name(name).wert(wert).delimiter(delimiter);

			if (LOG.isTraceEnabled()) {
				LOG.trace(FIELD_FOUND, name, wert);
			}
			builderManager.finishBuilder(feld);
		}
	}

	/**
	 * A field outside any Baustein always fails here. Inside a Baustein it fails only if that
	 * Baustein is required, so a field of an optional Baustein may run out of input.
	 */
	private void throwExceptionOnIllegalEnding(final BeschreibungNode element, final BeschreibungNode parent) {
		if (!(parent instanceof BausteinBeschreibungNode)) {
			throw new DatensatzParserException(MORE_FELDER_TO_PARSE_THAN_REMAINING, element,
					stringParser.getRemainingString());

		} else {
			BausteinBeschreibungNode bausteinNode = (BausteinBeschreibungNode) parent;
			if (bausteinNode.getMinOccurrence() > 0) {
				throw new DatensatzParserException(DATENSATZ_TOO_SHORT, element, stringParser.getRemainingString());
			}
		}
	}
	
	/**
	 * StringParser restores the cursor when the delimiter is missing, so in resilient mode the ""
	 * returned here consumes nothing.
	 */
	private String readUntil(final BeschreibungNode node, final String delimiter) {
		try {
			return stringParser.readUntil(delimiter);
		} catch (IllegalStateException e) {
			
			if (resilient){
				LOG.warn("Error parsing {} from up to delimiter {}", node, delimiter);
				return "";
			}
			throw new DatensatzParserException(DELIMITER_NOT_FOUND, node, stringParser.getRemainingString(), e);
		}
	}
	

	/**
	 * The begin index is relative to the current cursor and the cursor does not move, so a failure
	 * leaves the position unchanged.
	 */
	private String readFromParser(final BeschreibungNode node, final int beginIndex, final int length) {

		try {
			return stringParser.readField(beginIndex, length);
		} catch (IndexOutOfBoundsException e) {
			if (resilient){
				LOG.warn("Error parsing {} from index {} to {}", node, beginIndex, beginIndex + length);
				return "";
			}
			throw new DatensatzParserException(SUBSTRING_FAILED, node, stringParser.getRemainingString(), e);
		}
	}

	private String nextField(final BeschreibungNode node, final int length) {
		try {
			return stringParser.nextField(length);
		} catch (IndexOutOfBoundsException e) {
			if (resilient){
				LOG.warn("Error parsing {} with length {}", node, length);
				return "";
			}
			// Unlike the other helpers, this one reports the whole original record as context,
			// because the failed read has already moved the cursor to the end.
			throw new DatensatzParserException(SUBSTRING_FAILED, node, originalDatensatz, e);
		}
	}

	/**
	 * Builds whatever the root builder holds, including a partial tree after a resilient failure.
	 */
	Datensatz getDatensatz() {
		return builderManager.getRootBuilder().build();
	}

}
