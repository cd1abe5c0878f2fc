/*
 * Baustein node holding only the common prefix, occurrence bounds and children; its visit does
 * nothing, so a visitor passed to it is never called.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

/**
 * Diese Klasse repräsentiert einen Repeatable Container in der Datensatzbeschreibung.
 */
public class RepeatableContainer extends AbstractBausteinBeschreibungNode {

  RepeatableContainer(final StartElement startElement, InnerBeschreibungNode parent) {
    super(startElement, parent);
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    // Nichts zu tun
  }
}
