/*
 * Reads a ParamWertelistenTable into a WertelistenTable: per Tabelle (outer key) its entries' values
 * under their schluessel (inner key). Only the reading direction is used (by
 * WertelisteTableConverter).
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenTable;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.WertelistenEintrag;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.WertelistenTabelle;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WertelistenTableAdapter extends XmlAdapter<ParamWertelistenTable, WertelistenTable> {

	@Override
	public WertelistenTable unmarshal(ParamWertelistenTable parameter) {
		WertelistenTable table = new WertelistenTable();
		for (WertelistenTabelle tabelle : parameter.getTabelle()) {
			// A new LinkedHashMap for each Tabelle keeps its rows in document order. For example,
			// a Tabelle "A" with entries "x" then "y" yields {x=..., y=...}.
			Map<String, List<String>> zeilen = new LinkedHashMap<>();
			for (WertelistenEintrag eintrag : tabelle.getEintrag()) {
				// The values are copied into a new ArrayList, so the table does not hold the JAXB
				// entry's own list. A schluessel repeated within one Tabelle replaces the earlier
				// values but keeps the first position.
				zeilen.put(eintrag.getSchluessel(), new ArrayList<>(eintrag.getWert()));
			}
			// A Tabelle schluessel that appears twice replaces the whole earlier row map.
			table.put(tabelle.getSchluessel(), zeilen);
		}
		return table;
	}

	@Override
	public ParamWertelistenTable marshal(WertelistenTable table) {
		// Marshalling is refused because the value lists are only ever read from the check
		// definition.
		throw new UnsupportedOperationException("Wertelisten werden nur gelesen");
	}
}
