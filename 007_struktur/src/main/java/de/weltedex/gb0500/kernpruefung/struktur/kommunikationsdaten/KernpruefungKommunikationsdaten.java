/*
 * Sets up an XML check for communication data: the constructor registers an XSD schema validator,
 * and the overrides supply the namespace map, the check blueprint and error text resource paths,
 * and a null check-classes config path.
 */
package de.weltedex.gb0500.kernpruefung.struktur.kommunikationsdaten;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Prüfung der Kommunikations-Daten gegen das XML-Schema und die
 * konfigurierten Datensatz-Prüfungen.
 */
public class KernpruefungKommunikationsdaten extends AbstractKernpruefungXml {
	/**
	 * These resource paths reach the base class only through the getters below, except the schema
	 * path, which only the constructor uses.
	 */
	private static final String FEHLERTEXTE_PATH = "/kommunikationsdaten/kommunikationsdaten_fehlertexte.properties";
	private static final String SCHEMA_PATH = "/kommunikationsdaten/schema/kommunikationsdaten_v1_0_0.xsd";
	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/kommunikationsdaten/kommunikationsdaten_pruefungen.xml";

	public KernpruefungKommunikationsdaten() {
		KernpruefungFacade facade = new KernpruefungFacade();
		// The validator is added at construction time, so every instance validates input against
		// this schema.
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
	}

	@Override
	protected Map<String, String> getNamespaces() {
		// A new map is built on each call; the empty key binds the default namespace, and btst
		// binds the simple base types.
		Map<String, String> nsMap = new HashMap<String, String>();
		nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
		nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/SV_Header_AGTOSV/1.0");
		return nsMap;
	}

	@Override
	protected String getPruefungenBlueprintPath() {
		return DATENSATZ_PRUEFUNGEN_PATH;
	}

	@Override
	protected String getFehlertextePath() {
		return FEHLERTEXTE_PATH;
	}

	@Override
	protected String getPruefungsclassesConfigPath() {
		// No check-classes configuration path is supplied, so the base class receives null here.
		return null;
	}
}
