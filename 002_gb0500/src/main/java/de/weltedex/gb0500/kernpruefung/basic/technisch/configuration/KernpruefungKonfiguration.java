/*
 * Reads the settings of the check machinery from the optional classpath file
 * /kernpruefung.properties. Its one setting, xmlNutzdatenvalidation.deaktiviert, turns the XML
 * schema validation of the records off when set to true; without the file or the key the
 * validation stays on.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Konfiguration der Kernpruefung.
 */
public class KernpruefungKonfiguration {

    private static final Logger LOGGER = Logger.getLogger(KernpruefungKonfiguration.class.getName());

    /**
     * Pfad der Konfigurationsdatei im Classpath.
     */
    private static final String KONFIGURATION = "/kernpruefung.properties";

    /**
     * Schluessel: {@code true} schaltet die XML-Schemavalidierung der Nutzdaten aus.
     */
    private static final String XML_NUTZDATENVALIDATION_DEAKTIVIERT = "xmlNutzdatenvalidation.deaktiviert";

    private final boolean xmlNutzdatenvalidationDisabled;

    /**
     * Laedt die Konfiguration aus dem Classpath.
     */
    public KernpruefungKonfiguration() {
        final Properties einstellungen = new Properties();
        try (InputStream konfiguration = KernpruefungKonfiguration.class.getResourceAsStream(KONFIGURATION)) {
            if (konfiguration != null) {
                einstellungen.load(konfiguration);
            }
        } catch (final IOException e) {
            LOGGER.log(Level.WARNING, "Konnte die Konfiguration nicht laden: {0}", e.getMessage());
        }
        this.xmlNutzdatenvalidationDisabled = Boolean.parseBoolean(einstellungen.getProperty(XML_NUTZDATENVALIDATION_DEAKTIVIERT));
    }

    /**
     * @return true, wenn die XML-Schemavalidierung der Nutzdaten ausgeschaltet ist
     */
    public boolean isXmlNutzdatenvalidationDisabled() {
        return this.xmlNutzdatenvalidationDisabled;
    }
}
