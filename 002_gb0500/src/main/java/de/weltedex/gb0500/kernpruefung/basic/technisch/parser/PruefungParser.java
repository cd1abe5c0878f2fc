/*
 * Converts JAXB check definitions into runtime objects: for each field a FeldPruefer holding
 * Pruefungseinheiten, each made of a reflectively built check, an optional pre-check and an error
 * number. createFeldPruefungForFeld is the entry point: it creates the Feld, picks the
 * error-number map and hands over to getFeldPruefungImpl. That method walks every
 * Pruefungseinheit, building the main check with instanziierePruefung, the pre-check with
 * createVorpruefung (which recurses through getLogikverschachtelung for nested logic) and the
 * error with createFehlerType. Implementation classes are resolved by pruefungId, version and
 * componentId in the shared class cache, and their constructor arguments come from the JAXB
 * object's fields or parameter list after conversion by ParamConverter. Two concurrent maps cache
 * reflected fields per JAXB object and constructors per class and argument types, so one parser
 * instance can be reused across threads without repeating reflection.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungSystemRuntimeException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.configuration.PruefungClassesCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerArt;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerFix;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerWithIndex;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldWrapper;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.LogikType;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Logikverschachtelung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Vorpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.cache.ClassParamTypeKey;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.cache.EffectiveFieldValue;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter.ParamConverter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.AbstractFehlernummerMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.IFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.AbstractFehlernummer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ErweitertePruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Fehlernummer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.FehlernummerMitIndex;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Logik;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.LogikAnd;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.LogikNot;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.LogikOr;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Logikpraedikat;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Logikverknuepfung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Parameter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.PruefungScope;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsdefinition;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungseinheit;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Vorpruefungsdefinition;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.FeldPruefer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.PruefungExecutor;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.reflect.ConstructorUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Abstrakte Klasse fuer das konvertieren der Pruefbedingungen von JAXB zu der
 * internen Datenhaltung
 *
 * @param <T> Typparameter fuer die zu pruefenden Daten
 */
public abstract class PruefungParser<T> {

    /**
     * Trennzeichen
     */
    private static final String DASH = " - ";

    /**
     * Platzhalter fuer {@link String#format(String, Object...)}
     */
    private static final String FUER_FELD_MIT_ID_WURDE = "Fuer das Feld '%s' wurde fuer die Pruefungseinheit mit der ID '%s'";

    /**
     * Every FINE log call in this class is guarded by isLoggable, so String.format only runs when
     * FINE output is enabled.
     */
    private static final Logger LOGGER = Logger.getLogger(PruefungParser.class.getName());

    /**
     * Name des {@link XmlAttribute} in {@link Pruefung} (pruefungId = ID der Pruefung)
     */
    private static final String ANNOTATION_KEY_PRUEFUNG_ID = "pruefungId";

    /**
     * Name des {@link XmlAttribute} in {@link Pruefung} (version = Version der Pruefung)
     */
    private static final String ANNOTATION_KEY_VERSION = "version";

    /**
     * Name des {@link XmlAttribute} in {@link Pruefung} (componentId = Komponenten-ID der Pruefung)
     */
    private static final String ANNOTATION_KEY_COMPONENT_ID = "componentId";

    /**
     * Cache fuer die Pruefung=>Felder-Zuordnung, damit die Felder einer Pruefung
     * nur einmal ausgelesen werden muessen
     */
    protected final Map<Pruefung, List<EffectiveFieldValue>> effectiveFieldsByPruefungCache = new ConcurrentHashMap<>();

    /**
     * Cache fuer Konstruktoren, damit diese nur einmal rausgesucht werden muessen
     * und dann spaeter direkt aus dem Cache geholt werden
     */
    protected final Map<ClassParamTypeKey, Constructor<?>> constructorByClassAndParamTypesCache = new ConcurrentHashMap<>();

    /**
     * {@link XPathParser}-Instanz
     */
    protected final XPathParser xPathParser = new XPathParser();

    /**
     * {@link FeldFactory} fuer die Vereinheitlichung der Erzeugung von
     * {@link de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld}
     */
    protected final FeldFactory<T> feldFactory;

    /**
     * Passender {@link ParamConverter}
     */
    protected final ParamConverter<T> paramConverter;

    /**
     * Der Cache, der alle Pruefungsklassen enthaelt
     */
    protected PruefungClassesCache pruefungsklassenCache;

    /**
     * Standard-Konstruktor
     *
     * @param pruefungsklassenCache der Cache, der alle Pruefungsklassen enthaelt
     */
    protected PruefungParser(PruefungClassesCache pruefungsklassenCache) {
        // Stored before getFeldFactory is called, so an override that reads this field already
        // sees the cache.
        this.pruefungsklassenCache = pruefungsklassenCache;
        // The abstract hook runs inside this constructor, before the subclass's own field
        // initializers and constructor body, so an override must not depend on state the subclass
        // sets up itself.
        this.feldFactory = getFeldFactory();
        // The converter receives the same factory instance the parser uses for the checked field,
        // so both create Feld objects of the same type T.
        this.paramConverter = new ParamConverter<>(this.feldFactory);
    }

