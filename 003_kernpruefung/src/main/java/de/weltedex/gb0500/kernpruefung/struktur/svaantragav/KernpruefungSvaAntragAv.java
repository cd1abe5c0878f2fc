/*
 * Configures the XML core check for the SVA-106c Anlage 3 AV format by handing resource paths and
 * namespaces to AbstractKernpruefungXml. The constructor registers an XML schema validator for the
 * bundled XSD as input validation. The overrides supply the namespace map, the checks blueprint,
 * the error texts and the properties of extended check classes.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragav;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungSvaAntragAv extends AbstractKernpruefungXml {

	private static final String FEHLERTEXTE_PATH = "/svaantragav/svaantragav_fehlertexte.properties";

	private static final String SCHEMA_PATH = "/svaantragav/schema/SVA-106c_Anlage_3_AV_Beschaeftigte-1.0.0-1.xsd";

	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/svaantragav/svaantragav_pruefungen.xml";

	private static final String ERWEITERTE_PRUEFUNGEN_PATH = "/svaantragav/erweiterte_pruefung_klassen.properties";

	public KernpruefungSvaAntragAv() {
		var facade = new KernpruefungFacade();
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
	}

	@Override
	protected Map<String, String> getNamespaces() {
		Map<String, String> nsMap = new HashMap<>();
		nsMap.put("btct", "http://www.gkv-datenaustausch.de/XMLSchema/106-Basis/1.0");
		// The empty key binds the default namespace of this format's own elements, and btct binds
		// the 106-Basis namespace.
		nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/SVA-106c_Anlage_3/1.0");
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
