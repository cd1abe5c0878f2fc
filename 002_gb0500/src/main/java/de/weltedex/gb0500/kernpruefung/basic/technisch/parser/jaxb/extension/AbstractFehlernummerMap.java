/*
 * Stores fehler entries of one AbstractFehlernummer subtype, keyed by pruefungseinheitRef, in a
 * LinkedHashMap, so iteration follows first insertion; put replaces an entry with the same key and
 * returns the old one, or null.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.AbstractFehlernummer;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractFehlernummerMap<T extends AbstractFehlernummer> {

	private Map<String, T> mapFehler = new LinkedHashMap<String, T>();

	public Map<String, T> getMapFehler() {
		return mapFehler;
	}

	public T put(String pruefungseinheitRef, T fehler) {
		return mapFehler.put(pruefungseinheitRef, fehler);
	}

	public void setMapFehler(Map<String, T> mapFehler) {
		this.mapFehler = mapFehler;
	}

	public AbstractFehlernummer getFehler(String pruefungseinheitRef) {
		return mapFehler.get(pruefungseinheitRef);
	}

}