    /**
     * Die entsprechende, typspezifische {@link FeldFactory}
     *
     * @return typspezifische {@link FeldFactory}
     */
    protected abstract FeldFactory<T> getFeldFactory();

    /**
     * Builds an error with a fixed number: the number is copied unchanged and only the kind
     * (FEHLER or HINWEIS) is mapped, failing with ParserException for any other kind.
     */
    protected Fehler createFehlerType(Feld feld, Fehlernummer fehlernummer, Pruefungseinheit pruefungseinheitJaxb) throws ParserException {
        FehlerArt fehlerArt = mapFehlerArt(feld, fehlernummer, pruefungseinheitJaxb);
        return new FehlerFix(fehlernummer.getNummer(), fehlerArt);
    }

    /**
     * Builds an error whose number depends on the position of the checked field, so the same
     * definition yields a different number for each repetition of the field.
     */
    protected Fehler createFehlerType(Feld feld, FehlernummerMitIndex fehlernummer, Pruefungseinheit pruefungseinheitJaxb) throws ParserException {
        FehlerArt fehlerArt = mapFehlerArt(feld, fehlernummer, pruefungseinheitJaxb);
        // Prefix, configured index and postfix come from the definition, while feld.getIndex()
        // supplies the runtime position of this particular field occurrence.
        return new FehlerWithIndex(fehlernummer.getPrefix(), fehlernummer.getIndex(), fehlernummer.getPostfix(), feld.getIndex(), fehlerArt);
    }

    /**
     * Translates the JAXB error kind into the internal FehlerArt; the Feld and Pruefungseinheit
     * are used only to name the culprit in the exception text.
     */
    private FehlerArt mapFehlerArt(Feld feld, AbstractFehlernummer fehlernummer, Pruefungseinheit pruefungseinheitJaxb) throws ParserException {
        switch (fehlernummer.getFehlerArt()) {
            case FEHLER:
                return FehlerArt.FEHLER;
            case HINWEIS:
                return FehlerArt.HINWEIS;
            default:
                // The suffix is appended to the pattern before formatting, so the two %s receive
                // the field's Kennung and the unit ID, for example "...fuer das Feld 'X' wurde
                // fuer die Pruefungseinheit mit der ID 'P1' eine unbekannte FehlerArt angegeben".
                throw new ParserException(String.format(FUER_FELD_MIT_ID_WURDE + " eine unbekannte FehlerArt angegeben", feld.getKennung(), pruefungseinheitJaxb.getId()));
        }
    }

    /**
     * Never returns normally: it always throws a ParserException with the class name and the
     * converted arguments, keeping the reflective exception as the cause.
     */
    protected void handleReflectiveOperationException(String pruefungImplClassName, List<Object> constructorArgs, Exception e) throws ParserException {
        throw new ParserException("Pruefung kann nicht gelesen werden: " + pruefungImplClassName + "; Konstruktor-Params: " + constructorArgs, e);
    }

    /**
     * Ermittelt alle Felder der uebergebenen {@link Pruefung}, die als
     * Konstruktor-Parameter verwendet werden sollen (ohne synthetische Felder und
     * ohne die Meta-Attribute pruefungId, version und componentId).
     * <p>
     * Die Felder werden auch gleich in {@link #effectiveFieldsByPruefungCache}
     * gespeichert.
     *
     * @param pruefungImplJaxb die {@link Pruefung}, deren Felder gelesen und im
     *                         Cache gemerkt werden sollen
     * @return die gefundenen Felder
     */
    protected List<EffectiveFieldValue> getAndCacheEffectiveFields(Pruefung pruefungImplJaxb) {
        // The list order becomes the order of the constructor arguments, which follows the order
        // in which getDeclaredFields returns the fields.
        List<EffectiveFieldValue> effectiveFields = new ArrayList<>();

        // getDeclaredFields returns only the fields declared by the concrete JAXB class, never
        // inherited ones, and includes private fields, which are later read with forced access.
        for (Field field : pruefungImplJaxb.getClass().getDeclaredFields()) {
            // synthetische Felder (z.B. durch Coverage-Tools erzeugt) ignorieren
            if (!field.isSynthetic() && !isConstructorMetaData(field)) {
                // A field without @XmlElement, such as a plain @XmlAttribute, counts as optional,
                // so its argument is dropped when its converted value is null.
                XmlElement xmlElementAnnotation = field.getAnnotation(XmlElement.class);
                boolean xmlElementRequired = xmlElementAnnotation != null && xmlElementAnnotation.required();

                // The Field object and its required flag are stored together, so later calls for
                // an equal JAXB object need neither getDeclaredFields nor annotation lookups
                // again.
                effectiveFields.add(new EffectiveFieldValue(field, xmlElementRequired));
            }
        }

        // merken fuer Cache
        effectiveFieldsByPruefungCache.put(pruefungImplJaxb, effectiveFields);

        // The same list instance is both cached and returned; getConvertedArgs only reads it, so
        // it is never modified after caching.
        return effectiveFields;
    }

