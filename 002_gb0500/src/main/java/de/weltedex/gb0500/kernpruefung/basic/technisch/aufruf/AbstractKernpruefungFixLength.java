/*
 * Fixed-length variant of the check flow: a record beginning with VNIF is answered with the
 * metadata of the check itself. Any other record is parsed with a DatensatzParserFixLength,
 * validated, enriched through the metadata appender and run through the field checks found for it.
 * Exceptions thrown while checking such a record are turned into an error Rueckgabe instead of
 * being passed on.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.FixLengthInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.InputDataConverterFixLength;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.metadaten.Metadaten;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.DatensatzParserFixLength;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.PruefungParserDatensatz;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.FeldPruefer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.ValidationResult;

import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import kernpruefung.Rueckgabe;

import org.apache.commons.lang3.tuple.Pair;

public abstract class AbstractKernpruefungFixLength extends AbstractKernpruefung {

    private static final Logger LOGGER = Logger.getLogger(AbstractKernpruefungFixLength.class.getName()); //$NON-NLS-1$

    private static final String VNIF_KENNUNG = "VNIF";

    abstract protected String getStrukturBlueprintPath();
    
    abstract protected Metadaten getMetadaten();

    /**
     * Initialised during construction, after the superclass constructor has set up logging but
     * before the fields and constructor body of any further subclass run, so
     * getStrukturBlueprintPath must not depend on that subclass's state.
     */
    private final DatensatzParserFixLength datensatzParser = new DatensatzParserFixLength(getStrukturBlueprintPath());

    protected AbstractKernpruefungFixLength() {
        this(null);
    }

    protected AbstractKernpruefungFixLength(OutputStream logging) {
        super( logging );
    }

    @Override
    public Rueckgabe pruefe(final String datensatz, final String vorlaufsatz) {
        Rueckgabe result = null;
        // The VNIF branch needs neither lazy initialisation nor input validation; it reads the
        // metadata and the lazily created RueckgabeFactory.
        if( datensatz.startsWith( VNIF_KENNUNG )) {
            LOGGER.fine("Datensatz zur Metadatenabfrage erhalten");
            String metadaten = (getMetadaten().getAsDatensatz());
            result = getRueckgabeFactory().createRueckgabeByMetadaten(datensatz, metadaten);
        } else {
            try {
                final Pair<AbstractInputData, ValidationResult> inputDataToValidationResultPair = initializeKernPruefungUndValidateInputData(datensatz, vorlaufsatz);
                // The cast holds because getInputData is overridden here to return
                // FixLengthInputData; the value is null when parsing failed.
                final FixLengthInputData inputData = (FixLengthInputData) inputDataToValidationResultPair.getLeft();
                final ValidationResult validationResult = inputDataToValidationResultPair.getRight();
                
                // A null input with a valid result also lands in the validation-error branch, so a
                // parse failure never reaches the checks.
                if (Objects.nonNull(inputData) && validationResult.isValid()) {
                    // The later cast of the check parser to PruefungParserDatensatz relies on lazy
                    // initialisation having chosen it, which happens whenever the record parser is
                    // not a DatensatzParserXml.
                    Datensatz structuredData = inputData.getStructuredData();
                    // Da hier keine DOM-Suchstrukturen verfügbar sind, müssen die nötigen Verteilungslisten aus dem Datensatz
                    // aufgebaut werden.
                    structuredData = getMetaDataAppender().appendMetaDataVonDatensatz(structuredData);
                    // Ermittle die Liste der Pruefungen
                    final List<FeldPruefer> pruefungsListe = ((PruefungParserDatensatz) getPruefungsParser()).getFeldpruefungen(structuredData, getPruefungsmenge());

                    if (LOGGER.isLoggable(Level.FINE)) {
                        LOGGER.fine(String.format("Erstellung der Pruefungen zum Datensatz abgeschlossen. Anzahl der Pruefungen: %d", pruefungsListe.size()));
                    }
                    // Lasse die ermittelte Liste der Pruefungen durchfuehren
                    final Fehlermenge fehlerMenge = getDatensatzPruefer().pruefe(pruefungsListe);
                    result = getRueckgabeFactory().createRueckgabe(fehlerMenge);
                } else {
                    result = getRueckgabeFactory().createRueckgabeByValidationError(validationResult);
                }
                // Logged for both checked and rejected input, but not when an exception ends the
                // check.
                LOGGER.info("Pruefung des Datensatz abgeschlossen");
            } catch( Exception e) {
                // Catches any Exception from initialisation, parsing, casting and checking, so
                // pruefe reports such failures inside a Rueckgabe rather than throwing them.
                result = getRueckgabeFactory().createRueckgabeByException(e);
            }
        }

        return result;
    }


    @Override
    FixLengthInputData getInputData(final String datensatz, final String vorlaufsatz) throws ParserException {
        // A new converter per call wraps the shared parser; the Vorlaufsatz and Datensatz are set
        // on it before create parses them, and parse errors surface as ParserException.
        final InputDataConverterFixLength fix = new InputDataConverterFixLength(this.datensatzParser);

        fix.setVorlaufsatz(vorlaufsatz);
        fix.setDatensatz(datensatz);

        return fix.create();
    }

    @Override
    DatensatzParserFixLength getDatensatzParser() {
        return this.datensatzParser;
    }
}
