/*
 * Common base for record checks: the constructor configures java.util.logging and loads the
 * KernpruefungKonfiguration, while the costly setup of the check set, the check-class cache and
 * the check parser waits for the first record. initializeKernPruefungUndValidateInputData runs
 * that setup, parses the record through the subclass's getInputData and validates it against the
 * registered InputDataValidators. It returns the parsed data together with the validation result.
 * Subclasses supply the resource paths and the record parser, and a subclass's pruefe turns the
 * pair into a Rueckgabe via the lazily created RueckgabeFactory.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.configuration.KernpruefungKonfiguration;
import de.weltedex.gb0500.kernpruefung.basic.technisch.configuration.PruefungClassesCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.logging.KernpruefungStreamHandler;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.DatensatzMetadataAppender;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.DatensatzParser;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.DatensatzParserXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.PruefungParser;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.PruefungParserDatensatz;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.PruefungParserDocument;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsmenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.DatensatzPruefer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.PruefungenBlueprint;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.InputDataValidator;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.ValidationResult;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.Validator;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.XmlSchemaValidator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Kapselt alle zentralen Klassen, die die Prüfung durchführen und das Ergebnis
 * als Rückgabeobjekt liefern.
 *
 */
public abstract class AbstractKernpruefung implements Kernpruefung {

    private static final Logger LOGGER = Logger.getLogger(AbstractKernpruefung.class.getName());

    // Pfade zu den Loggingeinstellungen
    private static final String LOGGER_INTERN = "/logging/logging.properties";
    /**
     * Looked up first; the internal file serves as a fallback when this one is absent from the
     * classpath.
     */
    private static final String LOGGER_EXTERN = "/logging.properties";

    //Pfade zu den benötigten Konfigurationsartefakten 
    abstract protected String getPruefungenBlueprintPath();

    abstract protected String getFehlertextePath();

    abstract protected String getPruefungsclassesConfigPath();

    // Abstrakte Methoden,
    // die von den Kernprüfungen für jeweiligen Datensatzstrukturen überschrieben werden müssen

    abstract AbstractInputData getInputData(String datensatz, String vorlaufsatz) throws ParserException;

    /**
     * Its runtime type decides during lazy initialisation which check parser is created, so it
     * must return a usable parser before the first check.
     */
    abstract DatensatzParser getDatensatzParser();

    private final PruefungenBlueprint pruefungenBlueprint = new PruefungenBlueprint();
    private final DatensatzPruefer datensatzPruefer = new DatensatzPruefer();
    private final DatensatzMetadataAppender metaDataAppender = new DatensatzMetadataAppender();
    private final Validator validator = new Validator();
    /**
     * Filled through addInputValidation and handed as a whole to the Validator for every record;
     * getInputValidations returns this same list object.
     */
    private final List<InputDataValidator> inputValidations = new ArrayList<>();

    private final KernpruefungKonfiguration konfiguration;

    private Pruefungsmenge pruefungsmenge;
    private PruefungParser<?> pruefungsParser;
    private RueckgabeFactory rueckgabeFactory;
    private PruefungClassesCache pruefungsklassenCache;

    // Prüfungen werden lazy initialisiert, deshalb ist es nötig zu wissen,
    // ob bereits eine Initialisierung mit vorhandener Datensatzspezifikation
    // statt gefunden hat.
    private volatile boolean initialisiert;

    protected AbstractKernpruefung() {
        // Without an output stream no extra log handler is attached.
        this(null);
    }

    protected AbstractKernpruefung(final OutputStream logging) {
        ladeLoggerEinstellungen(logging);
        // Lade KernpruefungKonfiguration
        konfiguration = new KernpruefungKonfiguration();
    }

    DatensatzPruefer getDatensatzPruefer() {
        return this.datensatzPruefer;
    }

    PruefungParser getPruefungsParser() {
        return this.pruefungsParser;
    }

    Validator getValidator() {
        return this.validator;
    }

    public List<InputDataValidator> getInputValidations() {
        return this.inputValidations;
    }

    public DatensatzMetadataAppender getMetaDataAppender() {
        return this.metaDataAppender;
    }

    public Pruefungsmenge getPruefungsmenge() {
        return this.pruefungsmenge;
    }

    /**
     * Führt die Prüfung der Datensätze durch und liefert das Ergebnis als Rückgabeobjekt.
     *
     * @param codierterDatensatz der zu prüfende Datensatz
     * @param codiertesVorlaufsatz der zu prüfende Vorlaufsatz
     * @return {@code Rueckgabe}
     */
    @Override
    public abstract Rueckgabe pruefe(final String codierterDatensatz, final String codiertesVorlaufsatz);

    /**
     * Methode zum Hinzufügen von Validation Implementierungen.
     * Ist die XML-Schemavalidierung der Nutzdaten ausgeschaltet, wird ein {@code XmlSchemaValidator} nicht hinzugefügt.
     */
    protected void addInputValidation(final InputDataValidator inputValidation) {
        // Skipping needs both conditions: other validators are always added, and an
        // XmlSchemaValidator is added whenever the configuration leaves XML validation enabled.
        if( konfiguration.isXmlNutzdatenvalidationDisabled() && inputValidation instanceof XmlSchemaValidator) {
            LOGGER.info( "XML-Schemavalidierung der Nutzdaten ist ausgeschaltet! Dies kann zu verfaelschten Pruefergebnissen fuehren. Empfehlung: Aktivierte XML-Schemavalidierung." );
            return;
        }
        this.inputValidations.add(inputValidation);
    }

