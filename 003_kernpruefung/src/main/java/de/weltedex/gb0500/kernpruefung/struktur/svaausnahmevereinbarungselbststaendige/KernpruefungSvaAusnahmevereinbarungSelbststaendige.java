/*
 * Configures the XML core check for the SVA exception agreement of self-employed persons. The
 * constructor registers an XSD validator built from SCHEMA_PATH, and the overrides supply the
 * namespace map, the check blueprint and the error texts. No file of extended check classes is
 * named, so only three path constants are declared.
 */
package de.weltedex.gb0500.kernpruefung.struktur.svaausnahmevereinbarungselbststaendige;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Datenelement: SVA-Ausnahmevereinbarung Selbstständige
 * 
 * Implementiert die Kernprüfungslogik für einen SVA-XML-Datensatz 
 * durch Ableiten der Klasse 
 * <b>AbstractKernpruefungXml</b> und 
 * Nur XSD/XML-Ressourcen und Fehlertext-Ressourcen zu übergeben.
 * 
 */
public class KernpruefungSvaAusnahmevereinbarungSelbststaendige extends AbstractKernpruefungXml {

	private static final String FEHLERTEXTE_PATH = "/svaausnahmevereinbarungselbststaendige/svaausnahmevereinbarungselbststaendige_fehlertexte.properties";
	private static final String SCHEMA_PATH = "/svaausnahmevereinbarungselbststaendige/schema/SVA-106c_Anlage_4_AV_Selbststaendige-1.0.0.xsd";
	private static final String DATENSATZ_PRUEFUNGEN_PATH = "/svaausnahmevereinbarungselbststaendige/svaausnahmevereinbarungselbststaendige_pruefungen.xml";

	
	public KernpruefungSvaAusnahmevereinbarungSelbststaendige() {
    	// Each instance creates its own schema validator and registers it as input validation.
    	KernpruefungFacade facade = new KernpruefungFacade();
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
    	/*
    	 * kuerzel -> namespace
    	 */
        Map<String, String> nsMap = new HashMap<String, String>();
        // The empty key holds the SVA-106c Anlage 4 namespace for names without a prefix; a1b and
        // svb are the two prefixed bindings.
        nsMap.put("a1b", "http://www.gkv-datenaustausch.de/XMLSchema/106-Basis/1.0");
        nsMap.put("svb", "SV-Basis://XMLSchema/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/SVA-106c_Anlage_4/1.0");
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
     * Returns null instead of a path, unlike the posting application class.
     */
    @Override
    protected String getPruefungsclassesConfigPath() {
        // keine erweiterten Prüfklassen
        return null;
    }
}
