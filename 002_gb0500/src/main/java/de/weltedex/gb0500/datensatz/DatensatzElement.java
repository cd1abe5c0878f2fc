/*
 * Common contract for every node of a record tree, fields and nested blocks alike. Each node knows
 * its record, its parent and a builder for a modified copy. It resolves XPath-like strings to the
 * fields and blocks beneath or around it.
 */
package de.weltedex.gb0500.datensatz;

import java.util.List;
import java.util.Optional;

public interface DatensatzElement {
	Datensatz getDatensatz();

	String getDatensatzTyp();

	String getIdentifier();

	DatensatzElement getParent();

	DatensatzElementBuilder builder();

	List<Feld> getFelder(String xPathToResolve);

	/**
	 * Ermittelt maximal einen Eintrag der Felder-Liste von {@link #getFelder(String)}.
	 *
	 * @throws IncorrectResultSizeException bei mehr als einem Ergebnis!
	 */
	default Optional<Feld> getFeld(String xPathToResolve) {
		// Resolution is left to the implementation; only the number of results is checked here.
		var felder = getFelder(xPathToResolve);
		if (felder.size() > 1) {
			throw new IncorrectResultSizeException("Es wurden " + felder.size() + " Felder gefunden, obwohl nur ein Feld angefragt wurde.");
		}
		return felder.isEmpty() ? Optional.empty() : Optional.of(felder.get(0));
	}

	List<Baustein> getBausteine(final String xPathToResolve);

	/**
	 * Erzeugt eine ausführlichere Darstellung für Debug-Zwecke.
	 */
	String toDebugString();

}