    RueckgabeFactory getRueckgabeFactory() {
        // Created on first use with the error-text path and reused afterwards, so
        // getFehlertextePath is read on the first call.
        if(rueckgabeFactory == null) {
            rueckgabeFactory = new RueckgabeFactory( getFehlertextePath() );
        }
        return rueckgabeFactory;
    }

    void lazyInitKernpruefung() throws KernpruefungSystemException {
        // Double-checked locking: the volatile flag lets later calls skip the lock, and the flag
        // is set after all fields are assigned, so a thread that sees true also sees the finished
        // parser and cache. If any step throws, the flag stays false and the next call retries the
        // whole setup, with the cause wrapped in a KernpruefungSystemException.
        try {
            if (!this.initialisiert) {
                synchronized (this) {
                    if (!this.initialisiert) {
                        // eigentliche Initialisierung von Pruefungsmenge und
                        // Pruefungsparser
                        this.pruefungsmenge = this.pruefungenBlueprint.createPruefungenBlueprint(getPruefungenBlueprintPath());
                        this.pruefungsklassenCache = new PruefungClassesCache(getPruefungsclassesConfigPath());
                        this.pruefungsklassenCache.initializePruefungenCache();
                        // Der Pruefungsparser richtet sich nach der Art des Datensatzparsers
                        if (getDatensatzParser() instanceof DatensatzParserXml) {
                            this.pruefungsParser = new PruefungParserDocument(((DatensatzParserXml) getDatensatzParser()).getNamespaces(), this.pruefungsklassenCache);
                        } else {
                            this.pruefungsParser = new PruefungParserDatensatz(this.pruefungsklassenCache);
                        }
                        this.initialisiert = true;
                    }
                }
            }
        } catch (final Exception e) {
            throw new KernpruefungSystemException("Initialisierung der Kernpruefung fehlgeschlagen", e);
        }
    }

    protected Pair<AbstractInputData, ValidationResult> initializeKernPruefungUndValidateInputData(final String datensatz, final String vorlaufsatz) throws KernpruefungSystemException {
        // Initialisiere die Kernpruefung lazy
        lazyInitKernpruefung();
        AbstractInputData inputData = null;
        try {
            inputData = getInputData(datensatz, vorlaufsatz);
        } catch (ParserException ex) {
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format("Fehler beim Parsen: %s", ExceptionUtils.getStackTrace(ex)));
            }
        }
        final ValidationResult validationResult = getValidator().validateInputData(inputData, getInputValidations());
        final boolean isInputValid = validationResult.isValid();

        if(LOGGER.isLoggable(Level.FINE)) LOGGER.log(Level.FINE, String.format("Validierung der Daten zur Eingabe abgeschlossen. Erfolg: %s", isInputValid));

        return Pair.of(inputData, validationResult);
    }

    private void ladeLoggerEinstellungen(final OutputStream loggerOutputStream) {
        try {
            InputStream loggingConfig = null;
            boolean internerLogger = false;
            // Externe Einstellungen haben Vorrang, sonst werden die internen verwendet
            try {
                loggingConfig = getInputStream(LOGGER_EXTERN);
            } catch (final FileNotFoundException e) {
                try {
                    loggingConfig = getInputStream(LOGGER_INTERN);
                    internerLogger = true;
                } catch (final FileNotFoundException e1) {
                    // ohne Einstellungsdatei bleibt die bestehende Konfiguration
                }
            }
            if (loggingConfig != null) {
                // updateConfiguration changes only what the settings change, so the stream
                // handlers of Kernpruefungen built before stay attached.
                try {
                    LogManager.getLogManager().updateConfiguration(loggingConfig, null);
                } finally {
                    loggingConfig.close();
                }
                if (internerLogger && LOGGER.isLoggable(Level.INFO)) {
                    LOGGER.log(Level.INFO, "Konnte Logger-Settings nicht laden. Es werden die Standard-Werte verwendet.");
                }
            }
        } catch (final IOException e) {
            // Read errors produce a warning only; construction goes on with whatever configuration
            // is in place.
            LOGGER.log(Level.WARNING, "Konnte Logger-Settings nicht laden: {0}", e.getMessage());
        }
        if( loggerOutputStream != null ) {
            // Attached to the parent of this class's logger, which is the root logger unless an
            // intermediate logger exists, so records of other loggers can reach the stream as
            // well.
            LOGGER.getParent().addHandler( new KernpruefungStreamHandler( loggerOutputStream ) );
        }
    }

    /**
     * load from classpath
     *
     * @param filename Pfad der Ressource
     * @return inputstream
     * @throws FileNotFoundException wenn die Ressource nicht vorhanden ist
     */
    private InputStream getInputStream(final String filename) throws FileNotFoundException {
        // Resolved through the runtime subclass's Class, with the leading slash making the path
        // absolute on its classpath; the null returned for a missing resource becomes a
        // FileNotFoundException so the caller's fallback can catch it.
        final InputStream ressource = getClass().getResourceAsStream(filename);
        if (ressource == null) {
            throw new FileNotFoundException("Datei mit dem Namen " + filename + " nicht vorhanden");
        }
        return ressource;
    }
}
