/*
 * Builds a subtree of the description from a shared StAX event reader. BeschreibungNodeFactory
 * turns each start element into a node, which joins this node's child list. Inner nodes then
 * recursively consume the reader up to their own closing tag before control returns here.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * Diese abstrakte Klasse repräsentiert innere Knoten und somit auch Bausteine in der Datensatzbeschreibung.
 */
abstract class AbstractBeschreibungNode implements InnerBeschreibungNode {

  protected List<BeschreibungNode> beschreibungNodes = new LinkedList<>();

  @Override
  public void buildBeschreibung(final XMLEventReader xmlEventReader) throws XMLStreamException {
    while (xmlEventReader.hasNext()) {
      final var event = xmlEventReader.nextEvent();

      processStartElement(xmlEventReader, event);

      // Stops at an end tag whose local name equals the runtime class's simple name, e.g.
      // </FixBaustein> for a FixBaustein. End tags of nested inner nodes are consumed by their own
      // buildBeschreibung, so they cannot end this loop early.
      if (event.isEndElement() && this.getClass().getSimpleName()
          .equals(event.asEndElement().getName().getLocalPart())) {
        break;
      }
    }
  }

  protected void processStartElement(final XMLEventReader xmlEventReader, final XMLEvent event) throws
      XMLStreamException {
    if (event.isStartElement()) {
      final var foundNode = BeschreibungNodeFactory.create(event.asStartElement(), this);

      // An include gets this node's live child list and its href before its build runs, so
      // included nodes land among this node's children. The include itself and unknown tags are
      // not added.
      if (foundNode instanceof IncludeNode) {
        final var includeNode = (IncludeNode) foundNode;
        includeNode.setBeschreibungNodes(beschreibungNodes);
        includeNode.setPathOfIncludedFile(event.asStartElement().getAttributeByName(new QName("href")).getValue());
      } else if (!(foundNode instanceof BeschreibungNodeFactory.EmptyNode)) {
        beschreibungNodes.add(foundNode);
      }

      // The recursion runs before the next event is read here, so nested tags are attached to the
      // right node.
      if (foundNode instanceof InnerBeschreibungNode) {
        ((InnerBeschreibungNode) foundNode).buildBeschreibung(xmlEventReader);
      }
    }
  }

  @Override
  public List<BeschreibungNode> getBeschreibungNodes() {
    return Collections.unmodifiableList(beschreibungNodes);
  }
}