    /**
     * Prueft, ob das Feld eines der Meta-Attribute pruefungId, version oder
     * componentId enthaelt, die zur Identifikation der Pruefung dienen.
     *
     * @param field das Feld, das geprueft werden soll
     * @return {@code true}, wenn das Feld ein solches Meta-Attribut ist, sonst
     * {@code false}
     */
    private boolean isConstructorMetaData(Field field) {
        // These attributes choose the implementation class in instanziierePruefung and must
        // therefore not also be passed as constructor arguments.
        boolean constructorMetaData = false;

        // Only @XmlAttribute is inspected; a field annotated with @XmlElement named pruefungId
        // would still count as a normal argument.
        XmlAttribute xmlAttributeAnnotation = field.getAnnotation(XmlAttribute.class);
        if (xmlAttributeAnnotation != null) {
            String attributeName = xmlAttributeAnnotation.name();
            // Exact, case-sensitive comparison with the three attribute names; any other attribute
            // name keeps the field as a constructor argument.
            if (ANNOTATION_KEY_PRUEFUNG_ID.equals(attributeName) ||
                    ANNOTATION_KEY_VERSION.equals(attributeName) ||
                    ANNOTATION_KEY_COMPONENT_ID.equals(attributeName)) {
                constructorMetaData = true;
            }
        }
        return constructorMetaData;
    }

    /**
     * Liefert Logik-Typ fuer die uebergebene JAXB-Instanz einer
     * {@link de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Logik}
     *
     * @param logikJaxb die Logik aus den Vorpruefungen
     * @return entsprechender Logik-Typ
     */
    protected LogikType getLogikType(Logik logikJaxb) throws ParserException {
        // A new model object is created on each call, so no LogikType instance is shared between
        // different nested logic trees.
        LogikType logikType = null;

        // The JAXB class is matched with instanceof, so subclasses of LogikAnd, LogikOr or
        // LogikNot map to the same model type.
        if (logikJaxb instanceof LogikAnd) {
            logikType = new de.weltedex.gb0500.kernpruefung.basic.technisch.model.LogikAnd();
        } else if (logikJaxb instanceof LogikOr) {
            logikType = new de.weltedex.gb0500.kernpruefung.basic.technisch.model.LogikOr();
        } else if (logikJaxb instanceof LogikNot) {
            logikType = new de.weltedex.gb0500.kernpruefung.basic.technisch.model.LogikNot();
        } else {
            // Reached for any other Logik subtype; the canonical class name in the message
            // identifies the JAXB type that was not handled.
            throw new ParserException("Fehler: Logik " + logikJaxb.getClass().getCanonicalName() + " konnte nicht geparsed werden, Typ unbekannt: ");
        }

        return logikType;
    }

    /**
     * Fuegt die Pruefungseinheit an die passende Liste an
     *
     * @param feldPruefung         {@link FeldPruefer}, die die Pruefung enthaelt
     * @param pruefungseinheit     die fuer die aktuelle Feldpruefung ermittelte
     *                             Pruefungseinheit, die an die passende
     *                             Liste angefuegt werden soll (basierend auf
     *                             pruefungScope)
     * @param pruefungScope enum angibend, an welche Liste gehaengt werden soll
     * @throws ParserException wenn ein unbekannter
     *                         {@link PruefungScope}
     *                         erhalten wurde
     */
    protected void addPruefungseinheit(FeldPruefer feldPruefung,
                                       de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefungseinheit pruefungseinheit,
                                       PruefungScope pruefungScope) throws ParserException {
        // The scope decides which of the three lists in FeldPruefer receives the unit:
        // field-related, cross-field or cross-module checks.
        switch (pruefungScope) {
            case FELDBEZOGEN:
                feldPruefung.addPruefung(pruefungseinheit);
                break;
            case FELDUEBERGREIFEND:
                feldPruefung.addPruefungFeldUebergreifend(pruefungseinheit);
                break;
            case BAUSTEINUEBERGREIFEND:
                feldPruefung.addPruefungBausteinUebergreifend(pruefungseinheit);
                break;
            // Catches enum constants that have no branch above, so a newly added scope fails at
            // parse time instead of being silently dropped.
            default:
                throw new ParserException("Pruefung kann nicht gelesen werden, Pruefungs-Scope " + pruefungScope + " unbekannt");
        }
    }

    /**
     * Liefert die tatsaechlich gueltige {@link Fehlernummer}-Map (entweder mit oder ohne
     * Index)
     *
     * @param feldpruefung die Feldpruefung, die die eigentliche Fehlernummern-Map
     *                     enthaelt
     * @return die Fehlernummern-Map ohne Index, falls vorhanden, sonst die mit Index
     */
    protected AbstractFehlernummerMap<? extends AbstractFehlernummer> getUsedFehlernummernMap(
            IFeldpruefung feldpruefung) {

        // The map without index wins whenever it is set; the indexed map is consulted only when it
        // is null, and the result is null when both are missing.
        return feldpruefung.getPruefungsfehlernummern() != null ?
                feldpruefung.getPruefungsfehlernummern() :
                feldpruefung.getPruefungsfehlernummernMitIndex();
    }

