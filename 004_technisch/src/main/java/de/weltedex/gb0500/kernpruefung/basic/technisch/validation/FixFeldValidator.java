package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmSequenceIterator;
import net.sf.saxon.s9api.XdmValue;

import org.w3c.dom.Document;

/**
 * Der FixFeldValidator stellt sicher, dass ein Feld einen der
 * vorgegebenen Werte enthält (bzw. bei negiertem Ergebnis keinen davon).
 * 
 */
public class FixFeldValidator extends AbstractFixFeldValidator {

	private static final Logger LOGGER = Logger.getLogger(FixFeldValidator.class.getName());

	private List<String> checkValues;

	private boolean negateResult;

	/**
	 * Diese Validator stellt sicher, dass das Feld einen Wert aus der
	 * Check-Liste enhält.
	 * 
	 * @param xPathQueryFehlerkennzeichen
	 *            Der x-Path zum ermitteln des zu prüfenden Elementes.
	 * @param checkValues
	 *            Liste von zulässigen Feldwerten.
	 * @param negateResult
	 *            Kehrt das Ergebnis der Prüfung je Feld um.
	 */
	FixFeldValidator(String xPathQueryFehlerkennzeichen, List<String> checkValues, boolean negateResult) {
		super(xPathQueryFehlerkennzeichen, null);
		this.checkValues = checkValues;
		this.negateResult = negateResult;
	}

	/**
	 * Diese Validator stellt sicher, dass das Feld einen Wert aus der
	 * Check-Liste enhält.
	 * 
	 * @param xPathQueryFehlerkennzeichen
	 *            Der x-Path zum ermitteln des zu prüfenden Elementes.
	 * @param checkValues
	 *            Liste von zulässigen Feldwerten.
	 * @param negateResult
	 *            Kehrt das Ergebnis der Prüfung je Feld um.
	 * @param  validationFehler 
	 *            Der Fehler, der geworfen werden soll.
	 */
	FixFeldValidator(String xPathQueryFehlerkennzeichen, List<String> checkValues, boolean negateResult, Fehler validationFehler) {
		super(xPathQueryFehlerkennzeichen, validationFehler);
		this.checkValues = checkValues;
		this.negateResult = negateResult;
	}

	@Override
	protected boolean checkDoc(Document datensatzDoc) throws Exception {
		// Stays false when the document is null, checkValues is null or empty, or the XPath
		// matches nothing. So a missing field counts as invalid.
		boolean istValid = false;
		if (datensatzDoc != null && checkValues != null && !checkValues.isEmpty()) {
			XdmNode datensatzNode = getXPathParser().getDocument(datensatzDoc);
			XdmValue feldItems = getXPathParser().getItems(datensatzNode, getXPathQuery());

			if (feldItems != null && feldItems.size() > 0) {
				boolean checkSuccessfull = false;
				// Every matched item must pass. The first failing item ends the loop with false.
				istValid = true;
				XdmSequenceIterator iterator = feldItems.iterator();
				while (iterator.hasNext()) {
					XdmItem feldItem = iterator.next();
					String feldValue = feldItem.getStringValue();
					// Compares the item's complete string value with exact, case-sensitive
					// equality and no trimming.
					boolean erg = checkValues.contains(feldValue);
					// With negateResult, each value must be absent from the list. Example: with
					// checkValues ["A","B"] and items "A","C", the check fails at "C" without
					// negation and at "A" with it.
					checkSuccessfull =  negateResult ? !erg : erg;
					if (!checkSuccessfull) {
						istValid = false;
						if (LOGGER.isLoggable(Level.FINE)) {
							LOGGER.log(Level.FINE, "FixFeld-Validierung fuer das Feld \"" + getXPathQuery()
									+ "\" ohne Erfolg abgeschlossen");
						}
						break;
					}
				}
			}
			else {
				if (LOGGER.isLoggable(Level.FINE)) {
					LOGGER.log(Level.FINE, "Bei der FixFeld-Validierung konnte kein Feld mit dem Pfad:\""
							+ getXPathQuery() + "\" ermittelt werden");
				}
			}
		}
		else {
			if (datensatzDoc == null) {
				LOGGER.fine("Bei der FixFeld-Validierung konnte kein Datensatz Document gefunden werden");
			}
			else {
				LOGGER.fine("Bei der FixFeld-Validierung konnten keine check Werte ermittelt werden");
			}
		}

		return istValid;
	}

}
