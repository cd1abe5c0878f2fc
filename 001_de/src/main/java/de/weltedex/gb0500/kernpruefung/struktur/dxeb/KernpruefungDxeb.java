/*
 * Configures the XML core check for Antwort records. The overridden getters return classpath
 * resources for error texts, check definitions and extended check classes, which the base class
 * reads. The constructor adds a validator for the V3_0_0 Antwort schema as an input validation.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxeb;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungDxeb extends AbstractKernpruefungXml {
	
	private static final String FEHLERTEXTE_PATH = "/dxeb/dxeb_fehlertexte.properties";
	private static final String SCHEMA_PATH = "/dxeb/schema/RVBEA_Antwort_V3_0_0.xsd";
	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/dxeb/dxeb_pruefungen.xml";
	private static final String PRUEFUNGSKLASSEN_FILE_NAME = "/dxeb/dxeb_erweiterte_pruefungen_klassen.properties";
	
	public KernpruefungDxeb() {
		super();
		
		// The facade only builds the validator from the schema path, and that validator is
		// registered once per instance after super().
		KernpruefungFacade facade = new KernpruefungFacade();
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));

	}
	
	@Override
	protected Map<String, String> getNamespaces() {
		// Each call builds a new map, with the Basis namespace under the rvb prefix and the
		// Antwort namespace under the empty prefix.
		Map<String, String> nsMap = new HashMap<String, String>();
		nsMap.put("rvb", "http://www.rvbea.de/XMLSchema/RVBEA_Basis");
		nsMap.put("", "http://www.rvbea.de/XMLSchema/RVBEA_Antwort");	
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
