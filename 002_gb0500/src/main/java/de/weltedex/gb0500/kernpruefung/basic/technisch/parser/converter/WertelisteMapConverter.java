/*
 * Converts a ParamWertelistenMap into a WertelistenMap with WertelistenMapAdapter and remembers
 * each result under its parameter. A repeated parameter then skips the adapter and gets the same
 * instance back.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.WertelistenMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.WertelistenMapAdapter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Parameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mapping von {@link ParamWertelistenMap} nach {@link WertelistenMap}.
 *
 * @param <T> Internes Modell.
 */
public class WertelisteMapConverter<T> implements Converter<T> {

	/**
	 * Keys are compared by the Parameter's equals and hashCode, and nothing is ever evicted, so
	 * every distinct map parameter stays cached.
	 */
	private final Map<Parameter, WertelistenMap> wertelistenCache = new ConcurrentHashMap<>();

	private final WertelistenMapAdapter wertelistenMapAdapter = new WertelistenMapAdapter();

	@Override
	public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {
		final ParamWertelistenMap wertelistenMap = (ParamWertelistenMap) fieldValue;

		// The lookup and the insert are not one atomic step, so concurrent misses can unmarshal
		// twice, and the last put wins.
		WertelistenMap result = wertelistenCache.get(wertelistenMap);
		if (result == null) {
			try {
				result = wertelistenMapAdapter.unmarshal(wertelistenMap);
				wertelistenCache.put(wertelistenMap, result);
			} catch (Exception e) {
				// Any failure is wrapped with its cause, including a null adapter result, which
				// makes put on the ConcurrentHashMap throw.
				throw new ParserException("Mapping von " + ParamWertelistenMap.class.getSimpleName() + " fehlgeschlagen.", e);
			}
		}

		return result;
	}
}
