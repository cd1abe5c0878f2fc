/*
 * Baustein node for a FixBaustein tag with only the common prefix, occurrence bounds and children,
 * dispatching to the visitor's FixBaustein overload.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

/**
 * Diese Klasse repräsentiert ein Fix Bausteinelement in der Datensatzbeschreibung.
 */
public class FixBaustein extends AbstractBausteinBeschreibungNode {

  FixBaustein(final StartElement startElement, InnerBeschreibungNode parent) {
    super(startElement, parent);
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    nodeVisitor.visit(this);
  }
}
