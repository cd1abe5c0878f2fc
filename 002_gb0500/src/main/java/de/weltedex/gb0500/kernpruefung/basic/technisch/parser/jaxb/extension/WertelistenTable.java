/*
 * Value lists by two keys, handed to the checks as their Map<String, Map<String, List<String>>>
 * argument.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wertelisten je Tabellen- und Zeilenschluessel.
 */
public class WertelistenTable extends LinkedHashMap<String, Map<String, List<String>>> {

	private static final long serialVersionUID = 1L;
}
