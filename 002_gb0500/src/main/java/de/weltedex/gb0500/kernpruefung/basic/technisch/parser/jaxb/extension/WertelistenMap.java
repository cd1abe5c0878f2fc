/*
 * Value lists by key, handed to the checks as their Map<String, List<String>> argument.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Wertelisten je Schluessel.
 */
public class WertelistenMap extends LinkedHashMap<String, List<String>> {

	private static final long serialVersionUID = 1L;
}
