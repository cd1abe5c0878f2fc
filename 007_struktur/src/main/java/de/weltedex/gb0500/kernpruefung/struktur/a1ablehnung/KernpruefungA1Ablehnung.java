package de.weltedex.gb0500.kernpruefung.struktur.a1ablehnung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Prüft gegen ein a1 ablehnung schema und führt anschließend eine Kernprüfungsliste gegen einen Datensatz aus
 */
public class KernpruefungA1Ablehnung extends AbstractKernpruefungXml
{
    private static final String FEHLERTEXTE_PATH = "/a1ablehnung/a1ablehnung_fehlertexte.properties";
    /**
     * The schema version must stay in step with the default namespace ".../A1_Ablehnung/1.2" set
     * in getNamespaces.
     */
    private static final String SCHEMA_PATH = "/a1ablehnung/schema/A1_Ablehnung_V1_2_0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1ablehnung/a1ablehnung_pruefungen.xml";

    /**
     * Standard constructor. Erzeugt einen validator für die A1 Ablehnung und fügt diesen als InputValidation hinzu
     */
    public KernpruefungA1Ablehnung()
    {
        super();
        final KernpruefungFacade facade = new KernpruefungFacade();
        // Every instance validates its input against this schema before the check list runs.
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces()
    {
        final Map<String, String> nsMap = new HashMap<String, String>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex");
        // Leerer Präfix steht für den Default-Namespace des A1-Ablehnung-Schemas
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Ablehnung/1.2");
        // A new map is built on each call, so a caller's changes never reach later calls.
        return nsMap;
    }

    @Override
    protected String getPruefungenBlueprintPath()
    {
        return DATENSATZ_PRUEFUNGEN_PATH;
    }

    @Override
    protected String getFehlertextePath()
    {
        return FEHLERTEXTE_PATH;
    }

    @Override
    protected String getPruefungsclassesConfigPath()
    {
        // No Prüfungsklassen configuration is given for this check; every call returns null.
        return null;
    }
}
