/*
 * Evaluates XPath expressions through one Saxon processor and its compiler against XDM items
 * wrapped from DOM documents. A caller wraps a DOM with getDocument and declares namespace
 * prefixes with declareNamespaces. It then asks either for an expression's full result (getItems,
 * getAtMostOneItem) or, for expressions that yield atomic values, for a node found among the
 * operands of the compiled expression tree (getAtMostOneItemFromAtomicXpath). The compiler is
 * shared by all calls, so its namespace declarations affect every later compilation. Evaluation
 * failures are logged at SEVERE and rethrown as ParserException naming the expression.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.cache.XPathKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.saxon.expr.Expression;
import net.sf.saxon.expr.Operand;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ErrorReporter;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XPathCompiler;
import net.sf.saxon.s9api.XPathExecutable;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.s9api.XmlProcessingError;
import net.sf.saxon.sxpath.XPathDynamicContext;
import net.sf.saxon.sxpath.XPathExpression;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.type.ItemType;
import net.sf.saxon.type.Type;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;

public class XPathParser {
    private static final Logger LOGGER = Logger.getLogger(XPathParser.class.getName());
    private static final String XPATH_ERROR_MESSAGE = "Xpath konnte nicht gelesen werden: ";
    private final Processor proc = new Processor(false);

    private final XPathCompiler xpathCompiler;

    /**
     * Interne Verwaltung der benötigten XPath-Parser-Objekte.
     */
    public XPathParser() {
        // Fehler der Verarbeitung werden ueber den eigenen Reporter protokolliert
        proc.getUnderlyingConfiguration().setErrorReporterFactory(c -> new LoggingErrorReporter());

        xpathCompiler = proc.newXPathCompiler();
        // With caching on, the compiler keeps compiled expressions, so getItems and
        // getItemsFromXpath can reuse the compiled form when the same expression text recurs, even
        // though both compile on every call.
        xpathCompiler.setCaching(true);

    }

    public XdmNode getDocument(Document doc) {
        // A new document builder is made from the shared processor on each call; the returned node
        // is meant as the doc start item for the evaluation methods.
        return proc.newDocumentBuilder().wrap(doc);
    }

    /**
     * Keys are prefixes and values are namespace URIs; this must run before any expression using
     * these prefixes is compiled.
     */
    public void declareNamespaces(Map<String, String> namespaces) {
        for (Map.Entry<String, String> ns : namespaces.entrySet()) {
            xpathCompiler.declareNamespace(ns.getKey(), ns.getValue());
        }
    }

    /**
     * Liefert eine Liste von XdmItem Objekten zurück.
     *
     * @param doc    Datensatz
     * @param xpath  XPath Ausdruck
     * @return Anzahl der XdmItems als Liste (evtl. Dokument, evtl. Wertknoten)
     */
    public XdmValue getItems(XdmItem doc, String xpath) throws ParserException {
        try {
            // Compiles the expression, or takes it from the compiler cache, and evaluates it with
            // doc as context item; the whole result sequence is returned, possibly empty.
            return xpathCompiler.evaluate(xpath, doc);
        } catch (SaxonApiException e) {
            String msg = XPATH_ERROR_MESSAGE + xpath;
            LOGGER.log(Level.SEVERE, msg, e);
            throw new ParserException(msg, e);
        }
    }

    public List<XdmItem> getItemsFromXpath(XdmItem doc, String xpath) throws ParserException {
        try {
            // Going from the s9api executable down to the underlying expression exposes the
            // compiled expression tree, which the walk below needs.
            XPathExecutable compiledXpath = xpathCompiler.compile(xpath);
            XPathExpression underlyingExpression = compiledXpath.getUnderlyingExpression();
            XPathDynamicContext dynamicContext = underlyingExpression.createDynamicContext(doc.getUnderlyingValue());
            XPathContext context = dynamicContext.getXPathContextObject();

            Expression expression = underlyingExpression.getInternalExpression();
            // Only the operands of the top expression are walked, never the top expression itself,
            // so for a comparison the result is the compared nodes, not the boolean.
            return getItemsFromXpath(expression.operands(), context, xpath);
        } catch (SaxonApiException | XPathException e) {
            String msg = XPATH_ERROR_MESSAGE + xpath;
            LOGGER.log(Level.SEVERE, msg, e);
            throw new ParserException(msg, e);
        }
    }


    /**
     * Liefert maximal ein Item (Objekt XdmItem) zurück. Bei Konflikt (mehr als ein Item) wird eine ParserException geworfen.
     *
     * @param doc  Ausgangspunkt für XPath (Item)
     * @param xpath XPath
     * @return Item (XdmItem) oder null
     */
    public XdmItem getAtMostOneItem(XdmItem doc, String xpath, FeldCache<XdmItem> datensatzContext) throws ParserException {

        // The cache belongs to the passed FeldCache and is keyed by expression text and start
        // item, so entries live only as long as that record context.
        Map<XPathKey<XdmItem>, XdmItem> itemByXPathCache = datensatzContext.getItemByXPathCache();
        XPathKey<XdmItem> key = new XPathKey<>(xpath, doc);
        XdmItem xdmItem = itemByXPathCache.get(key);
        if (xdmItem == null) {
            XdmValue xdmValue = getItems(doc, xpath);

            // Only a single result is cached; an empty result returns null without caching, so it
            // is evaluated again on every later call with the same key.
            if (xdmValue.size() == 1) {
                xdmItem = xdmValue.itemAt(0);
                if (LOGGER.isLoggable(Level.FINE)) {
                    String msgCRLF = String.format("Item gefunden: %s; Ausgangsbasis: %s, XPath: %s", xdmItem, doc, xpath);
                    // Line breaks and tabs are removed so that the serialized item and start node
                    // fit on one log line.
                    String msgTab = StringUtils.remove(msgCRLF, "\n");
                    String msg = StringUtils.remove(msgTab, "\t");
                    LOGGER.fine(msg);
                }
                itemByXPathCache.put(key, xdmItem);
            } else if (xdmValue.size() == 0) {
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(Level.FINE, String.format("Kein Item gefunden; Ausgangsbasis: %s, XPath: %s", doc, xpath));
                }
            } else {
                // More than one result is an error here, whereas getAtMostOneItemFromAtomicXpath
                // keeps the first.
                throw new ParserException(
                        "Es wurde maximal ein Item erwartet, aber es wurden folgende Items gefunden: " + xdmValue.toString());
            }
        } else if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.log(Level.FINE, String.format("Item aus Cache geladen: %s; Ausgangsbasis: %s, XPath: %s", xdmItem, doc, xpath));
        }

        return xdmItem;
    }

    /**
     * Liefert ein Item (Objekt XdmItem) zurück. Bei Konflikt (mehr als ein Item) wird das erste Item zurückgeliefert,
     * ohne Item wird eine ParserException geworfen.
     *
     * @param doc  Ausgangspunkt für XPath (Item)
     * @param xpath XPath
     * @return Item (XdmItem)
     */
    public XdmItem getAtMostOneItemFromAtomicXpath(XdmItem doc, String xpath) throws ParserException {
        // The items come from the operand walk, so they are nodes used inside the expression, not
        // its value.
        List<XdmItem> itemsFromXpath = getItemsFromXpath(doc, xpath);
        if (itemsFromXpath.isEmpty()) {
            throw new ParserException("Es wurde mindestens ein Item im XPath-Ausdruck erwartet, aber es wurde kein Item gefunden. XPath: " + xpath);
        }
        if (itemsFromXpath.size() > 1) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.info(String.format("Es wurde exakt ein Item im XPath-Ausdruck erwartet, aber es wurden folgende Items gefunden: %s; " +
                        "XPath: %s. Es wird nur der erste XPath-Ausdruck verwendet. Die weiteren Felder werden bzgl. Folgefehler nicht beachtet.",
                        Arrays.toString(itemsFromXpath.toArray()), xpath));
            }
        }
        // Only the first node is returned; with more than one, the others are merely logged at
        // INFO.
        return itemsFromXpath.get(0);
    }

    /**
     * Walks operands depth first. An operand whose static type is a node type or the generic item
     * type is evaluated once against the context. If that value is a node, it is wrapped and
     * added, and this level returns at once, skipping its remaining operands. Any other operand,
     * including one that yields no value, is searched through its own operands, and everything
     * found is appended. For a comparison of two paths that each yield a node, only the first
     * path's node is returned.
     */
    private List<XdmItem> getItemsFromXpath(Iterable<Operand> checkedOperands, XPathContext context, String xpath) throws XPathException {
        List<XdmItem> items = new ArrayList<>();
        for (Operand o : checkedOperands) {
            Expression childExpression = o.getChildExpression();
            ItemType itemType = childExpression.getItemType();
            if (Type.isNodeType(itemType) || Type.ITEM_TYPE.equals(itemType)) {

                Item evaluatedItem = childExpression.evaluateItem(context);
                if (evaluatedItem instanceof NodeInfo) {
                    XdmValue wrappedValue = XdmValue.wrap(evaluatedItem);
                    if (wrappedValue instanceof XdmItem) {
                        XdmItem xdmItem = (XdmItem) wrappedValue;
                        items.add(xdmItem);
                        if (LOGGER.isLoggable(Level.FINE)) {
                            LOGGER.log(Level.FINE, String.format("Item aus Xpath-Ausdruck extrahiert: '%s' - %s", xpath, wrappedValue));
                        }
                        return items;
                    }
                }
            }

            items.addAll(getItemsFromXpath(childExpression.operands(), context, xpath));
        }
        return items;
    }

    /**
     * Installed through the error reporter factory in the constructor, so processor errors go to
     * this class's logger; only the cause is logged, under a fixed message.
     */
    private static class LoggingErrorReporter implements ErrorReporter {
        private static final String ERROR_MESSAGE = "Fehler bei Zuweisung der Pruefung";

        @Override
        public void report(XmlProcessingError error) {
            XPathParser.LOGGER.log(Level.SEVERE, ERROR_MESSAGE, error.getCause());
        }
    }
}
