/*
 * Turns a ParamWertelistenList into a WertelistenList through WertelistenListAdapter and caches
 * the result per parameter object. A later call with the same key returns the cached instance
 * instead of unmarshalling again.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.WertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.WertelistenListAdapter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Parameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mapping von {@link ParamWertelistenList} nach {@link WertelistenList}.
 *
 * @param <T> Internes Modell.
 */
public class WertelisteConverter<T> implements Converter<T> {

	private final WertelistenListAdapter wertelistenListAdapter = new WertelistenListAdapter();

	/**
	 * Lookups rely on the Parameter's equals and hashCode, and entries are never removed, so the
	 * cache grows with every distinct parameter.
	 */
	private final Map<Parameter, WertelistenList> wertelistenCache = new ConcurrentHashMap<>();

	@Override
	public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {
		final ParamWertelistenList wertelistenList = (ParamWertelistenList) fieldValue;

		// get and put are separate steps, so two threads that miss at the same time may both
		// unmarshal, and the later put replaces the earlier entry.
		WertelistenList result = wertelistenCache.get(wertelistenList);
		if (result == null) {
			try {
				result = wertelistenListAdapter.unmarshal(wertelistenList);
				wertelistenCache.put(wertelistenList, result);
			} catch (Exception e) {
				// Any failure becomes a ParserException that keeps the cause, including the
				// NullPointerException that ConcurrentHashMap throws when unmarshal returns null.
				throw new ParserException("Mapping von " + ParamWertelistenList.class.getSimpleName() + " fehlgeschlagen.", e);
			}
		}

		return result;
	}
}
