/*
 * Runs validators in list order against the same input and merges their outcomes into one result.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;

import java.util.List;

public class Validator {

    public ValidationResult validateInputData(AbstractInputData inputData,
            List<InputDataValidator> inputValidations) {
        final ValidationResult totalValidationResult = new ValidationResult();
        // Starts valid, so an empty list yields a valid result with no errors.
        totalValidationResult.setValid(true);
        final Fehlermenge totalValidationErrors = totalValidationResult
                .getValidationErrors();

        for (final InputDataValidator inputDataValidator : inputValidations) {
            final ValidationResult currentValidationResult = inputDataValidator
                    .validate(inputData);
            final boolean isCurrentValid = currentValidationResult.isValid();
            if (isCurrentValid) {
                // Errors carried by valid results are discarded.
                continue;
            }
            totalValidationResult.setValid(false);
            // Errors accumulate across every invalid result that does not stop the run.
            totalValidationErrors.addAll(currentValidationResult
                    .getValidationErrors());
            // The first invalid result that requests a stop ends the run and passes on its
            // proposed return code, for example RC_XML_SCHEMA from XmlSchemaValidator; later
            // validators are not called.
            if (currentValidationResult.isStopOnValidationErrorEnabled()) {
                totalValidationResult.setStopOnValidationErrorEnabled(true,
                        currentValidationResult.getVorgeschlagenerReturncode());
                break;
            }
        }
        return totalValidationResult;
    }

}
