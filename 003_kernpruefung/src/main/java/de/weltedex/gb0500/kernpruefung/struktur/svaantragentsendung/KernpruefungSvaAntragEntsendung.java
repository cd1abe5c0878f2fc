/*
 * Configures the XML core check for the SVA-106c Anlage 1 Entsendung format in the same way as the
 * AV variant. The constructor registers a schema validator for its XSD, and the overrides supply
 * namespaces, the checks blueprint and error texts.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungSvaAntragEntsendung extends AbstractKernpruefungXml {

	private static final String FEHLERTEXTE_PATH = "/svaantragentsendung/svaantragentsendung_fehlertexte.properties";

	private static final String SCHEMA_PATH = "/svaantragentsendung/schema/SVA-106c_Anlage_1_Entsendung-1.0.0.xsd";

	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/svaantragentsendung/svaantragentsendung_pruefungen.xml";

	public KernpruefungSvaAntragEntsendung() {
		var facade = new KernpruefungFacade();
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));

	}

	@Override
	protected Map<String, String> getNamespaces() {
		Map<String, String> nsMap = new HashMap<>();
		nsMap.put("a1b", "http://www.gkv-datenaustausch.de/XMLSchema/106-Basis/1.0");
		// Here the 106-Basis namespace uses the prefix a1b, and the default namespace is the
		// Anlage 1 one.
		nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/SVA-106c_Anlage_1/1.0");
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
		// No properties of extended check classes are named for this format, so null is returned
		// instead of a path.
		return null;
	}
}
