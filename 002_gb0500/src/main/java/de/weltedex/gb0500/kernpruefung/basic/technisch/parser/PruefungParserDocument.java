/*
 * Turns a set of check descriptions into field checkers for one XML record. The constructor
 * registers the XPath namespaces on the inherited xPathParser. getFeldpruefungen converts the DOM
 * document into an XdmNode once, then walks the descriptions. For each field check it evaluates
 * the check's path against that node and hands every hit to the inherited
 * createFeldPruefungForFeld. Field objects come from an XmlFeldFactory over the same xPathParser.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.kernpruefung.basic.technisch.configuration.PruefungClassesCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.XmlFeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.IFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.AbstractFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsmenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.FeldPruefer;

import jakarta.xml.bind.JAXBElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;

import org.w3c.dom.Document;

/**
 * Implementierung für den Parser der Beschreibung der Pruefungen
 * mit XML Datensatzverarbeitung.
 *
 */
public final class PruefungParserDocument extends PruefungParser<XdmItem> {

  /**
   * Constructor
   *
   * @param namespaces Namespace-Definitionen für XPath
   * @param pruefungClassesCache Cache der die Klassen der Pruefungen und Funktionen enthaelt
   */
  public PruefungParserDocument(final Map<String,String> namespaces, final PruefungClassesCache pruefungClassesCache) {
    super(pruefungClassesCache);
    // The super constructor runs first, so xPathParser exists here. Namespaces must be declared
    // before any path is evaluated, otherwise prefixes in the check paths have no binding.
    this.xPathParser.declareNamespaces(namespaces);
  }

  @Override
  protected FeldFactory<XdmItem> getFeldFactory() {
    // A new factory is built on every call over the shared xPathParser.
    return new XmlFeldFactory(xPathParser);
  }

  public List<FeldPruefer> getFeldpruefungen(final Document datensatz, final Pruefungsmenge pruefungBlueprint) throws ParserException {
    // The DOM is converted once per call, and every check's path is then evaluated against this
    // same node.
    XdmNode datensatzNode = this.xPathParser.getDocument(datensatz);

    List<FeldPruefer> feldPruefungenDatensatz = new ArrayList<>();
    // One cache is shared by all checker creations for this document.
    FeldCache<XdmItem> datensatzContext = new FeldCache<>();

    for (JAXBElement<?> pruefungsanteil : pruefungBlueprint.getAbstractFeldpruefungOrAbstractBausteinpruefungen()) {
      // Only field checks are accepted. Any other entry aborts the whole call with a
      // ParserException, and the list built so far is discarded.
      if (pruefungsanteil.getValue() instanceof AbstractFeldpruefung) {
        addFeldpruefung(feldPruefungenDatensatz, datensatzNode, (IFeldpruefung) pruefungsanteil.getValue(), datensatzContext);
      } else {
        throw new ParserException("Fuer den Pruefungsanteil konnte keine Feldpruefung eingelesen werden: " + pruefungsanteil.getValue());
      }
    }

    return feldPruefungenDatensatz;
  }

  /**
   * Fuegt eine (oder mehrere) Feldpruefungen hinzu.
   *
   * @param feldPruefungenDatensatz Liste, der die Feldpruefungen hinzugefuegt werden
   * @param datensatzNode XdmNode für den zu prüfenden Datensatz
   * @param feldpruefung Blueprint fuer die durchzufuehrende(n) Feldpruefung(en)
   * @param datensatzContext Datencontext ('Datenhaltung') innerhalb der Pruefungen auf dem Datensatz
   */
  private void addFeldpruefung(
      final List<FeldPruefer> feldPruefungenDatensatz,
      final XdmNode datensatzNode,
      final IFeldpruefung feldpruefung,
      final FeldCache<XdmItem> datensatzContext
  ) {
    final String pfadFeldPruefung = feldpruefung.getPfad();
    // The result holds every item the path selects. An empty result leaves the loop without adding
    // a checker.
    final XdmValue feldItems = this.xPathParser.getItems(datensatzNode, pfadFeldPruefung);
    // The index starts at 1 for each check. Each call returns the value for the next matched item,
    // so numbering runs on across all hits of this path.
    int index = 1;
    for (Iterator it = feldItems.iterator(); it.hasNext(); ) {
      // The iterator is raw, so each element is cast back to XdmItem.
      XdmItem feldItem = (XdmItem) it.next();
      index = this.createFeldPruefungForFeld(feldPruefungenDatensatz, feldpruefung, datensatzContext, feldItem, pfadFeldPruefung, index);
    }
  }

}
