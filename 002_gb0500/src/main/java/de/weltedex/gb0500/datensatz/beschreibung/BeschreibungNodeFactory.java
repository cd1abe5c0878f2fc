/*
 * Maps the local name of a start element to a new node bound to the given parent, and each node's
 * constructor reads its own attributes. Names outside the switch produce an EmptyNode, which
 * callers drop instead of adding to the tree.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

/**
 * Diese Factory erzeugt aus einem StartElement in der Datensatzbeschreibung ein zugehöriges {@link BeschreibungNode}.
 */
final class BeschreibungNodeFactory {

  private BeschreibungNodeFactory() {
  }

  static BeschreibungNode create(final StartElement startElement, final InnerBeschreibungNode parent) {
    final BeschreibungNode node;

    // Matching is case-sensitive and uses only the local name, so a namespace prefix does not
    // change the result.
    switch (startElement.getName().getLocalPart()) {
      case "FixFeld":
        node = new FixFeld(startElement, parent);
        break;
      case "DelimitedFeld":
        node = new DelimitedFeld(startElement, parent);
        break;
      case "AlternativeBaustein":
        node = new AlternativeBaustein(startElement, parent);
        break;
      case "Alternative":
        node = new Alternative(startElement, parent);
        break;
      case "FixBaustein":
        node = new FixBaustein(startElement, parent);
        break;
      case "RepeatableBaustein":
        node = new RepeatableBaustein(startElement, parent);
        break;
      case "RepeatableFields":
        node = new RepeatableFields(startElement, parent);
        break;
      // IncludeNode reads no attributes here; AbstractBeschreibungNode sets its href and child
      // list right after creation.
      case "include":
        node = new IncludeNode(parent);
        break;
      default:
        node = new EmptyNode();
        break;
    }

    return node;
  }

  /**
   * Stands for unknown tags so that create always returns an object: it has no parent and its
   * visit does nothing.
   */
  static class EmptyNode implements BeschreibungNode {

    @Override
    public InnerBeschreibungNode getParent() {
      return null;
    }

    @Override
    public void visit(BeschreibungNodeVisitor nodeVisitor) {
    }
  }
}
