/*
 * Resolves external entities requested while parsing XML to classpath resources, mapping each
 * system ID onto a path relative to the classpath base and opening it through the class loader.
 * Each four-argument resolveEntity call sets a flag that callers can clear with
 * resetDetectedExternalEntity before a parse and read afterwards to learn whether any external
 * entity was requested.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.transform.Source;

import net.sf.saxon.lib.ResourceRequest;
import net.sf.saxon.lib.ResourceResolver;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.EntityResolver2;

public class ClasspathEntityResolver implements EntityResolver2, ResourceResolver {

	private static final String SLASH = "/";

	private final String classpathBaseURI;

	private boolean detectedExternalEntity;

	public ClasspathEntityResolver(String classpathBaseURI) {
		this.classpathBaseURI = classpathBaseURI;
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
		throw new IllegalStateException("Fehler bei der XInclude-Aufloesung");
	}

	@Override
	public InputSource getExternalSubset(String name, String baseURI) throws SAXException, IOException {
		// Returning null tells the parser that no external subset is supplied.
		return null;
	}

	@Override
	public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId)
		throws SAXException, IOException {
		detectedExternalEntity = true;

		String resolvedSystemId = resolveClasspathSystemId(systemId, baseURI);

		InputSource is = new InputSource();
		// absolut, damit der Parser die ID nicht noch einmal gegen die einbindende Datei aufloest
		is.setSystemId(SLASH + resolvedSystemId);
		is.setPublicId(publicId);
		// getResourceAsStream returns null when no resource exists at the resolved path.
		is.setByteStream(getClass().getClassLoader().getResourceAsStream(resolvedSystemId));
		return is;
	}

	public void resetDetectedExternalEntity() {
		this.detectedExternalEntity = false;
	}

	public boolean isDetectedExternalEntity() {
		return detectedExternalEntity;
	}

	private String resolveClasspathSystemId(String systemId, String baseURI) throws SAXException {
		String resolvedSystemURI;
		try {
			String adjustedSystemId = systemId;
			// systemId must be non-empty; an ID starting with a letter, digit or space gets a
			// leading slash, so resolution ignores the base directory: with base
			// "pruefungen/main.xml", "sub/a.xml" becomes "/sub/a.xml" and finally "sub/a.xml".
			if (StringUtils.isAlphanumericSpace(adjustedSystemId.subSequence(0, 1))) {
				adjustedSystemId = SLASH + adjustedSystemId;
			}

			URI systemURI = new URI(adjustedSystemId);

			if (adjustedSystemId.startsWith("../")) {
				// gegen die Basis-URI aufloesen und auf den Classpath-Anteil kuerzen
				String normalizedSystemId = new URI(baseURI).resolve(systemURI).toString();
				// Example: baseURI "file:/x/pruefungen/sub/b.xml" and "../c.xml" give
				// "file:/x/pruefungen/c.xml"; base "pruefungen/main.xml" yields the segment
				// "/pruefungen/", so the cut gives "/pruefungen/c.xml". The URI must contain that
				// segment, since indexOf otherwise returns -1 and substring throws.
				String classpathBaseURIPath = SLASH + FilenameUtils.getPathNoEndSeparator(classpathBaseURI) + SLASH;
				resolvedSystemURI =
					normalizedSystemId.substring(normalizedSystemId.indexOf(classpathBaseURIPath));
			} else {
				// aufloesen
				resolvedSystemURI = new URI(classpathBaseURI).resolve(systemURI).toString();
			}
		} catch (URISyntaxException e) {
			throw new SAXException("Fehler beim Verarbeiten der XInclude-Pfadinformationen", e);
		}

		String resolvedSystemId = resolvedSystemURI;
		if (resolvedSystemId.startsWith(SLASH)) {
			// Stripping the leading slash gives the relative form that
			// ClassLoader.getResourceAsStream expects.
			resolvedSystemId = resolvedSystemId.substring(1);
		}

		return resolvedSystemId;

	}

	@Override
	public Source resolve(ResourceRequest request) {
		return null;
	}

}