    /**
     * Erzeugt eine {@link FeldPruefer}-Instanz fuer die uebergebenen Informationen
     * und fuegt diese in die Liste der Pruefungen des Datensatzes ein
     *
     * @param feldPruefungenDatensatz zu ergaenzende Feldpruefungen
     * @param feldpruefung            die aktuelle Feldpruefung, zu der eine passende
     *                                {@link FeldPruefer}-Instanz erzeugt werden soll
     * @param datensatzContext        Datensatz-Context
     * @param feldItem                das aktuelle Feld-Element
     * @param pfadFeldPruefung        der zu pruefende Pfad
     * @param index                   Index des Feldes
     * @return der Index fuer das naechste Feld
     */
    protected int createFeldPruefungForFeld(List<FeldPruefer> feldPruefungenDatensatz, IFeldpruefung feldpruefung,
                                            FeldCache<T> datensatzContext, T feldItem, String pfadFeldPruefung, int index) {
        // Local copy of the parameter so the increment below does not alter the argument.
        int idx = index;

        // With post-increment the Feld receives the index that was passed in, and idx holds the
        // index for the next field, which the method returns.
        Feld feld = feldFactory.createFeldGarantiertOhneXPathFunction(pfadFeldPruefung, feldItem, idx++, datensatzContext);
        if (feld.getIndex() != index) {
            // Ein zuvor ueber eine Referenz angelegtes Feld traegt deren Index; die eigene Pruefung
            // meldet den Index des Feldes und teilt weiter dessen Zustand.
            feld = new FeldWrapper(feld) {
                @Override
                public int getIndex() {
                    return index;
                }
            };
        }
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.log(Level.FINE, String.format("Zu ueberpruefendes Feld fuer Referenzierungen vorgemerkt: %s[%d]", pfadFeldPruefung, feld.getIndex()));
        }

        // Chooses the error-number map once for the whole field; every Pruefungseinheit of this
        // definition is then resolved against this map.
        AbstractFehlernummerMap<? extends AbstractFehlernummer> fehlernummerByFelddefinitionId = getUsedFehlernummernMap(feldpruefung);

        // Without any error-number map no unit could receive a Fehler, so this case fails
        // immediately with KernpruefungSystemRuntimeException instead of failing later per unit.
        if (fehlernummerByFelddefinitionId != null) {
            // Feld-Pruefungen fuer den Datensatz hinzufuegen, nicht ersetzen
            if (feldpruefung.getPruefungsdefinition() != null) {
                // The new FeldPruefer is appended to the list, so earlier checks of the data set
                // stay in place; if the field has no Pruefungsdefinition, nothing is added and the
                // next index is still returned.
                feldPruefungenDatensatz.add(getFeldPruefungImpl(feldItem,
                        feld,
                        fehlernummerByFelddefinitionId,
                        feldpruefung.getPruefungsdefinition(),
                        datensatzContext));
            }
        } else {
            // The message names only the path, for example Pfad="a/b", because no unit ID exists
            // at this point.
            String msg = String.format("Fuer die Feldpruefung mit dem Pfad=\"%s\" konnten die Fehlernummern nicht korrekt den Pruefungseinheiten zugeordnet werden.", pfadFeldPruefung);
            throw new KernpruefungSystemRuntimeException(msg);
        }

