/*
 * Converts a ParamWertelistenTable into a WertelistenTable with WertelistenTableAdapter and caches
 * each result under its parameter object. Later conversions of the same key return the stored
 * instance without calling the adapter.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.WertelistenTable;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.WertelistenTableAdapter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenTable;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Parameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mapping von {@link ParamWertelistenTable} nach {@link WertelistenTable}.
 *
 * @param <T> Internes Modell.
 */
public class WertelisteTableConverter<T> implements Converter<T> {

	private final WertelistenTableAdapter wertelistenTableAdapter = new WertelistenTableAdapter();

	/**
	 * Equality of keys follows the Parameter's equals and hashCode, and entries stay for the
	 * lifetime of the converter, so the map grows with each distinct table parameter.
	 */
	private final Map<Parameter, WertelistenTable> wertelistenCache = new ConcurrentHashMap<>();

	@Override
	public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {
		final ParamWertelistenTable wertelistenTable = (ParamWertelistenTable) fieldValue;

		// Checking and filling the cache happen separately, so two threads missing together may
		// both unmarshal, and the later put overwrites the first.
		WertelistenTable result = wertelistenCache.get(wertelistenTable);
		if (result == null) {
			try {
				result = wertelistenTableAdapter.unmarshal(wertelistenTable);
				wertelistenCache.put(wertelistenTable, result);
			} catch (Exception e) {
				// Every failure, including the NullPointerException from putting a null adapter
				// result, is turned into a ParserException with the original cause attached.
				throw new ParserException("Mapping von " + ParamWertelistenTable.class.getSimpleName() + " fehlgeschlagen.", e);
			}
		}

		return result;
	}
}
