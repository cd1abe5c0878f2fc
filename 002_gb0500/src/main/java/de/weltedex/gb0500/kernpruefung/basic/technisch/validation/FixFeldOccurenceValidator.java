/*
 * Checks only that the field named by the query occurs at least once, without looking at its
 * value. For XML the query is evaluated against a Saxon node built from the DOM document; for
 * fixed-length data the same string is passed to Datensatz.getFelder. A missing document or no
 * match returns false, which the base class turns into an invalid result.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;

import org.w3c.dom.Document;

public class FixFeldOccurenceValidator extends AbstractFixFeldValidator {

    private static final String KEIN_DATENSATZ_DOCUMENT_GEFUNDEN = "Bei der FixFeld-Validierung konnte kein Datensatz Document gefunden werden";
    private static final Logger LOGGER = Logger
            .getLogger(FixFeldOccurenceValidator.class.getName());

    FixFeldOccurenceValidator(String xPathQueryFehlerkennzeichen,
            Fehler validationFehler) {
        super(xPathQueryFehlerkennzeichen, validationFehler);
    }

    FixFeldOccurenceValidator(String xPathQueryFehlerkennzeichen,
            Fehler validationFehler, Map<String, String> namespaces) {
        super(xPathQueryFehlerkennzeichen, validationFehler);
        // Declared before any query runs, so prefixed names in the query can be resolved by the
        // parser.
        getXPathParser().declareNamespaces(namespaces);
    }

    @Override
    protected boolean checkDoc(Document datensatzDoc) {
        boolean validInput = false;
        if (datensatzDoc != null) {
            XdmNode datensatzNode = getXPathParser().getDocument(datensatzDoc);
            XdmValue feldItems = getXPathParser().getItems(datensatzNode,
                    getXPathQuery());
            // One match or more, for example two repeated elements, already counts as valid; an
            // empty sequence does not.
            if (feldItems != null && feldItems.size() > 0) {
                validInput = true;
            } else {
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(
                            Level.FINE,
                            String.format(
                                    "Bei der FixFeld-Validierung konnte kein Feld mit dem Pfad:\"%s\" ermittelt werden",
                                    getXPathQuery()));
                }
            }
        } else {
            // A null document is logged and reported as false, not as an exception.
            LOGGER.fine(KEIN_DATENSATZ_DOCUMENT_GEFUNDEN);
        }
        return validInput;
    }

    @Override
    protected boolean checkDatensatz(Datensatz datensatz) {
        boolean validInput = false;
        if (Objects.nonNull(datensatz)) {
            // The same query string is handed to getFelder as the field key; any non-empty list is
            // valid.
            final List<Feld> feldList = datensatz.getFelder(getXPathQuery());
            if (!feldList.isEmpty()) {
                validInput = true;
            } else {
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(
                            Level.FINE,
                            String.format("Bei der FixFeld-Validierung konnte kein Feld mit dem Pfad:\"%s\" ermittelt werden",
                                    getXPathQuery()));
                }
            }
        } else {
            LOGGER.fine(KEIN_DATENSATZ_DOCUMENT_GEFUNDEN);
        }
        return validInput;
    }
}