        // The index for the next field selected by the same path.
        return idx;
    }

    /**
     * Liefert {@link FeldPruefer} mit allen erstellten Implementierungen
     * fuer die uebergebene Konfiguration einer Feldpruefung
     *
     * @param feld                          Feld, fuer das die Pruefung stattfinden soll
     * @param fehlernummerByFelddefinitionId Fehlernummern fuer dieses Feld
     * @param pruefungsdefinition           die Definition der eigentlichen Pruefungen
     * @param datensatzContext Datensatz-spezifischer Context
     * @return die {@link FeldPruefer}-Instanz fuer die uebergebene Konfiguration
     */
    protected FeldPruefer getFeldPruefungImpl(T element,
                                              Feld feld,
                                              AbstractFehlernummerMap<? extends AbstractFehlernummer> fehlernummerByFelddefinitionId,
                                              Pruefungsdefinition pruefungsdefinition,
                                              FeldCache<T> datensatzContext) throws ParserException {
        // One FeldPruefer collects every unit of this definition for exactly this Feld, sorted
        // into its three lists by scope.
        FeldPruefer feldPruefung = new FeldPruefer(feld);

        // The units are handled in document order, and each is added as soon as it is complete; an
        // exception in a later unit stops the whole FeldPruefer from being returned.
        for (Pruefungseinheit pruefungseinheitJaxb : pruefungsdefinition.getPruefungseinheit()) {
            de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefungseinheit pruefungseinheit;

            // The unit ID serves both as the ID of the model unit and as the key for the
            // error-number lookup below.
            String id = pruefungseinheitJaxb.getId();
            int index = feld.getIndex();
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format("Parse Pruefungseinheit '%s' fuer Feld '%s[%d]'", id, feld.getKennung(), index));
            }

            // A unit contains either a check directly or a check wrapped in NOT; only the NOT form
            // sets the negation flag.
            boolean negiert = false;
            JAXBElement<? extends Pruefung> pruefungJaxbElement = pruefungseinheitJaxb.getPruefung();
            if (pruefungJaxbElement == null) {
                // Used only when the direct check is absent; the NOT wrapper supplies the check,
                // which is then built with negiert set to true.
                pruefungJaxbElement = pruefungseinheitJaxb.getNOT().getPruefung();
                negiert = true;
            }
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format("Parse '%s' fuer Feld '%s[%d]'", pruefungJaxbElement.getValue(), feld.getKennung(), index));
            }

            // Pruefung ableiten
            PruefungExecutor pruefung = createPruefung(element, pruefungJaxbElement, negiert, datensatzContext);

            // Vorpruefung ableiten
            Vorpruefung vorpruefung = createVorpruefung(element, pruefungseinheitJaxb.getVorpruefungsdefinition(), datensatzContext);

            // passende Fehlernummer zuweisen
            AbstractFehlernummer abstractFehler = fehlernummerByFelddefinitionId.getFehler(id);
            // The concrete Fehlernummer type chooses the overload: Fehlernummer leads to FehlerFix
            // and FehlernummerMitIndex to FehlerWithIndex.
            Fehler fehler;
            if (abstractFehler instanceof Fehlernummer) {
                fehler = this.createFehlerType(feld, (Fehlernummer) abstractFehler, pruefungseinheitJaxb);
            } else if (abstractFehler instanceof FehlernummerMitIndex) {
                fehler = this.createFehlerType(feld, (FehlernummerMitIndex) abstractFehler, pruefungseinheitJaxb);
            } else {
                // Also reached when the map has no entry for this unit ID, because instanceof is
                // false for null.
                throw new ParserException(String.format(FUER_FELD_MIT_ID_WURDE + " keine Fehlernummer gefunden", feld.getKennung(), pruefungseinheitJaxb.getId()));
            }

            // Check, optional pre-check (null if none is configured) and error are joined into the
            // model unit under the same ID.
            pruefungseinheit = new de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefungseinheit(id, pruefung, vorpruefung, fehler);
            // An unknown scope ends the parse with a ParserException instead of leaving the unit
            // out.
            addPruefungseinheit(feldPruefung, pruefungseinheit, pruefungseinheitJaxb.getScope());
        }
        // Returns the FeldPruefer with all units of the definition; a definition without units
        // yields a FeldPruefer with empty lists.
        return feldPruefung;
    }

    /**
     * Erzeugt {@link PruefungExecutor} aus dem {@link JAXBElement}
     *
     * @param element      aktuellen zu pruefenden Bausteindaten oder {@code null},
     *                     falls Excel-Datei
     * @param pruefungJaxbElement das {@link JAXBElement} fuer die {@link Pruefung}
     * @param negiert             und {@code true}, wenn dieses Praedikat negiert wird
     * @param datensatzContext aktuelle Datensatzcontext, z.B. fuer Referenzierung
     * @return erzeugten {@link PruefungExecutor}
     * @throws ParserException wenn die Pruefung nicht parst
     */
    private PruefungExecutor createPruefung(T element, JAXBElement<? extends Pruefung> pruefungJaxbElement, boolean negiert, FeldCache<T> datensatzContext) throws ParserException {
        // Unwraps the JAXBElement; the element name does not matter, only the Pruefung value it
        // contains.
        return instanziierePruefung(element, pruefungJaxbElement.getValue(), negiert, datensatzContext);
    }

    /**
     * Erzeugt {@link Vorpruefung} aus der {@link Vorpruefungsdefinition}
     *
     * @param element              aktuellen zu pruefenden Bausteindaten oder
     *                             {@code null}, falls Excel-Datei
     * @param vorpruefungsdefinition die {@link Vorpruefungsdefinition} aus dem Rezept
     * @param datensatzContext     aktuelle Datensatzcontext, z.B. fuer Referenzierung
     * @return Vorpruefung oder {@code null}, falls die Definition tatsaechlich
     * {@code null} war...
     * @throws ParserException wenn die Pruefung nicht parst
     */
    private Vorpruefung createVorpruefung(T element, Vorpruefungsdefinition vorpruefungsdefinition, FeldCache<T> datensatzContext) throws ParserException {
        // Stays null when no pre-check definition exists, and the model unit is then built with a
        // null Vorpruefung.
        Vorpruefung vorpruefung = null;

        // nicht jede Pruefungseinheit hat eine Vorpruefung
        if (vorpruefungsdefinition != null) {
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format("Parse Vorpruefung '%s'", vorpruefungsdefinition));
            }
            // wenn eine Pruefung auf erster Ebene direkt konfiguriert wurde
            if (vorpruefungsdefinition.getPruefung() != null && vorpruefungsdefinition.getLogik() == null) {
                // A single check at the top level is never negated here; negation inside
                // pre-checks is expressed through logic elements.
                PruefungExecutor pruefung = createPruefung(element, vorpruefungsdefinition.getPruefung(), false, datensatzContext);
                // Wraps the single check directly, without a logic tree.
                vorpruefung = new Vorpruefung(pruefung);
            } else if (vorpruefungsdefinition.getPruefung() == null && vorpruefungsdefinition.getLogik() != null) {
                // rekursiv eine nicht-primitive (zusammengesetzte) Vorpruefung aufloesen..
                Logikverschachtelung logikverschachtelung = getLogikverschachtelung(element, vorpruefungsdefinition.getLogik(), datensatzContext);
                // The recursion builds the complete tree first, so an error at any depth aborts
                // the whole pre-check.
                vorpruefung = new Vorpruefung(logikverschachtelung);
            } else {
                // Exactly one of check and logic must be set at the top level; both set and both
                // missing end here with the same exception.
                throw new ParserException("Fehler: Vorpruefung enthaelt sowohl eine Pruefung als auch eine Logikeinheit auf oberster Ebene");
            }
        }

        // Either null, a single-check Vorpruefung or a logic-tree Vorpruefung.
        return vorpruefung;
    }

    /**
     * Instanziiert Pruefungsimplementierung anhand der vom Anwender in der Rezeptdefinition angegebenen Konfiguration
     *
     * @param element              aktuellen zu pruefenden Bausteindaten oder
     *                             {@code null}, falls Excel-Datei
     * @param pruefungImplJaxb     die Pruefung, die geparsed werden soll
     * @param negiert              und {@code true}, wenn dieses Praedikat negiert wird
     * @param datensatzContext     aktuelle Datensatzcontext, z.B. fuer Referenzierung
     * @return die instanziierte Pruefung (mit {@link ParamConverter} konvertierte Daten, mit Feldern, die objekt-uebergreifende Pruefungen erlauben
     * @throws ParserException wenn die Pruefung nicht parst
     */
    private PruefungExecutor instanziierePruefung(T element, Pruefung pruefungImplJaxb, boolean negiert, FeldCache<T> datensatzContext) throws ParserException {
        // Declared outside the try block so the type check after the catch can see it.
        Object pruefung = null;
        // Stays null if reading the fields fails, so the exception message then shows null as the
        // constructor parameters.
        List<Object> convertedArgs = null;
        // Set only once the class is found, so messages from earlier steps cannot include a class
        // name.
        String pruefungClassName = null;

        try {
            // Key ist ID+Version+Component
            Class<?> pruefungImplClazz;
            // The implementation class is looked up by the three identifying attributes, which is
            // why isConstructorMetaData excludes them from the arguments.
            pruefungImplClazz = pruefungsklassenCache.getPruefungImpl(pruefungImplJaxb.getPruefungId(),
                    pruefungImplJaxb.getVersion(),
                    pruefungImplJaxb.getComponentId());

            // No class registered for this combination; the message shows the key as ID - Version
            // - Component, for example 'P1 - 1 - C'.
            if (pruefungImplClazz == null) {
                throw new ParserException("Pruefung '" + pruefungImplJaxb.getPruefungId() + " - "
                        + pruefungImplJaxb.getVersion() + " - "
                        + pruefungImplJaxb.getComponentId() + "' konnte nicht im Classpath gefunden werden; Annotationen und IDs korrekt?");
            }

            // Remembered for the exception message in the catch block.
            pruefungClassName = pruefungImplClazz.getName();

            // The cast chooses the overload at compile time: extended checks take their arguments
            // from the parameter list, all others from their reflected fields.
            if (pruefungImplJaxb instanceof ErweitertePruefung) {
                convertedArgs = getConvertedArgs(element, (ErweitertePruefung) pruefungImplJaxb, datensatzContext);
            } else {
                convertedArgs = getConvertedArgs(element, pruefungImplJaxb, datensatzContext);
            }
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format("Suche Konstruktor der Pruefung %s mit folgenden Konstruktor-Argumenten: %s", pruefungImplJaxb, convertedArgs));
            }

            // The converter produces the final argument array, which is used both to find the
            // constructor and to call it, so both steps see the same values.
            Object[] constructorArgArray = paramConverter.getConstructorArgs(convertedArgs);
            // Each argument is mapped to its runtime class, with null elements staying null in the
            // type array.
            Class<?>[] parameterTypes = ClassUtils.toClass(constructorArgArray);

            // The key combines implementation class and argument types, so the same class with
            // differently typed or differently many arguments gets its own cache entry.
            ClassParamTypeKey classAndParamTypes = new ClassParamTypeKey(pruefungImplClazz, parameterTypes);

            // Get and put are separate steps, so two threads may resolve the same constructor at
            // the same time; the later put simply overwrites the earlier one.
            Constructor<?> constructor = constructorByClassAndParamTypesCache.get(classAndParamTypes);
            if (constructor == null) {
                // Resolves a public constructor whose parameters accept the given types, allowing
                // assignable types instead of requiring exact matches.
                constructor = ConstructorUtils.getMatchingAccessibleConstructor(pruefungImplClazz, parameterTypes);
                if (constructor == null) {
                    throw new ParserException("Kein passender Konstruktor der Pruefung " + pruefungClassName + "; Konstruktor-Params: " + convertedArgs);
                }
                // gefundenen Konstruktor im Cache merken
                constructorByClassAndParamTypesCache.put(classAndParamTypes, constructor);
            }
            // The new instance receives exactly the converted values; an exception thrown by the
            // constructor arrives as InvocationTargetException.
            pruefung = constructor.newInstance(constructorArgArray);

        } catch (IllegalAccessException | InvocationTargetException | InstantiationException iae) {
            // Also covers the IllegalAccessException from reading JAXB fields in getConvertedArgs;
            // this call always throws, so the code after the catch runs only after a successful
            // instantiation.
            handleReflectiveOperationException(pruefungClassName, convertedArgs, iae);
        }

        // The implementation class must implement the model Pruefung interface; any other class
        // found in the cache is rejected here.
        if (pruefung instanceof de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung) {
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format("Pruefungsimplementierung erfolgreich instantiiert: %s", pruefung));
            }

            // verwendeten Felder der Pruefung erkennen
            List<Feld> verwendeteFelder = paramConverter.getVerwendeteFelder(convertedArgs);
            // The fields referenced by the converted arguments go into the executor, so
            // cross-field checks know which fields they depend on, together with the negation
            // flag.
            return new PruefungExecutor((de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung) pruefung, verwendeteFelder, negiert);
        } else {
            // The message names the required type by its canonical name.
            throw new ParserException("Pruefung kann nicht instantiiert werden, da sie nicht vom Typ "
                    + de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung.class.getCanonicalName() + " ist");
        }
    }

    /**
     * Liefert die konvertierten Konstruktor-Argumente als {@link List} aus
     * {@link Object}, die bei der Instanziierung des mit dieser Pruefung
     * korrespondierenden Konstruktors bei
     * {@link Constructor#newInstance(Object[])} verwendet werden sollen.
     * <p>
     * Nicht als required markierte Felder werden nur uebernommen, wenn ihr
     * konvertierter Wert nicht {@code null} ist.
     *
     * @param feldItem         das aktuell zu bearbeitende Feld (bzw. {@code null},
     *                         falls das Ausgangsobjekt die Excel-Datei ist)
     * @param pruefungImplJaxb (im JAXB-Format vorliegende) Implementierung der
     *                         einzelnen Pruefung, anhand derer die
     *                         Konstruktor-Argumente gebildet werden sollen
     * @param datensatzContext der Datensatzspezifische Context
     * @return Konstruktor-Argumente anhand der uebergebenen Pruefung
     */
    private List<Object> getConvertedArgs(T feldItem, Pruefung pruefungImplJaxb, FeldCache<T> datensatzContext) throws IllegalAccessException, ParserException {
        // A new list for each call, so instances built from the same cached fields never share
        // argument lists.
        List<Object> convertedConstructorArgs = new ArrayList<>();

        // effektive Felder aus dem Cache holen
        List<EffectiveFieldValue> effectiveFields = effectiveFieldsByPruefungCache.get(pruefungImplJaxb);

        // A cache miss reads the fields by reflection and stores them, so the next call with an
        // equal JAXB object skips this step.
        if (effectiveFields == null) {
            effectiveFields = getAndCacheEffectiveFields(pruefungImplJaxb);
        }

        // anhand der effektiven Felder, diese auslesen und ggf. in bestimmte Formate gemaess des JAXB-Models konvertieren
        for (EffectiveFieldValue effectiveFieldValue : effectiveFields) {
            // Reads the private field with forced access; an access failure becomes an
            // IllegalAccessException that instanziierePruefung wraps.
            Object jaxbFieldValue = FieldUtils.readField(effectiveFieldValue.getField(), pruefungImplJaxb, true);
            // Each raw JAXB value is converted with the current element and data-set context, so
            // the same definition can produce different arguments for different fields.
            Object convertedFieldValue = paramConverter.convertJaxbFieldToInternalModel(jaxbFieldValue, feldItem, datensatzContext);

            // Required values are always passed, even when null, so the argument count always
            // matches the declared required fields.
            if (effectiveFieldValue.isXmlElementRequired()) {
                convertedConstructorArgs.add(convertedFieldValue);
            } else {
                // Optional values are dropped when null, so the argument count varies; for
                // example, with required a and optional b where b converts to null, only a is
                // passed and a one-argument constructor is chosen.
                if (convertedFieldValue != null) {
                    convertedConstructorArgs.add(convertedFieldValue);
                }
            }
        }

        // The order follows the effective field list, without gaps where optional values were
        // dropped.
        return convertedConstructorArgs;
    }

    /**
     * Erzeugt aus dem JAXBElement die Logikverschachtelung fuer die Vorpruefungen
     *
     * @param feldItem         das aktuelle, zu pruefende Feld
     * @param logikJaxbElement das JAXBElement, aus dem die Logikverschachtelung erzeugt werden soll
     * @param datensatzContext Datensatz-Context
     * @return die Logikverschachtelung
     * @throws ParserException wenn die Pruefung nicht parst
     */
    private Logikverschachtelung getLogikverschachtelung(T feldItem, JAXBElement<? extends Logik> logikJaxbElement, FeldCache<T> datensatzContext) throws ParserException {
        // Each recursion level unwraps one JAXBElement, so the nesting depth in the XML equals the
        // recursion depth.
        Logik logikJaxb = logikJaxbElement.getValue();

        // The node type is determined before the children, so an unknown logic type fails before
        // any check at this level is built.
        LogikType logikverknuepfung = getLogikType(logikJaxb);
        // Checks and nested logic are collected in separate lists; the Logikverschachtelung
        // receives both.
        List<PruefungExecutor> pruefungenAufGleicherEbene = new ArrayList<>();
        List<Logikverschachtelung> logikenAufGleicherEbene = new ArrayList<>();

        // A predicate holds exactly one child: a check, or otherwise a nested logic.
        if (logikJaxb instanceof Logikpraedikat) {
            // Es wird entweder eine Pruefung oder eine Logik erwartet, Negierung wird hier nicht gesetzt:
            Logikpraedikat logikpraedikat = (Logikpraedikat) logikJaxb;

            // When a check is present it is used and any nested logic is ignored; none of the
            // children is negated here, since negation comes from the LogikType.
            if (logikpraedikat.getPruefung() != null) {
                PruefungExecutor pruefung = createPruefung(feldItem, logikpraedikat.getPruefung(), false, datensatzContext);
                pruefungenAufGleicherEbene.add(pruefung);
            } else {
                // Without a check the nested logic is resolved recursively and becomes the single
                // child of this node.
                Logikverschachtelung logikverschachtelung = getLogikverschachtelung(feldItem, logikpraedikat.getLogik(), datensatzContext);
                logikenAufGleicherEbene.add(logikverschachtelung);
            }
        } else if (logikJaxb instanceof Logikverknuepfung) {
            // Bei Logikpraedikat nur eine Pruefung, hier dagegen mehrere auf einer Ebene
            Logikverknuepfung logikverknuepfungJaxb = (Logikverknuepfung) logikJaxb;

            // es wird erwartet, dass
            // * [0..*] Pruefungen auf dieser Ebene auszufuehren sind (n-stellig )
            // --------------------------------------------------------------------------
            // erzeuge Pruefungen auf gleicher Logikebene
            for (JAXBElement<? extends Pruefung> pruefungAufGleicherEbeneJaxbElement : logikverknuepfungJaxb.getPruefung()) {
                // Every direct check of the link is built without negation and in document order;
                // an empty list is allowed.
                PruefungExecutor pruefung = createPruefung(feldItem, pruefungAufGleicherEbeneJaxbElement, false, datensatzContext);
                pruefungenAufGleicherEbene.add(pruefung);
            }

            // * [0..*] Logikverschachtelung auf tieferer Ebene
            // --------------------------------------------------------------------------
            // erzeuge Logikverschachtelung auf nächst-tieferen Logik-Ebenen
            for (JAXBElement<? extends Logik> logikenAufGleicherEbeneJaxbElement : logikverknuepfungJaxb.getLogik()) {
                // Each nested logic becomes a subtree of its own, resolved through recursion;
                // together with the checks any number of operands is possible.
                Logikverschachtelung logikverschachtelung = getLogikverschachtelung(feldItem, logikenAufGleicherEbeneJaxbElement, datensatzContext);
                logikenAufGleicherEbene.add(logikverschachtelung);
            }
        }

        // A Logik that is neither a predicate nor a link still produces a node, with two empty
        // child lists.
        return new Logikverschachtelung(logikverknuepfung, pruefungenAufGleicherEbene, logikenAufGleicherEbene);
    }

    /**
     * Liefert die konvertierten Konstruktor-Argumente als {@link List} aus
     * {@link Object}, die bei der Instanziierung des mit dieser Pruefung
     * korrespondierenden Konstruktors bei
     * {@link Constructor#newInstance(Object[])} verwendet werden sollen.
     * <p>
     * Parameter, deren konvertierter Wert {@code null} ist, werden ausgelassen.
     *
     * @param element          das aktuell zu bearbeitende Feld (bzw. {@code null},
     *                         falls das Ausgangsobjekt die Excel-Datei ist)
     * @param pruefungImplJaxb (im JAXB-Format vorliegende) Implementierung der
     *                         einzelnen Pruefung, anhand derer die
     *                         Konstruktor-Argumente gebildet werden sollen
     * @param datensatzContext Datensatz-spezifischer Context
     * @return Konstruktor-Argumente anhand der uebergebenen Pruefung
     * @throws ParserException wenn die Pruefung nicht parst
     */
    private List<Object> getConvertedArgs(T element, ErweitertePruefung pruefungImplJaxb, FeldCache<T> datensatzContext) throws ParserException {
        // Extended checks use their explicit parameter list instead of reflected fields, so the
        // field cache is not used for them.
        List<Object> convertedConstructorArgs = new ArrayList<>();

        // The order of the parameter elements in the definition determines the order of the
        // constructor arguments.
        for (JAXBElement<? extends Parameter> jaxbElement : pruefungImplJaxb.getParameter()) {
            Parameter parameter = jaxbElement.getValue();

            // Each parameter object is passed to the converter as a whole, not unwrapped into
            // individual field values.
            Object convertedFieldValue = paramConverter.convertJaxbFieldToInternalModel(parameter, element, datensatzContext);

            // Unlike the reflection-based variant there is no required flag here: every parameter
            // that converts to null is dropped, which reduces the argument count.
            if (convertedFieldValue != null) {
                convertedConstructorArgs.add(convertedFieldValue);
            }
        }

        // The result holds only non-null arguments, in parameter order.
        return convertedConstructorArgs;
    }
}
