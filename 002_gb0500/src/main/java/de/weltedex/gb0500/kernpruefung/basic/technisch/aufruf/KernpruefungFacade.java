/*
 * Gives callers one object from which to create the input validators and Metadaten for a
 * Kernpruefung. Every validator method forwards to the single ValidatorFactory the facade owns.
 * Most of them use createFixFeldValidator, with the negate flag either fixed by the chosen method
 * or left to the caller. Metadaten are constructed directly. The facade keeps no state besides the
 * factory, so its methods may be called in any order and as often as needed.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.metadaten.Metadaten;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.InputDataValidator;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.ValidatorFactory;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Optionale Facade fuer die Pruefverfahren. Eine rein delegierende Facade mit dem Zweck einheitliche
 * Verwendung der Fabriken in der Util-Klasse.
 */
public class KernpruefungFacade {

    /**
     * Created once in the constructor and shared by every create method of this facade instance;
     * each call obtains its validator from this same factory.
     */
    private final ValidatorFactory validatorFactory;

    public KernpruefungFacade() {
        this.validatorFactory = new ValidatorFactory();
    }

    /**
     * Erzeugt einen Validator, welcher prueft ob die Gesamtlaenge mit der Laenge laut Daten-Dokumentation
     * uebereinstimmt.
     * 
     * @param validationFehlernummer
     *            die Fehlernummer, die im Fehlerfall vor dem regulaeren Run der Kernpruefung generiert wird.
     * @param isFehlerNichtHinweis
     *            true im Fehlerfall Returncode RC_FEHLER ausgeloest. RC_HINWEIS andernfalls.
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createTotalLengthValidator(final String validationFehlernummer, final boolean isFehlerNichtHinweis) {
        // Both arguments pass through unchanged; the facade adds no checking of its own, so the
        // length rule and the handling of the Fehlernummer are entirely the factory's.
        return this.validatorFactory.createTotalLengthValidator(validationFehlernummer, isFehlerNichtHinweis);
    }

    /**
     * Erzeugt einen Validator, welcher prueft ob ein XPath-Ausdruck genau ein Element in der Liste gefunden wird.
     * 
     * @param xPathQuery
     *            die Pruefung (in XPath-Query-Syntax).
     * @param checkValues
     *            eine Liste von Values, die auf Vorkommen in der Query geprueft werden.
     * @param negateResult
     *            wenn true, testet der Validator ob die Query-Werte <b>nicht</b> in @checkValues exakt einmal
     *            enthalten sind.
     * @param validationFehlernummer
     *            die Fehlernummer, die im Fehlerfall vor dem regulaeren Run der Kernpruefung generiert wird.
     * @param isFehlerNichtHinweis
     *            true im Fehlerfall Returncode RC_FEHLER ausgeloest. RC_HINWEIS andernfalls.
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createListCompareValidator(final String xPathQuery, final List<String> checkValues,
            final boolean negateResult, final String validationFehlernummer, final boolean isFehlerNichtHinweis) {
        // Uses the same factory method as the value-in-list variants but leaves negateResult to
        // the caller. With false it builds what createValueInListValidator builds, and with true
        // what createValueNotInListValidator builds, given the same query, values, Fehlernummer
        // and flag.
        return this.validatorFactory.createFixFeldValidator(xPathQuery, checkValues, negateResult, validationFehlernummer,
                isFehlerNichtHinweis);
    }

    /**
     * Erzeugt einen Validator, welcher prueft ob alle Elemente, die ueber die Query abgefragt werden in der Liste enthalten sind.
     * @param xPathQuery
     *            die xPath-Query.
     * @param checkValues
     *            Liste mit Values, in denen alle Elemente aus der xPath-Query enthalten sein duerfen.
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createValueInListValidator(final String xPathQuery, final List<String> checkValues) {
        // Short form that forwards a null Fehlernummer and isFehlerNichtHinweis false, which by
        // the parameter description means RC_HINWEIS rather than RC_FEHLER. How a missing
        // Fehlernummer is reported is decided in the factory.
        return this.createValueInListValidator(xPathQuery, checkValues, null, false);
    }

    /**
     * Erzeugt einen Validator, welcher prueft ob alle Elemente, die ueber die Query abgefragt werden in der Liste enthalten sind.
     * @param xPathQuery
     *            die xPath-Query.
     * @param checkValues
     *            Liste mit Values, in denen alle Elemente aus der xPath-Query enthalten sein duerfen.
     * @param validationFehlernummer
     *            die Fehlernummer, die im Fehlerfall vor dem regulaeren Run der Kernpruefung generiert wird.
     * @param isFehlerNichtHinweis
     *            true im Fehlerfall Returncode RC_FEHLER ausgeloest. RC_HINWEIS andernfalls.
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createValueInListValidator(final String xPathQuery, final List<String> checkValues,
            final String validationFehlernummer, final boolean isFehlerNichtHinweis) {
        // negateResult is fixed to false, so this equals createListCompareValidator called with
        // false.
        return this.validatorFactory.createFixFeldValidator(xPathQuery, checkValues, false, validationFehlernummer, isFehlerNichtHinweis);
    }

    /**
     * Erzeugt einen Validator, welcher prueft, ob kein Element aus der query-Liste in der Liste checkValue enthalten ist.
     * @param xPathQuery
     *            die xPath-Query.
     * @param checkValues
     *            Liste mit Values, in denen kein Element aus der xpath Query enthalten sein darf.
     * @param validationFehlernummer
     *            die Fehlernummer, die im Fehlerfall vor dem regulaeren Run der Kernpruefung generiert wird.
     * @param isFehlerNichtHinweis
     *            true im Fehlerfall Returncode RC_FEHLER ausgeloest. RC_HINWEIS andernfalls.
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createValueNotInListValidator(final String xPathQuery, final List<String> checkValues,
            final String validationFehlernummer, final boolean isFehlerNichtHinweis) {
        // The only difference from createValueInListValidator is negateResult set to true, which
        // makes the factory apply the inverted list check to the queried values.
        return this.validatorFactory.createFixFeldValidator(xPathQuery, checkValues, true, validationFehlernummer, isFehlerNichtHinweis);
    }

    /**
     * Erzeugt einen Validator, welcher prueft ob ein Fixfeld-Value eines XPath-Ausdruck genau einmal vorkommt.
     * 
     * @param xPathQuery
     *            die Pruefung (in XPath-Query-Syntax).
     * @param validationFehlernummer
     *            die Fehlernummer, die im Fehlerfall vor dem regulaeren Run der Kernpruefung generiert wird.
     * @param isFehlerNichtHinweis
     *            true im Fehlerfall Returncode RC_FEHLER ausgeloest. RC_HINWEIS andernfalls.
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createValueOccurenceValidator(final String xPathQuery, final String validationFehlernummer, final boolean isFehlerNichtHinweis) {
        // Goes to the Fixfeld occurrence method, which receives no namespaces; the XML variant
        // below is the one that takes a namespace map.
        return this.validatorFactory.createFixFeldOccurenceValidator(xPathQuery, validationFehlernummer, isFehlerNichtHinweis);
    }

    /**
     * Erzeugt einen Validator, welcher prueft ob ein XML-Value eines XPath-Ausdruck genau einmal vorkommt.
     * 
     * @param xPathQuery
     *            die Pruefung (in XPath-Query-Syntax).
     * @param validationFehlernummer
     *            die Fehlernummer, die im Fehlerfall vor dem regulaeren Run der Kernpruefung generiert wird.
     * @param isFehlerNichtHinweis
     *            true im Fehlerfall Returncode RC_FEHLER ausgeloest. RC_HINWEIS andernfalls.
     * @param namespaces
     *            die Namespaces
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createXmlValueOccurenceValidator(final String xPathQuery, final String validationFehlernummer,
            final boolean isFehlerNichtHinweis, final Map<String, String> namespaces) {
        // The namespace map is forwarded unchanged together with the query, so the query can only
        // rely on namespaces present in this map.
        return this.validatorFactory.createXmlOccurenceValidator(xPathQuery, validationFehlernummer, isFehlerNichtHinweis, namespaces);
    }

    /**
     * Erzeugt einen Validator, welcher prueft ob das XML mit dem XML-Schema konform ist.
     *
     * @param schemaPath
     *            der Pfad, unter dem das XML-Schema liegt.
     * @return {@link InputDataValidator}
     */
    public InputDataValidator createXmlSchemaValidator(final String schemaPath) {
        // Only the schema path is forwarded; unlike the other validators, no Fehlernummer or
        // Fehler/Hinweis flag can be chosen through this method.
        return this.validatorFactory.createXmlSchemaValidator(schemaPath);
    }

    /**
     * Erzeugt ein Metadaten-Objekt.
     * 
     * @param buildNummer
     *            die Buildnummer.
     * @param buildDatum
     *            der Zeitpunkt des Builds.
     * @param version
     *            die Versionsnummer.
     * @param einsatzTermin
     *            der Einsatztermin.
     * @param fachverfahren
     *            das Fachverfahren.
     * @return ein {@link Metadaten}
     */
    public Metadaten createMetadaten(final String buildNummer, final Date buildDatum, final String version, final Date einsatzTermin,
            final String fachverfahren) {
        // Unlike the validator methods, this does not go through validatorFactory; the arguments
        // are passed to the Metadaten constructor in the order received.
        return new Metadaten(buildNummer, buildDatum, version, einsatzTermin, fachverfahren);
    }

}
