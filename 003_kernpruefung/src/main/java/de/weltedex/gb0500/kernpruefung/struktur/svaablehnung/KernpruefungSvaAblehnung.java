/*
 * Configures an XML-based Kernpruefung for SvaAblehnung records by giving AbstractKernpruefungXml
 * its resource paths and namespace prefixes. It also registers an XSD schema validator for input
 * at construction.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaablehnung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * GKVKP-System fuer SvaAblehnung.
 * 
 */
public class KernpruefungSvaAblehnung extends AbstractKernpruefungXml {
  
    // Konstanten fuer Default-Konfiguration
    private static final String FEHLERTEXTE_PATH = "/svaablehnung/svaablehnung_fehlertexte.properties";
    private static final String SCHEMA_PATH = "/svaablehnung/schema/SVS-Ablehnung-1.0.0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/svaablehnung/svaablehnung_pruefungen.xml";
    
  /**
   * Standardkonstruktor mit Standard-Eingabevalidierung.
   */
    public KernpruefungSvaAblehnung() {

        KernpruefungFacade facade = new KernpruefungFacade();
        // The facade serves only to build this validator from SCHEMA_PATH, which is then added as
        // an input validation.
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

  @Override
  /**
   * Liefert den Standard-Namespace fuer den Datensatz SvaAblehnung
   */
    protected Map<String, String> getNamespaces() {
    
        // A new map is built on each call. The empty-string key and ns1 share one URI, so both
        // names refer to the same SVS-Ablehnung namespace.
        HashMap<String, String> nsMap = new HashMap<>();
        nsMap.put("a1b", "http://www.gkv-datenaustausch.de/XMLSchema/106-Basis/1.0");
        nsMap.put("svb", "SV-Basis://XMLSchema/1.0");
        nsMap.put("ns1", "http://www.gkv-datenaustausch.de/XMLSchema/SVS-Ablehnung/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/SVS-Ablehnung/1.0");
           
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
        
        // Returns null, so no class configuration path is supplied for this check.
        return null;
    }  
}
