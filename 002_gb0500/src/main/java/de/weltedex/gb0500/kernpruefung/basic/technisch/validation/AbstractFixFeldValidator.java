/*
 * Base for validators that check one field, addressed by a query string, in either an XML document
 * or a fixed-length Datensatz. validate picks a branch by the concrete input type and passes the
 * structured data to the subclass hook checkDoc or checkDatensatz, which alone decides validity.
 * Any exception from those hooks is swallowed and counts as invalid input. A failed check adds the
 * configured Fehler, if there is one, to the result, and every result asks the caller to stop on
 * failure.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungSystemRuntimeException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.FixLengthInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.XmlInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.XPathParser;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public abstract class AbstractFixFeldValidator implements InputDataValidator {

    private static final Logger LOGGER = Logger.getLogger(AbstractFixFeldValidator.class.getName());

    /**
     * One parser per validator instance; subclasses reach it through getXPathParser and may
     * declare namespaces on it before the first query runs.
     */
    private final XPathParser xPathParser = new XPathParser();
    private final String xPathQuery;
    /**
     * May be null; a failed check then yields an invalid result with no error entry.
     */
    private final Fehler validationFehler;

    public AbstractFixFeldValidator(String xPathQueryFehlerkennzeichen,
            Fehler validationFehler) {
        this.xPathQuery = xPathQueryFehlerkennzeichen;
        this.validationFehler = validationFehler;
    }

    protected abstract boolean checkDoc(Document datensatzDoc) throws Exception;

    protected abstract boolean checkDatensatz(Datensatz datensatz)
            throws Exception;

    @Override
    public ValidationResult validate(AbstractInputData inputData) {
        final ValidationResult validationResult = new ValidationResult();
        // Set on every result, valid or not, so Validator ends its loop at the first of these
        // checks that fails.
        validationResult.setStopOnValidationErrorEnabled(true);
        boolean isValidInput = false;
        if (inputData != null) {
            try {
                Document datensatzDoc = null;
                if (inputData instanceof XmlInputData) {
                    datensatzDoc = (Document) inputData.getStructuredData();
                    isValidInput = checkDoc(datensatzDoc);
                } else if (inputData instanceof FixLengthInputData) {
                    final Datensatz datensatz = (Datensatz) inputData
                            .getStructuredData();
                    isValidInput = checkDatensatz(datensatz);
                } else {
                    // Thrown inside the try, so the catch below handles it: an unsupported input
                    // type just leaves isValidInput false.
                    throw new KernpruefungSystemRuntimeException(
                            "InputData Type nicht unterstützt.");
                }
            } catch (Exception pe) {
                LOGGER.log(Level.FINE, "FixFeld-Validierung fehlgeschlagen", pe);
            }
        } else {
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE,
                        "FixFeld-Validierung fuer das Feld \"" + xPathQuery
                                + "\" ohne Erfolg abgeschlossen, keine Input Daten");
            }
        }
        // Null input, a caught exception and a false hook result all arrive here with isValidInput
        // false.
        if (!isValidInput && validationFehler != null) {
            final Fehlermenge errors = validationResult.getValidationErrors();
            errors.add(validationFehler);
        }
        validationResult.setValid(isValidInput);
        return validationResult;
    }

    public String getXPathQuery() {
        return xPathQuery;
    }

    public XPathParser getXPathParser() {
        return xPathParser;
    }

}
