/*
 * Runs the Kernpruefung for XML records. pruefe lets the inherited initialisation build and
 * validate an XmlInputData. It then appends metadata to the parsed Document, derives the field
 * checks from it and the Pruefungsmenge, runs them and turns the Fehlermenge into a Rueckgabe. The
 * parser created in the constructor is shared by every call and handed to a fresh
 * InputDataConverterXml in getInputData, together with the subclass's namespaces. A failed
 * validation, or any exception along the way, ends in a Rueckgabe from the RueckgabeFactory rather
 * than in a thrown exception.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.InputDataConverterXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.XmlInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.DatensatzParserXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.PruefungParserDocument;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.FeldPruefer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.ValidationResult;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import kernpruefung.Rueckgabe;

import org.apache.commons.lang3.tuple.Pair;
import org.w3c.dom.Document;

/**
 * AbstractKernpruefung für Klassen im XML-Umfeld.
 */
public abstract class AbstractKernpruefungXml extends AbstractKernpruefung {

    private static final Logger LOGGER = Logger.getLogger(AbstractKernpruefungXml.class.getName());

    /**
     * Created once per instance and reused by every pruefe call, so it carries the namespaces that
     * getNamespaces returned at construction time.
     */
    private final DatensatzParserXml datensatzParser;

    protected AbstractKernpruefungXml() {
        // Delegates with a null logging stream.
        this(null);
    }

    protected AbstractKernpruefungXml(final OutputStream logging) {
        super(logging);
        // getNamespaces runs here, before the subclass constructor body has executed, so
        // implementations must return their map without depending on subclass instance fields.
        datensatzParser = new DatensatzParserXml(this.getNamespaces());
    }

    /**
     * Prüft den Datensatz xml-spezifisch.
     *
     * @param datensatz
     *            der zu prüfende Datensatz.
     * @param vorlaufsatz
     *            der zum Datensatz zugehörige Vorlaufsatz, null wenn kein Vorlaufsatz existiert
     * @return das Rückgabe-Objekt
     */
    @Override
    public Rueckgabe pruefe(final String datensatz, final String vorlaufsatz) {

        // The guard avoids formatting a message that embeds both complete input strings unless
        // FINE logging is enabled.
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine(String.format("Kernpruefung wurde mit folgenden Parametern aufgerufen. Datensatz: >%s<, VOSZ: >%s<",
                    datensatz, vorlaufsatz));
        }

        Rueckgabe result;
        try {
            final Pair<AbstractInputData, ValidationResult> inputDataToValidationResultPair = this.initializeKernPruefungUndValidateInputData(datensatz,
                    vorlaufsatz);
            // The cast holds because getInputData below returns XmlInputData; should it ever fail,
            // the ClassCastException is caught further down and reported as an abort.
            final XmlInputData xmlInputData = (XmlInputData) inputDataToValidationResultPair.getLeft();
            final ValidationResult validationResult = inputDataToValidationResultPair.getRight();

            // Field checks run only when a parsed document exists and validation passed; otherwise
            // the validation result alone decides the Rueckgabe, including the case of a null
            // document with a valid result.
            if (Objects.nonNull(xmlInputData) && validationResult.isValid()) {

                // 4) METADATEN: Anhand des Datensatzes werden die Metadaten hinzugefuegt
                final Document structuredData = xmlInputData.getStructuredData();
                // The same Document instance is passed to the parser next, so whatever is appended
                // here is already part of the data the field checks are built from.
                this.getMetaDataAppender()
                        .appendMetaData(structuredData);

                // 5) PRUEFUNGEN: Parsen des Datensatzes mit uebergebener Pruefmenge. Rueckgabe: Liste von
                // Feldpruefer-Objekten
                final List<FeldPruefer> pruefungsListe = ((PruefungParserDocument) this.getPruefungsParser())
                        .getFeldpruefungen(structuredData,
                                this.getPruefungsmenge());
                LOGGER.fine("Erstellung der Pruefungen zum Datensatz abgeschlossen");

                // 6) PRUEFUNG DES DATENSATZES: Dem DatensatzPruefer wird die Liste der Feldpruefungen uebergeben und
                // die
                // Pruefungen werden ausgefuehrt
                final Fehlermenge fehlerMenge = getDatensatzPruefer().pruefe(pruefungsListe);
                // The RueckgabeFactory picks the returncode from the error and hint texts
                // generated for this Fehlermenge; an empty Fehlermenge ends as RC_OK.
                result = this.getRueckgabeFactory()
                        .createRueckgabe(fehlerMenge);
            } else {
                /*
                 * Validation Result ist nicht erfolgreich, es sind bereits vor der Pruefung der einzelnen Felder Fehler
                 * aufgetreten
                 */
                result = this.getRueckgabeFactory()
                        .createRueckgabeByValidationError(validationResult);
            }

            LOGGER.info("Pruefung des Datensatz abgeschlossen");
        } catch (final Exception e) {
            // Checked and runtime exceptions alike, including failures while building the
            // Rueckgabe itself, become an RC_ABBRUCH Rueckgabe, so callers receive a result object
            // instead of an exception.
            result = this.getRueckgabeFactory()
                    .createRueckgabeByException(e);
        }
        return result;
    }

    /**
     * Used twice: once at construction for the shared parser, and again on every getInputData call
     * for the converter.
     */
    protected abstract Map<String, String> getNamespaces();

    @Override
    XmlInputData getInputData(final String datensatz, final String vorlaufsatz) throws ParserException {
        // A new converter per call means the Datensatz set on it belongs to this call alone; the
        // parser is shared. The Vorlaufsatz is not used for XML input.
        final InputDataConverterXml xml = new InputDataConverterXml(this.datensatzParser, this.getNamespaces());
        xml.setDatensatz(datensatz);
        return xml.create();
    }

    @Override
    DatensatzParserXml getDatensatzParser() {
        return this.datensatzParser;
    }

}
