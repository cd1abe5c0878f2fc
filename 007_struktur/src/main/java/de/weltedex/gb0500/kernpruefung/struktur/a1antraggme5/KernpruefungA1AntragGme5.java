/*
 * Configures an XML check for A1 GME5 request records: the constructor registers a schema
 * validator for incoming data, and the overrides hand the base class its namespace prefixes, check
 * definitions and error texts.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme5;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragGme5 extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH = "/a1antraggme5/a1antraggme5_fehlertexte.properties";
    /**
     * Loaded by the constructor's schema validator, so every input is checked against this XSD.
     */
    private static final String SCHEMA_PATH = "/a1antraggme5/schema/A1_GME5_V1_0_0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1antraggme5/a1antraggme5_pruefungen.xml";


    public KernpruefungA1AntragGme5() {
        super();

        final KernpruefungFacade kernpruefungFacade = new KernpruefungFacade();
        // Runs in the constructor, so each instance carries the schema check from creation on.
        this.addInputValidation(kernpruefungFacade.createXmlSchemaValidator(SCHEMA_PATH));
    }


    protected Map<String, String> getNamespaces() {
        Map<String, String> nsMap = new HashMap<String, String>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex");
        // The empty prefix is mapped to the record's own A1_GME5 namespace, alongside the two
        // basic-type namespaces.
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_GME5/1.0");
        return nsMap;
    }


    protected String getPruefungenBlueprintPath() {
        return DATENSATZ_PRUEFUNGEN_PATH;
    }


    protected String getFehlertextePath() {
        return FEHLERTEXTE_PATH;
    }

    protected String getPruefungsclassesConfigPath() {
        // Gives no path for check-class configuration.
        return null;
    }

}
