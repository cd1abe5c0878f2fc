/*
 * What the check parsers read of a field check of the check definition.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsdefinition;

/**
 * Feldpruefung einer Pruefungsdefinition.
 */
public interface IFeldpruefung {

	/**
	 * @return XPath der zu pruefenden Felder
	 */
	String getPfad();

	Pruefungsdefinition getPruefungsdefinition();

	/**
	 * @return die Fehlernummern je Pruefungseinheit oder {@code null}
	 */
	FehlernummerMap getPruefungsfehlernummern();

	/**
	 * @return die Fehlernummern mit Index je Pruefungseinheit oder {@code null}
	 */
	FehlernummerMitIndexMap getPruefungsfehlernummernMitIndex();
}
