/*
 * Reads the check definition of a Kernpruefung from the classpath. The file is parsed namespace-
 * and XInclude-aware, with ClasspathEntityResolver resolving the xi:include references against the
 * file's own path. The document is then unmarshalled to a Pruefungsmenge, and the
 * Pruefungsanpassungen of its field checks are applied to it.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.PruefungsanpassungParser;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.PruefungsstrukturUnmarshaller;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsmenge;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Erzeugt die Pruefungsmenge einer Kernpruefung aus ihrer Pruefungsdefinition.
 */
public class PruefungenBlueprint {

	/**
	 * Liest die Pruefungsdefinition und wendet ihre Pruefungsanpassungen an.
	 *
	 * @param pruefungenPfad Classpath-Pfad der Pruefungsdefinition, z.B. /svaantragav/svaantragav_pruefungen.xml
	 * @return die Pruefungsmenge
	 * @throws IOException wenn die Pruefungsdefinition fehlt oder nicht gelesen werden kann
	 * @throws SAXException wenn die Pruefungsdefinition kein gueltiges XML ist
	 * @throws ParserConfigurationException wenn kein XML-Parser erzeugt werden kann
	 */
	public Pruefungsmenge createPruefungenBlueprint(String pruefungenPfad) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setXIncludeAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver(new ClasspathEntityResolver(pruefungenPfad));

		Document definition;
		try (InputStream datei = PruefungenBlueprint.class.getResourceAsStream(pruefungenPfad)) {
			if (datei == null) {
				throw new FileNotFoundException("Datei mit dem Namen " + pruefungenPfad + " nicht vorhanden");
			}
			InputSource source = new InputSource(datei);
			source.setSystemId(pruefungenPfad);
			definition = builder.parse(source);
		}

		Pruefungsmenge pruefungsmenge = new PruefungsstrukturUnmarshaller().unmarshal(definition);
		new PruefungsanpassungParser().executePruefungsanpassungen(pruefungsmenge);
		return pruefungsmenge;
	}
}
