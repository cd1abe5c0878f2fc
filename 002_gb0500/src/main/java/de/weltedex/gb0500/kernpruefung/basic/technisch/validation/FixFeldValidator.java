/*
 * Checks that every occurrence of the queried field has a value from a fixed list, or, when
 * negated, that none does. XML input is queried through the parser inherited from the base class
 * and compared by string value; fixed-length input compares Feld.getWert. Each loop starts
 * optimistic and drops to false at the first field that fails, so all occurrences must pass. No
 * matching field, a null document or record, and a null or empty list all give false.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;

import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;

import org.w3c.dom.Document;

public class FixFeldValidator extends AbstractFixFeldValidator {

    private static final String KEINE_CHECK_WERTE_FIX_FELD_VALIDIERUNG = "Bei der FixFeld-Validierung konnten keine check Werte ermittelt werden";
    private static final Logger LOGGER = Logger.getLogger(FixFeldValidator.class.getName());

    /**
     * Compared with List.contains, so exact, case-sensitive String equality; null or empty makes
     * every check fail.
     */
    private final List<String> checkValues;
    /**
     * When true, a field passes only if its value is not in checkValues.
     */
    private final boolean negateResult;

    FixFeldValidator(
            String xPathQueryFehlerkennzeichen, List<String> checkValues,
            boolean negateResult) {
        // No Fehler: a failing check still makes the result invalid but adds no error entry.
        super(xPathQueryFehlerkennzeichen, null);
        this.checkValues = checkValues;
        this.negateResult = negateResult;
    }

    FixFeldValidator(
            String xPathQueryFehlerkennzeichen, List<String> checkValues,
            boolean negateResult, Fehler validationFehler) {
        super(xPathQueryFehlerkennzeichen, validationFehler);
        this.checkValues = checkValues;
        this.negateResult = negateResult;
    }

    @Override
    protected boolean checkDoc(Document datensatzDoc) {
        boolean validInput = false;
        if (datensatzDoc != null && checkValues != null && !checkValues.isEmpty()) {
            XdmNode datensatzNode = getXPathParser().getDocument(datensatzDoc);
            final XdmValue feldItems = getXPathParser().getItems(
                    datensatzNode, getXPathQuery());
            if (feldItems != null && feldItems.size() > 0) {
                // Assume success and let the loop overturn it; for values "A" then "C" against
                // ["A"], the second item sets false.
                validInput = true;
                for (final XdmItem feldItem : feldItems) {
                    final String feldValue = feldItem.getStringValue();
                    boolean condition = checkValues.contains(feldValue);
                    // Equivalent to negateResult != condition. With checkValues ["A","B"] and
                    // negateResult false, "A" gives true and "C" gives false; with negateResult
                    // true the outcomes swap.
                    boolean checkSuccessfull = !negateResult != !condition;
                    if (!checkSuccessfull) {
                        validInput = false;
                        if (LOGGER.isLoggable(Level.FINE)) {
                            LOGGER.log(
                                    Level.FINE,
                                    String.format(
                                            "FixFeld-Validierung fuer das Feld \"%s\" ohne Erfolg abgeschlossen",
                                            getXPathQuery()));
                        }
                        // Once one occurrence fails, the later ones need not be checked.
                        break;
                    }
                }
            } else {
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(
                            Level.FINE,
                            String.format(
                                    "Bei der FixFeld-Validierung konnte kein Feld mit dem Pfad:\"%s\" ermittelt werden",
                                    getXPathQuery()));
                }
            }
        } else if (datensatzDoc == null) {
            LOGGER.fine("Bei der FixFeld-Validierung konnte kein Datensatz Document gefunden werden");
        } else {
            LOGGER.fine(KEINE_CHECK_WERTE_FIX_FELD_VALIDIERUNG);
        }
        return validInput;
    }

    @Override
    protected boolean checkDatensatz(Datensatz datensatz) {
        boolean validInput = false;
        if (Objects.nonNull(datensatz) && Objects.nonNull(checkValues) && !checkValues.isEmpty()) {
            List<Feld> feldList = datensatz.getFelder(getXPathQuery());
            // An empty field list leaves validInput false, so an absent field fails even when the
            // check is negated.
            if (!feldList.isEmpty()) {
                validInput = true;
                for (final Feld feld : feldList) {
                    final String feldValue = feld.getWert();
                    boolean condition = checkValues.contains(feldValue);
                    // Same rule as in checkDoc, applied to the raw Feld value.
                    boolean checkSuccessfull = !negateResult != !condition;
                    if (!checkSuccessfull) {
                        validInput = false;
                        if (LOGGER.isLoggable(Level.FINE)) {
                            LOGGER.log(Level.FINE,
                                    String.format("FixFeld-Validierung fuer das Feld \"%s\" ohne Erfolg abgeschlossen", getXPathQuery()));
                        }
                        break;
                    }
                }
            }
        } else if (Objects.isNull(datensatz)) {
            LOGGER.fine("Bei der FixFeld-Validierung konnte kein Datensatz gefunden werden");
        } else {
            LOGGER.fine(KEINE_CHECK_WERTE_FIX_FELD_VALIDIERUNG);
        }
        return validInput;
    }
}
