/*
 * Turns the PruefungsfehlernummernMitIndex element into a FehlernummerMitIndexMap keyed by
 * pruefungseinheitRef, and back.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.FehlernummerMitIndex;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.PruefungsfehlernummernMitIndex;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class FehlernummerMitIndexMapAdapter extends XmlAdapter<PruefungsfehlernummernMitIndex, FehlernummerMitIndexMap> {

	@Override
	public FehlernummerMitIndexMap unmarshal(PruefungsfehlernummernMitIndex fehlernummern) {
		// The map starts empty, so an element without FehlernummerMitIndex entries yields an empty
		// map rather than null.
		FehlernummerMitIndexMap map = new FehlernummerMitIndexMap();
		for (FehlernummerMitIndex fehlernummer : fehlernummern.getFehlernummerMitIndex()) {
			// Keyed like FehlernummerMapAdapter, by the entry's pruefungseinheitRef. How a ref
			// that appears twice is handled depends on the put of AbstractFehlernummerMap.
			map.put(fehlernummer.getPruefungseinheitRef(), fehlernummer);
		}
		return map;
	}

	@Override
	public PruefungsfehlernummernMitIndex marshal(FehlernummerMitIndexMap map) {
		PruefungsfehlernummernMitIndex fehlernummern = new PruefungsfehlernummernMitIndex();
		// Marshalling rebuilds the list from the map's values alone. Each FehlernummerMitIndex
		// carries its own ref, so no key is lost.
		fehlernummern.getFehlernummerMitIndex().addAll(map.getMapFehler().values());
		return fehlernummern;
	}
}
