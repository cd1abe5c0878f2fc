/*
 * Turns the Pruefungsfehlernummern element into a FehlernummerMap keyed by pruefungseinheitRef, and
 * back.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Fehlernummer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsfehlernummern;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class FehlernummerMapAdapter extends XmlAdapter<Pruefungsfehlernummern, FehlernummerMap> {

	@Override
	public FehlernummerMap unmarshal(Pruefungsfehlernummern fehlernummern) {
		FehlernummerMap map = new FehlernummerMap();
		for (Fehlernummer fehlernummer : fehlernummern.getFehlernummer()) {
			// The key is read from each entry's own pruefungseinheitRef, so the map can be looked
			// up by the id of a Pruefungseinheit. What happens when two entries share a ref is
			// left to the put of AbstractFehlernummerMap.
			map.put(fehlernummer.getPruefungseinheitRef(), fehlernummer);
		}
		return map;
	}

	@Override
	public Pruefungsfehlernummern marshal(FehlernummerMap map) {
		Pruefungsfehlernummern fehlernummern = new Pruefungsfehlernummern();
		// Only the values are written back, in the iteration order of getMapFehler. The keys need
		// no separate element because every Fehlernummer still carries its pruefungseinheitRef.
		fehlernummern.getFehlernummer().addAll(map.getMapFehler().values());
		return fehlernummern;
	}
}
