/*
 * Builds the concrete validators, whose constructors are package-private, from plain configuration
 * values. Each creation method first turns an error number into a Fehler through one shared
 * FehlerFactory, choosing an error or a hint by the flag, and hands it to the validator. A null
 * number yields no Fehler, so that validator reports failure without an error entry. The schema
 * validator takes no Fehler at all.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.kernpruefung.basic.technisch.fehler.FehlerFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;

import java.util.List;
import java.util.Map;

public class ValidatorFactory {

    /**
     * Created once per factory and reused by every createFehler call.
     */
    private final FehlerFactory fehlerFactory;

    public ValidatorFactory() {
        fehlerFactory = new FehlerFactory();
    }

    /**
     * Erzeugt einen Validator fuer die Gesamtlaenge des Datensatzes.
     *
     * @param validationFehlernummer die Nummer des Fehlers, der
     *            zurueckgegeben werden soll, wenn die Validierung nicht
     *            erfolgreich abgeschlossen wurde. Ist die Fehlernummer
     *            <code>null</code> wird kein Fehler zurueckgegeben.
     * @param isFehler wenn <code>true</code> handelt es sich bei der
     *            Validierungsfehlernummer um einen Fehler andernfalls um einen
     *            Hinweis
     *
     * @return ein Validator
     */
    public InputDataValidator createTotalLengthValidator(
            String validationFehlernummer, boolean isFehler) {
        // TotalLengthValidator adds this Fehler to every result it returns, but Validator keeps it
        // only when the check fails.
        Fehler validationFehler = createFehler(validationFehlernummer, isFehler);
        return new TotalLengthValidator(validationFehler);
    }

    /**
     * Erzeugt einen Validator, der die Werte der Felder, die der
     * &uuml;bergebene Xpath-Ausdruck zur&uuml;ckliefert, gegen eine Liste von
     * Werten pr&uuml;ft.
     *
     * @param xPathQuery der Xpath-Ausdruck
     * @param checkValues die Werte, mit denen der Wert des Feldes verglichen
     *            werden soll
     * @param negateResult wenn <code>true</code> darf der Wert des Feldes
     *            in keinem der Werte enthalten sein
     * @param validationFehlernummer die Nummer des Fehlers, der
     *            zurueckgegeben werden soll, wenn die Validierung nicht
     *            erfolgreich abgeschlossen wurde. Ist die Fehlernummer
     *            <code>null</code> wird kein Fehler zurueckgegeben.
     * @param isFehler wenn <code>true</code> handelt es sich bei der
     *            Validierungsfehlernummer um einen Fehler andernfalls um einen
     *            Hinweis
     *
     * @return ein Validator
     */
    public InputDataValidator createFixFeldValidator(String xPathQuery,
            List<String> checkValues, boolean negateResult,
            String validationFehlernummer, boolean isFehler) {
        Fehler validationFehler = createFehler(validationFehlernummer, isFehler);
        // Uses the four-argument constructor even when validationFehler is null, which has the
        // same effect as the three-argument one.
        return new FixFeldValidator(xPathQuery, checkValues, negateResult,
                validationFehler);
    }

    /**
     * Erzeugt einen Validator fuer das eindeutige Erkennen eines Feldes, das
     * der &uuml;bergebene Xpath-Ausdruck zur&uuml;ckliefert.
     *
     * Dieser Validator geht &uuml;ber den {@link FixFeldValidator} insofern
     * hinaus, als er nicht den Wert eines Feldes gegen eine bestimmte Liste von
     * Werten pr&uuml;ft, sondern festzustellen versucht, ob der im
     * &uuml;bergebenen Xpath-Ausdruck spezifizierte Typ in den Eingabedaten
     * vorkommt.
     *
     * @param xPathQuery der Xpath-Ausdruck
     * @param validationFehlernummer die Nummer des Fehlers, der
     *            zurueckgegeben werden soll, wenn die Validierung nicht
     *            erfolgreich abgeschlossen wurde. Ist die Fehlernummer
     *            <code>null</code> wird kein Fehler zurueckgegeben.
     * @param isFehler wenn <code>true</code> handelt es sich bei der
     *            Validierungsfehlernummer um einen Fehler andernfalls um einen
     *            Hinweis
     *
     * @return ein Validator
     */
    public InputDataValidator createFixFeldOccurenceValidator(String xPathQuery,
            String validationFehlernummer, boolean isFehler) {
        Fehler validationFehler = createFehler(validationFehlernummer, isFehler);
        // No namespaces are declared on this validator's parser.
        return new FixFeldOccurenceValidator(xPathQuery, validationFehler);
    }

    /**
     * Like createFixFeldOccurenceValidator, but declares the given namespace map on the
     * validator's parser before any query runs, so queries may use those prefixes. Fixed-length
     * input is still accepted, and there the query goes to getFelder unchanged.
     */
    public InputDataValidator createXmlOccurenceValidator(String xPathQuery,
            String validationFehlernummer, boolean isFehler,
            Map<String, String> namespaces) {
        Fehler validationFehler = createFehler(validationFehlernummer, isFehler);
        return new FixFeldOccurenceValidator(xPathQuery, validationFehler, namespaces);
    }

    /**
     * Erzeugt einen Validator, der Eingabedaten in Form eines Dokuments gegen
     * ein XML-Schema pr&uuml;ft.
     *
     * @param schemaPath der Pfad zu dem XML-Schema
     *
     * @return ein Validator f&uuml;r ein XML-Schema
     */
    public InputDataValidator createXmlSchemaValidator(String schemaPath) {
        // The schema is loaded once here, when the validator is built, not on each validate call.
        return new XmlSchemaValidator(schemaPath);
    }

    /**
     * Returns null when validationFehlernummer is null, whatever isFehler says; otherwise isFehler
     * true gives createFehler and false gives createHinweis.
     */
    private Fehler createFehler(String validationFehlernummer, boolean isFehler) {
        Fehler validationFehler = null;
        if (validationFehlernummer != null) {
            if (isFehler) {
                validationFehler = fehlerFactory
                        .createFehler(validationFehlernummer);
            } else {
                validationFehler = fehlerFactory
                        .createHinweis(validationFehlernummer);
            }
        }
        return validationFehler;
    }
}
