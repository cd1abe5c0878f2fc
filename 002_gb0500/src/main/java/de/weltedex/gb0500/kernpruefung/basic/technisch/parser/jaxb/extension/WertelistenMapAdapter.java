/*
 * Reads the entries of a ParamWertelistenMap into a WertelistenMap: each Eintrag's values under its
 * schluessel. Only the reading direction is used (by WertelisteMapConverter).
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.WertelistenEintrag;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.ArrayList;

public class WertelistenMapAdapter extends XmlAdapter<ParamWertelistenMap, WertelistenMap> {

	@Override
	public WertelistenMap unmarshal(ParamWertelistenMap parameter) {
		WertelistenMap map = new WertelistenMap();
		for (WertelistenEintrag eintrag : parameter.getEintrag()) {
			map.put(eintrag.getSchluessel(), new ArrayList<>(eintrag.getWert()));
		}
		return map;
	}

	@Override
	public ParamWertelistenMap marshal(WertelistenMap map) {
		throw new UnsupportedOperationException("Wertelisten werden nur gelesen");
	}
}
