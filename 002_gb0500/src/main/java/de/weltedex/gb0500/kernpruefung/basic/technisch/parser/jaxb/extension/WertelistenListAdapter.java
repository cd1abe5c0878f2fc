/*
 * Reads the values of a ParamWertelistenList into a WertelistenList. Only the reading direction is
 * used (by the Werteliste converters).
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenList;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class WertelistenListAdapter extends XmlAdapter<ParamWertelistenList, WertelistenList> {

	@Override
	public WertelistenList unmarshal(ParamWertelistenList parameter) {
		WertelistenList liste = new WertelistenList();
		liste.addAll(parameter.getWert());
		return liste;
	}

	@Override
	public ParamWertelistenList marshal(WertelistenList liste) {
		throw new UnsupportedOperationException("Wertelisten werden nur gelesen");
	}
}
