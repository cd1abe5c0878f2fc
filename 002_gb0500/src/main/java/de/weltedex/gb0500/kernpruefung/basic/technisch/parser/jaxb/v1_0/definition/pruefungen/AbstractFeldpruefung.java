/*
 * Hand-written base of the field checks of the check-definition model; the rest of this package is
 * generated from Pruefungen_V1_0.xsd, whose bindings name this class for the type
 * AbstractFeldpruefung. It reads the error numbers straight into maps keyed by the id of their
 * Pruefungseinheit, as the check parsers look them up.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.FehlernummerMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.FehlernummerMapAdapter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.FehlernummerMitIndexMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.FehlernummerMitIndexMapAdapter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.IFeldpruefung;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Feldpruefung: Pfad der zu pruefenden Felder, Pruefungsdefinition, Fehlernummern und
 * Pruefungsanpassungen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractFeldpruefung", propOrder = {"pruefungsdefinition", "pruefungsfehlernummern",
		"pruefungsfehlernummernMitIndex", "pruefungsanpassungen"})
@XmlSeeAlso({Feldpruefung.class})
public abstract class AbstractFeldpruefung implements IFeldpruefung {

	@XmlElement(name = "Pruefungsdefinition", required = true)
	protected Pruefungsdefinition pruefungsdefinition;

	@XmlElement(name = "Pruefungsfehlernummern")
	@XmlJavaTypeAdapter(FehlernummerMapAdapter.class)
	protected FehlernummerMap pruefungsfehlernummern;

	@XmlElement(name = "PruefungsfehlernummernMitIndex")
	@XmlJavaTypeAdapter(FehlernummerMitIndexMapAdapter.class)
	protected FehlernummerMitIndexMap pruefungsfehlernummernMitIndex;

	@XmlElement(name = "Pruefungsanpassungen")
	protected Pruefungsanpassungen pruefungsanpassungen;

	@XmlAttribute(name = "pfad", required = true)
	protected String pfad;

	@Override
	public String getPfad() {
		return pfad;
	}

	@Override
	public Pruefungsdefinition getPruefungsdefinition() {
		return pruefungsdefinition;
	}

	@Override
	public FehlernummerMap getPruefungsfehlernummern() {
		return pruefungsfehlernummern;
	}

	@Override
	public FehlernummerMitIndexMap getPruefungsfehlernummernMitIndex() {
		return pruefungsfehlernummernMitIndex;
	}

	public Pruefungsanpassungen getPruefungsanpassungen() {
		return pruefungsanpassungen;
	}
}
