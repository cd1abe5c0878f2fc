/*
 * Joins the value lists of a ParamMultiWertelistenList, in their order, into one WertelistenList.
 * Only the reading direction is used (by MultiWertelisteConverter).
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamMultiWertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.WertelistenListWrapper;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class MultiWertelistenListAdapter extends XmlAdapter<ParamMultiWertelistenList, WertelistenList> {

	@Override
	public WertelistenList unmarshal(ParamMultiWertelistenList parameter) {
		WertelistenList liste = new WertelistenList();
		for (WertelistenListWrapper werteliste : parameter.getWertelistenListe()) {
			liste.addAll(werteliste.getWert());
		}
		return liste;
	}

	@Override
	public ParamMultiWertelistenList marshal(WertelistenList liste) {
		throw new UnsupportedOperationException("Wertelisten werden nur gelesen");
	}
}
