/*
 * String-keyed map that parser steps use to share values such as the record type or the unparsed
 * rest of an input document. The accessors are thin wrappers over HashMap get and put, so the
 * usual map rules apply: a later put replaces the earlier value, and null keys and values are
 * allowed.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.datenaufbereitung.xmlparser.domain;

import java.util.HashMap;

/**
 * Wrapper Klasse, um auf Werte zuzugreifen, welche vom Parser erzeugt wurden
 */
public class ParserProperties extends HashMap<String, Object> {

	/**
	 * Konstante, um auf den Datensatztyp zuzugreifen
	 */
	public static final String ATTR_DATENSATZTYP = "datensatztyp"; //$NON-NLS-1$

	/**
	 * Konstante zum speichern des nicht verarbeiteten Teil einer inXml Datei
	 */
	public static final String ELEMENT_REMAINING_UNPARSED = "remainingUnparsed"; //$NON-NLS-1$

	private static final long serialVersionUID = -8451507738002605525L;

	/**
	 * Liefert den Wert zum <code>propertyName</code>.
	 *
	 * @param propertyName name der property
	 * @return wert zur property
	 */
	public Object getProperty(String propertyName) {
		// Returns null both for a missing key and for a key stored with a null value.
		return get(propertyName);
	}

	/**
	 * Liefert den Wert zum <code>propertyName</code>
	 *
	 * @param <T> Datentyp, auf dem der Wert gecasted werden soll
	 * @param propertyName name der property
	 * @param returnType datentyp, auf den gecasted werden soll
	 * @return wert zum <code>propertyName</code>, ggf. null.
	 */
	public <T> T getProperty(	String propertyName,
														Class<T> returnType) {

		Object property = getProperty(propertyName);
		try {
			// Class.cast accepts null. A value of another type gives null through the catch below
			// instead of an exception, so callers cannot tell a wrong type from a missing key.
			return returnType.cast(property);
		} catch (ClassCastException e) {
			return null;
		}
	}

	/**
	 * Setzt einen Wert zum Schlüssel
	 *
	 * @param propertyName schluessel
	 * @param object wert
	 */
	public void setProperty(String propertyName,
													Object object) {
		put(propertyName, object);
	}
}
