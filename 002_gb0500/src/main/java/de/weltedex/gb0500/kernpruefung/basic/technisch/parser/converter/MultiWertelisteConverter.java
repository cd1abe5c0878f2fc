/*
 * Turns a multi-value-list parameter into a WertelistenList through MultiWertelistenListAdapter
 * and keeps the result per parameter object. As a result, each definition is normally unmarshalled
 * once per converter instance, and element and context are never used.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.MultiWertelistenListAdapter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.WertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamMultiWertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Parameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ermittelt für eine MultiWerteListe die zugehörigen Werte.
 * @param <T> Ausgangsmodell mit welchem XPATH durchgeführt wird.
 */
public class MultiWertelisteConverter<T> implements Converter<T> {

    private final MultiWertelistenListAdapter multiWertelistenAdapter = new MultiWertelistenListAdapter();
    /**
     * Keyed by the parameter object itself, so hits depend on its equals and hashCode; entries are
     * never removed.
     */
    private final Map<Parameter, WertelistenList> multiWertelistenCache = new ConcurrentHashMap<>();

    @Override
    public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {
        // A null fieldValue passes the cast but fails at the cache lookup, because
        // ConcurrentHashMap rejects null keys.
        ParamMultiWertelistenList wertelistenContainer = (ParamMultiWertelistenList) fieldValue;

        // wir implementieren einfaches Caching
        WertelistenList unmarshalledMultiList = multiWertelistenCache.get(wertelistenContainer);
        if (unmarshalledMultiList == null) {
            // The lookup and the insert are separate steps, so concurrent first calls may each
            // unmarshal, and the last put is kept.
            try {
                unmarshalledMultiList = multiWertelistenAdapter.unmarshal(wertelistenContainer);
                // A null unmarshal result makes put throw NullPointerException, which the catch
                // below turns into ParserException.
                multiWertelistenCache.put(wertelistenContainer, unmarshalledMultiList);
            } catch (Exception e) {
                // Every failure, checked or unchecked, is wrapped with its cause.
                throw new ParserException("Mapping von " + ParamMultiWertelistenList.class.getSimpleName() + " fehlgeschlagen.", e);
            }
        }

        return unmarshalledMultiList;
    }
}
