/*
 * Configures the XML core check for Anforderung records. The overridden getters hand the base
 * class classpath resources for error texts, check definitions and extended check classes. The
 * constructor registers a validator for the V3_0_0 Anforderung schema as an input validation.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxar;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungDxar extends AbstractKernpruefungXml {
	
	private static final String FEHLERTEXTE_PATH = "/dxar/dxar_fehlertexte.properties";
	private static final String SCHEMA_PATH = "/dxar/schema/RVBEA_Anforderung_V3_0_0.xsd";
	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/dxar/dxar_pruefungen.xml";
	private static final String PRUEFUNGSKLASSEN_FILE_NAME = "/dxar/dxar_erweiterte_pruefungen_klassen.properties";
	
	public KernpruefungDxar() {
		super();
		
		// The facade is used only to build the validator from the schema path, and the validator
		// is registered once per instance after super().
		KernpruefungFacade facade = new KernpruefungFacade();
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
	}
	
	@Override
	protected Map<String, String> getNamespaces() {
		// A new map is built on each call, with the Basis namespace under the rvb prefix and the
		// Anforderung namespace under the empty prefix.
		Map<String, String> nsMap = new HashMap<String, String>();
		nsMap.put("rvb", "http://www.rvbea.de/XMLSchema/RVBEA_Basis");
		nsMap.put("", "http://www.rvbea.de/XMLSchema/RVBEA_Anforderung");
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
		return PRUEFUNGSKLASSEN_FILE_NAME;
	}

}
