/*
 * Configures the XML core check for Registrierung records. Its getters supply the error-text and
 * check-definition resources, and no extended check classes are configured. The constructor adds a
 * validator for the V3_0_0 Registrierung schema as an input validation.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxrr;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungDxrr extends AbstractKernpruefungXml {
	
	private static final String FEHLERTEXTE_PATH = "/dxrr/dxrr_fehlertexte.properties";
	private static final String SCHEMA_PATH = "/dxrr/schema/RVBEA_Registrierung_V3_0_0.xsd";
	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/dxrr/dxrr_pruefungen.xml";
	
	public KernpruefungDxrr() {
		super();
		
		// The facade only builds the schema validator, and that validator is registered once per
		// instance after super().
		KernpruefungFacade facade = new KernpruefungFacade();
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
	}
	
	@Override
	protected Map<String, String> getNamespaces() {
		// Each call returns a new map, with the Basis namespace under rvb and the Registrierung
		// namespace under the empty prefix.
		Map<String, String> nsMap = new HashMap<String, String>();
		nsMap.put("rvb", "http://www.rvbea.de/XMLSchema/RVBEA_Basis");
		nsMap.put("", "http://www.rvbea.de/XMLSchema/RVBEA_Registrierung");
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

	// No extended check classes are configured for this record type
	@Override
	protected String getPruefungsclassesConfigPath() {
		return null;
	}

}
