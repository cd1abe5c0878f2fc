/*
 * Builds Feld objects from Saxon XDM items, found by evaluating a ParamFeld's field reference as
 * XPath against a context item. Results are cached in the FeldCache's feldIndex, keyed by the
 * item, so the same node yields the same Feld across checks. When the path yields an atomic value
 * instead of a node, createFeld resolves the underlying node with a second lookup and combines
 * both Feld objects through createFeldAtomic. createFeld and createFelder finish each Feld with
 * setAktuellenWert.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.XPathParser;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamFeld;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmValue;

public class XmlFeldFactory extends FeldFactory<XdmItem> {

    private static final String BEKANNTES_FELD_AUS_INDEX = "Bereits bekanntes Feld aus Feld-Index geladen: %s";
    private static final String KEIN_WERT_ERSTELLE_DUMMY_FELD = "Wert nicht vorhanden. Erstelle Dummy-Feld: %s";
    private static final Logger LOGGER = Logger.getLogger(XmlFeldFactory.class.getName());

    public XmlFeldFactory(XPathParser xPathParser) {
        super(xPathParser);
    }

    @Override
    public Feld createFeld(ParamFeld fieldValue, XdmItem contextItem, int index, FeldCache<XdmItem> datensatzContext) {
        String feldRef = fieldValue.getFeldRef();
        // datensatzContext is handed to the parser along with the path; a null result means the
        // path matched nothing.
        XdmItem feldItem = xPathParser.getAtMostOneItem(contextItem, feldRef, datensatzContext);
        Feld feld;
        if (feldItem == null) {
            // A missing item yields a value-less Feld, which is not stored in the index.
            feld = createFeldOhneWert(feldRef);
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format(KEIN_WERT_ERSTELLE_DUMMY_FELD, feld));
            }
        } else {
            // Dem Feld sind der Identifier und ein (atomarer) Wert zugeordnet. Zwei
            // Identische Felder können in unterschiedlichen Unterobjekten vorkommen.
            // Damit die Tiefe jedoch nicht in Feld gespiegelt werden muss, wird lediglich
            // das Feld, das als erstes gefunden wird bzw. bei den oberen Feldern steht,
            // in den Index gehangen und zurückgegeben.
            Map<XdmItem, Feld> feldIndex = datensatzContext.getFeldIndex();
            feld = feldIndex.get(feldItem);
            if (feld == null) {
                // getStringValue gives the item's text; for an atomic result that is the computed
                // value, such as a substring.
                feld = new Feld(feldRef, feldItem.getStringValue(), index);
                feldIndex.put(feldItem, feld);
            } else if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format(BEKANNTES_FELD_AUS_INDEX, feld));
            }
            // A node is not an atomic value, so true here means the path produced a computed value
            // rather than a reference to a node.
            boolean xpathFunctionUsed = feldItem.isAtomicValue();
            // Bei einer XPath-Funktion, die keinen Identifier zurückgibt, wie substring,
            // muss der Wert neu aufgelöst werden.
            if (xpathFunctionUsed) {
                // This second lookup is not given datensatzContext, and it may return null. In
                // that case createFeldGarantiertOhneXPathFunction returns a value-less Feld as
                // feldReferenz.
                XdmItem itemFromAtomicXpath = xPathParser.getAtMostOneItemFromAtomicXpath(contextItem, feldRef);
                Feld feldReferenz = createFeldGarantiertOhneXPathFunction(feldRef, itemFromAtomicXpath, index,
                        datensatzContext);
                // The Feld built above stays indexed under the atomic item, while feldReferenz is
                // indexed under the node it came from.
                feld = createFeldAtomic(feldReferenz, feld);
            }
        }
        setAktuellenWert(feld, fieldValue);
        return feld;
    }

    @Override
    public List<Feld> createFelder(ParamFeld fieldValue, XdmItem contextItem, int index,
            FeldCache<XdmItem> datensatzContext) {
        String feldRef = fieldValue.getFeldRef();
        // All matching items are fetched, without the datensatzContext that createFeld passes.
        // Each item becomes its own indexed Feld, all sharing the same index.
        XdmValue items = xPathParser.getItems(contextItem, feldRef);
        return StreamSupport.stream(items.spliterator(), false)
                .map(item -> {
                    Feld feld = createFeldGarantiertOhneXPathFunction(feldRef, item, index, datensatzContext);
                    setAktuellenWert(feld, fieldValue);
                    return feld;
                })
                .collect(Collectors.toList());
    }

    @Override
    public Feld createFeldGarantiertOhneXPathFunction(String kennung, XdmItem feldItem, int index,
            FeldCache<XdmItem> datensatzContext) {
        Feld feld;
        // Null can arrive from getAtMostOneItemFromAtomicXpath in createFeld. It must be handled
        // here because the ConcurrentHashMap index rejects null keys.
        if (feldItem == null) {
            feld = createFeldOhneWert(kennung);
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format(KEIN_WERT_ERSTELLE_DUMMY_FELD, feld));
            }
        } else {
            Map<XdmItem, Feld> feldIndex = datensatzContext.getFeldIndex();
            feld = feldIndex.get(feldItem);
            if (feld == null) {
                feld = new Feld(kennung, feldItem.getStringValue(), index);
                feldIndex.put(feldItem, feld);
            } else if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, String.format(BEKANNTES_FELD_AUS_INDEX, feld));
            }
        }
        return feld;
    }

}
