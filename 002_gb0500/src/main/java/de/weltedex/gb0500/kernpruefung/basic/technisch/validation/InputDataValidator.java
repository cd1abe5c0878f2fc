/*
 * Single-method contract through which Validator checks one aspect of the input data.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;

public interface InputDataValidator {
    ValidationResult validate(AbstractInputData inputData);
}
