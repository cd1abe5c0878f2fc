/*
 * Configures the XML core check for the SVA application on posting of self-employed persons. The
 * constructor registers an XSD validator, and the overrides supply the namespace map, the check
 * blueprint, the error texts and a properties file of extra check classes.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Datenelement: SVA-Antrag auf Entsendung von Selbststaendigen
 * 
 * * Namespaces
 * * http://www.gkv-datenaustausch.de/XMLSchema/SVA-106c_Anlage_2/1.0
 * * http://www.gkv-datenaustausch.de/XMLSchema/106-Basis/1.0
 * 
 * Implementiert die Kernprüfungslogik für einen SVA-XML-Datensatz 
 * durch Ableiten der Klasse <b>AbstractKernpruefungXml</b>.
 * 
 * Nur XSD/XML-Ressourcen, Fehlertext-Ressourcen und extra 
 * zu implementierende Pruefklassen zu übergeben.
 */
public class KernpruefungSvaAntragEntsendungSelbststaendige extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH = "/svaantragentsendungselbststaendige/svaantragentsendungselbststaendige_fehlertexte.properties";
    private static final String SCHEMA_PATH = "/svaantragentsendungselbststaendige/schema/SVA-106c_Anlage_2_Selbststaendige-1.0.0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/svaantragentsendungselbststaendige/svaantragentsendungselbststaendige_pruefungen.xml";
    private static final String ERWEITERTE_PRUEFUNGEN_PATH = "/svaantragentsendungselbststaendige/erweiterte_pruefung_klassen.properties";
    
    
    public KernpruefungSvaAntragEntsendungSelbststaendige() {
    	// Each new instance builds its own schema validator from SCHEMA_PATH and adds it as input
    	// validation.
    	KernpruefungFacade facade = new KernpruefungFacade();
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }


    @Override
    protected Map<String, String> getNamespaces() {
        // Keys are prefixes and values are namespace URIs; the empty key carries the SVA-106c
        // Anlage 2 namespace for names without a prefix, while btct is bound to the 106 basis
        // namespace.
        Map<String, String> nsMap = new HashMap<String, String>();
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/XMLSchema/106-Basis/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/SVA-106c_Anlage_2/1.0");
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
    

    /**
     * Only this class names a file of extended check classes; the exception agreement class
     * returns null here.
     */
    @Override
    protected String getPruefungsclassesConfigPath() {
        return ERWEITERTE_PRUEFUNGEN_PATH;
    }
}
