/*
 * Sets up the core check for A1 approval XML documents by filling in the hooks of
 * AbstractKernpruefungXml. The constructor registers schema validation of the input against the
 * bundled 1.2 XSD, while the overrides hand the base class its namespace prefixes, check
 * definitions and error texts. No check-classes configuration path is supplied.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1bewilligung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1Bewilligung extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH =  "/a1bewilligung/a1bewilligung_fehlertexte.properties";
    private static final String SCHEMA_PATH = "/a1bewilligung/schema/A1_Bewilligung_V1_2_0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1bewilligung/a1bewilligung_pruefungen.xml";

    public KernpruefungA1Bewilligung() {
        KernpruefungFacade facade = new KernpruefungFacade();
        // Each new instance builds its own validator from SCHEMA_PATH and adds it as an input
        // validation.
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        Map<String, String> nsMap = new HashMap<>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex");
        // The empty prefix maps to the A1_Bewilligung 1.2 namespace, the same version as the XSD
        // in SCHEMA_PATH.
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Bewilligung/1.2");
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
	    return null;
	}
}
