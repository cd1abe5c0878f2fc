/*
 * Mutable result of one validator run, or the merged result built by Validator. A new instance is
 * invalid, requests no stop and proposes no return code; the Fehlermenge is created once and
 * filled in place through its getter.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;

public class ValidationResult {

    private boolean valid;
    private boolean stopOnValidationErrorEnabled;
    private final Fehlermenge validationErrors = new Fehlermenge();
    private Returncodes vorgeschlagenerReturncode;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Fehlermenge getValidationErrors() {
        return validationErrors;
    }

    public boolean isStopOnValidationErrorEnabled() {
        return stopOnValidationErrorEnabled;
    }

    public void setStopOnValidationErrorEnabled(boolean stopOnValidationErrorEnabled) {
        this.stopOnValidationErrorEnabled = stopOnValidationErrorEnabled;
    }

    /**
     * Sets the stop flag and the proposed return code together; the one-argument setter leaves the
     * code unchanged.
     */
    public void setStopOnValidationErrorEnabled(boolean stopOnValidationError,
            Returncodes returncodeVorschlag) {
        this.stopOnValidationErrorEnabled = stopOnValidationError;
        this.vorgeschlagenerReturncode = returncodeVorschlag;
    }

    public Returncodes getVorgeschlagenerReturncode() {
        return vorgeschlagenerReturncode;
    }
}
