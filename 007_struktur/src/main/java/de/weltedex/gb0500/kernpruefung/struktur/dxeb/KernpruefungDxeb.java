/*
 * Sets up the XML core checks for DXEB answer documents. The constructor registers an input
 * validator built from the answer schema. The overrides give the base class its resource paths for
 * the check blueprint, the error texts and the extended check classes, plus the namespace
 * prefixes.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxeb;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * Kern Prüfungen fuer DXEB.
 */
public class KernpruefungDxeb extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH = "/dxeb/dxeb_fehlertexte.properties";
    private static final String SCHEMA_PATH = "/dxeb/schema/RVBEA_Antwort_V2_0_0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/dxeb/dxeb_pruefungen.xml";
    private static final String PRUEFUNGSKLASSEN_FILE_NAME = "/dxeb/dxeb_erweiterte_pruefungen_klassen.properties";

    public KernpruefungDxeb() {
        KernpruefungFacade facade = new KernpruefungFacade();
        // Registered once per instance, at construction; the validator is created through the
        // facade from SCHEMA_PATH.
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        // A fresh map is built on each call, so a caller that changes it affects no later call.
        Map<String, String> nsMap = new HashMap<>();
        nsMap.put("simple", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
        nsMap.put("complex", "http://www.rvbea.de/XMLSchema/RVBEA_Basistypen_Complex");
        // The empty key stands for the default namespace, so unprefixed names map to
        // RVBEA_Antwort.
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
