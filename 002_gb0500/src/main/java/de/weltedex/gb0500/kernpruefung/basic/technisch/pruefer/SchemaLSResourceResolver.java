/*
 * Resolves the schemas that an XSD includes or imports from the classpath. The main schema is read
 * without a location, so a schemaLocation it names is taken relative to the folder given to the
 * constructor; a schemaLocation in a schema found this way is taken relative to that schema.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungSystemRuntimeException;

import java.io.InputStream;
import java.net.URI;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;

/**
 * Laedt die von einem XML-Schema eingebundenen Schemata aus dem Classpath.
 */
public class SchemaLSResourceResolver implements LSResourceResolver {

	/**
	 * Classpath-Verzeichnis des Hauptschemas mit abschliessendem Schraegstrich, z.B. /svaantragav/schema/
	 */
	private final String pfadPrefix;

	private final DOMImplementationLS domImplementation;

	public SchemaLSResourceResolver(String pfadPrefix) {
		this.pfadPrefix = pfadPrefix;
		try {
			this.domImplementation = (DOMImplementationLS) DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation();
		} catch (ParserConfigurationException e) {
			throw new KernpruefungSystemRuntimeException("XML-Parser konnte nicht erzeugt werden", e);
		}
	}

	@Override
	public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {
		if (systemId == null) {
			return null;
		}
		String pfad = baseURI == null ? pfadPrefix + systemId : URI.create(baseURI).resolve(systemId).getPath();
		InputStream schema = SchemaLSResourceResolver.class.getResourceAsStream(pfad);
		if (schema == null) {
			return null;
		}
		LSInput input = domImplementation.createLSInput();
		input.setByteStream(schema);
		input.setPublicId(publicId);
		input.setSystemId(pfad);
		return input;
	}
}
