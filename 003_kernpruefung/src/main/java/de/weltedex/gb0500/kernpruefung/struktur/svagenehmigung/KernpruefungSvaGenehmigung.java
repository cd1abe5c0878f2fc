/*
 * Sets up an XML core check for one record type by giving AbstractKernpruefungXml its resource
 * paths and namespace prefixes. The constructor registers an XSD schema validator for input, and
 * the overridden getters supply the check blueprint, error texts and namespace map.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svagenehmigung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungSvaGenehmigung extends AbstractKernpruefungXml {

    /**
     * All three paths lie in the svagenehmigung resource folder. Only the constructor uses the
     * schema path; the getters return the other two.
     */
    private static final String FEHLERTEXTE_PATH = "/svagenehmigung/svagenehmigung_fehlertexte.properties";
    private static final String SCHEMA_PATH = "/svagenehmigung/schema/SVS-Genehmigung-1.0.0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/svagenehmigung/svagenehmigung_pruefungen.xml";

    public KernpruefungSvaGenehmigung() {
        KernpruefungFacade facade = new KernpruefungFacade();
        // The facade only builds the validator and is not kept afterwards.
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        // A new map is built on each call, so changes made by a caller do not reach later calls.
        Map<String, String> nsMap = new HashMap<>();
        nsMap.put("a1b", "http://www.gkv-datenaustausch.de/XMLSchema/106-Basis/1.0");
        nsMap.put("svb", "http://www.gkv-datenaustausch.de/XMLSchema/Genehmigung/1.0");
        nsMap.put("svb", "SV-Basis://XMLSchema/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/SVS-Genehmigung/1.0");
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
        // Returns null, so this subclass gives no path for a check-class configuration.
        return null;
    }
}
