/*
 * Holds lookup state shared by the XPath parser and the Feld factories: resolved items by
 * XPathKey, and one Feld per record element.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.cache.XPathKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hilfsklasse, die {@link XPathKey}s mit Referenzen auf Elemente des
 * Datensatzes verknüpft. Zusätzlich verknüpft ein {@link FeldCache} Objekte des
 * Datensatzes mit einer {@link Feld}-Instanz, sodass zwei Feld-Objekte mit
 * identischer Kennung trotzdem eine unterschiedliche Feld-Instanz besitzen.
 * So kann später eindeutig einem gelesenen Feld ein Wert zugeordnet werden
 * in der Tabelle Feldkennungen und Feldwerte.
 *
 */
public class FeldCache<K> {

    /**
     * Hält die Verknüpfung zwischen {@link XPathKey} und einer Referenz auf ein
     * Element des Datensatzes
     */
    private final Map<XPathKey<K>, K> itemByXPathCache;
    /**
     * Keyed by record element; the factories look here before creating a Feld, so an element
     * already seen gets back the same Feld instance.
     */
    private final Map<K, Feld> feldIndex;

    public FeldCache() {
        // ConcurrentHashMap allows concurrent access but rejects null keys and values, so callers
        // must check for null before get or put.
        this(new ConcurrentHashMap<>());
    }

    /**
     * @param feldIndex die Verknuepfung der Elemente des Datensatzes mit ihrer Feld-Instanz; fuer
     *            Elemente, die wie die des Fix-Datensatzes schon bei gleichem Inhalt gleich sind,
     *            eine {@link java.util.IdentityHashMap}
     */
    public FeldCache(final Map<K, Feld> feldIndex) {
        itemByXPathCache = new ConcurrentHashMap<>();
        this.feldIndex = feldIndex;
    }

    public Map<K, Feld> getFeldIndex() {
        return feldIndex;
    }

    public Map<XPathKey<K>, K> getItemByXPathCache() {
        return itemByXPathCache;
    }
}
