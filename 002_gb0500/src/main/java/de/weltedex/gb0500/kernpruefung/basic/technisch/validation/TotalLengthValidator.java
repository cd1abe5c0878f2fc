/*
 * Checks whether the input was parsed into a complete structure. For XML, any element named
 * remainingUnparsed anywhere in the document makes the input invalid; fixed-length input is valid
 * whenever structured data exists. Other input types and null input are invalid.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.FixLengthInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.XmlInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;

import java.util.Objects;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TotalLengthValidator implements InputDataValidator {

    private static final Logger LOGGER = Logger
            .getLogger(TotalLengthValidator.class.getName());

    private final Fehler validationFehler;

    TotalLengthValidator(Fehler validationFehler) {
        this.validationFehler = validationFehler;
    }

    @Override
    public ValidationResult validate(AbstractInputData inputData) {
        final ValidationResult validationResult = new ValidationResult();
        final Fehlermenge validationErrors = validationResult.getValidationErrors();
        // Added before validity is known, so the result carries this Fehler even when valid;
        // Validator only copies errors from invalid results.
        validationErrors.add(validationFehler);
        boolean isValidInput = false;
        if (inputData != null) {
            if (inputData instanceof XmlInputData) {
                Document datensatzDoc = (Document) inputData.getStructuredData();
                if (Objects.nonNull(datensatzDoc)) {
                    // Searches the whole document by tag name, at any depth.
                    final NodeList unparsed = datensatzDoc.getElementsByTagName("remainingUnparsed");
                    if (unparsed.getLength() == 0) {
                        isValidInput = true;
                    }
                }
            } else if (inputData instanceof FixLengthInputData) {
                // Only the presence of structured data is tested; no length is compared here.
                if (Objects.nonNull(inputData.getStructuredData())) {
                    isValidInput = true;
                }
            }
        }
        if (isValidInput) {
            LOGGER.fine("Die Validierung der Gesamtlaenge wurde erfolgreich abgeschlossen");
        } else {
            LOGGER.fine("Die Validierung der Gesamtlaenge des Datensatzes ist fehlgeschlagen");
        }
        // The stop flag stays false, so Validator carries on with later validators after this one
        // fails.
        validationResult.setValid(isValidInput);
        return validationResult;
    }
}
