package de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Facade für den Aufruf der A1AntragBeamte-Kernprüfung.
 * </p>
 */
public class KernpruefungA1AntragBeamte extends AbstractKernpruefungXml {

    /**
     * Pfad zur Fehlertext-Ressource.
     */
    private static final String FEHLERTEXTE_PATH = "/a1antragbeamte/a1antragbeamte_fehlertexte.properties";
    
    /**
     * Pfad zum XML-Schema.
     */
    private static final String SCHEMA_PATH = "/a1antragbeamte/schema_1_0_included/A1_Beamte_V1_0_0.xsd";

    /**
     * Pfad zum XML-Pruefungs-Element, das die allgemeinen Pruefungen enthält.
     */
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1antragbeamte/a1antragbeamte_pruefungen.xml";
    
    /**
     * Pfad zur erweiterten-Prueung-Klass-Config-Datei.
     */
    private static final String ERWEITERTE_PRUEFUNGEN_PATH = "/a1antragbeamte/erweiterte_pruefung_klassen.properties";

    /**
     * <p>
     * Standard-Constructor ohne Parameter. Setzt den XSD-Validator für die Grunddatenstrukturen.
     * </p>
     */
    public KernpruefungA1AntragBeamte() {
        // Pruefobjekt vom Fassadenklasse besorgen.
        KernpruefungFacade facade = new KernpruefungFacade();
        
        // XSD Validator einrichten.
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));        
    }

    /* (non-Javadoc)
     * @see de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml#getNamespaces()
     */
    @Override
    protected Map<String, String> getNamespaces() {
        // A fresh map is built on every call, so a caller that modifies the result does not affect
        // later calls.
        Map<String, String> nsMap = new HashMap<String, String>();
        // The btst and btct prefixes are the simple and complex base types of the shared technical
        // principles. The check definitions use these prefixes.
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex");
        // The unprefixed entry binds the A1_Beamte 1.0 namespace that matches the V1_0_0 schema
        // loaded in the constructor. If the schema version changes, this URI must change with it,
        // or unprefixed element names will no longer match the document.
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Beamte/1.0");
        return nsMap;
    }

    /* (non-Javadoc)
     * @see de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml#getPruefungenBlueprintPath()
     */
    @Override
    protected String getPruefungenBlueprintPath() {
        return DATENSATZ_PRUEFUNGEN_PATH;
    }

    /* (non-Javadoc)
     * @see de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml#getFehlertextePath()
     */
    @Override
    protected String getFehlertextePath() {
        return FEHLERTEXTE_PATH;
    }

    /* (non-Javadoc)
     * @see de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml#getPruefungsclassesConfigPath()
     */
    @Override
    protected String getPruefungsclassesConfigPath() {
        return ERWEITERTE_PRUEFUNGEN_PATH;
    }
}
