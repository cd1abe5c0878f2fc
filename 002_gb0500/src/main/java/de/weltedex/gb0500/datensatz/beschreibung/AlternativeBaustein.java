/*
 * Baustein node for an AlternativeBaustein tag that adds the integers altIndex and altLength to
 * the common prefix and occurrence bounds.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

/**
 * Diese Klasse repräsentiert ein Alternative Bausteinelement in der Datensatzbeschreibung.
 */
public class AlternativeBaustein extends AbstractBausteinBeschreibungNode {

  private final int altIndex;
  private final int altLength;

  AlternativeBaustein(final StartElement startElement, InnerBeschreibungNode parent) {
    super(startElement, parent);

    // Both default to 1 when absent, and "*" yields Integer.MAX_VALUE through
    // AttributeUtil.getInt.
    altIndex = AttributeUtil.getInt(startElement, "altIndex", 1);
    altLength = AttributeUtil.getInt(startElement, "altLength", 1);
  }

  public int getAltIndex() {
    return altIndex;
  }

  public int getAltLength() {
    return altLength;
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    nodeVisitor.visit(this);
  }
}
