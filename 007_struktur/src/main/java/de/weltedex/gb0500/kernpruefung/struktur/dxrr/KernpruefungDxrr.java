/*
 * Configures an XML core check for the registration format: the constructor attaches a validator
 * for the bundled XSD, and the overrides supply namespace prefixes and the resource paths of the
 * check blueprint and error texts.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxrr;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungDxrr extends AbstractKernpruefungXml {
    private final static String FEHLERTEXTE_PATH = "/dxrr/dxrr_fehlertexte.properties";
    private final static String SCHEMA_PATH = "/dxrr/schema/RVBEA_Registrierung_V2_0_0.xsd";
    private final static String DATENSATZ_PRUEFUNGEN_PATH = "/dxrr/dxrr_pruefungen.xml";
    public KernpruefungDxrr() {
        KernpruefungFacade facade = new KernpruefungFacade();
        // Each new instance builds its own facade and registers the schema validator as an input
        // validation.
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        // Builds a fresh map per call, mapping three prefixes, including the empty string, to
        // namespace URIs.
        Map<String, String> nsMap = new HashMap<String, String>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
        nsMap.put("complex", "http://www.rvbea.de/XMLSchema/RVBEA_Basistypen_Complex");
        nsMap.put("", "http://www.rvbea.de/XMLSchema/RVBEA_Registrierung");        return nsMap;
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
        // Unlike the other path getters, this one returns null.
        return null;
    }
}
