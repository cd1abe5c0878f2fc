/*
 * A value list of a check definition, handed to the checks as their List<String> argument.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import java.util.ArrayList;

/**
 * Werteliste.
 */
public class WertelistenList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;
}
