/*
 * Configures the XML core check for A1 seafarer applications by filling in what the inherited
 * AbstractKernpruefungXml asks for. The constructor registers an XSD schema validator as input
 * validation, and the overrides supply namespace prefixes plus classpath locations of the check
 * blueprint, error texts and the extended-check class configuration.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragSeeleute extends AbstractKernpruefungXml {

	private static final String FEHLERTEXTE_PATH = "/a1antragseeleute/a1antragseeleute_fehlertexte.properties";
	private static final String SCHEMA_PATH = "/a1antragseeleute/schema/A1_Seeleute_V1_1_0.xsd";
	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1antragseeleute/a1antragseeleute_pruefungen.xml";
	private static final String ERWEITERTE_PRUEFUNGEN_PATH = "/a1antragseeleute/erweiterte_pruefung_klassen.properties";

	public KernpruefungA1AntragSeeleute() {

		KernpruefungFacade facade = new KernpruefungFacade();

		// Registered in the constructor, so each new instance carries schema validation from the
		// start.
		addInputValidation(
			facade.createXmlSchemaValidator(SCHEMA_PATH)
		);
	}

	@Override
	protected Map<String, String> getNamespaces() {
		// A fresh map is built on every call, so callers may change it without touching other
		// calls.
		Map<String, String> nsMap = new HashMap<>();
		nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
		nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex");
		// The empty-string key is the default namespace (A1_Seeleute 1.1); the btst and btct
		// prefixes cover the shared simple and complex base types.
		nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Seeleute/1.1");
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
		return ERWEITERTE_PRUEFUNGEN_PATH;
	}
}
