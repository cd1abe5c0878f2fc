/*
 * Baustein node for a RepeatableBaustein tag that adds the integers countIndex and countLength to
 * the common prefix and occurrence bounds.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

/**
 * Diese Klasse repräsentiert ein Repeatable Bausteinelement in der Datensatzbeschreibung.
 */
public class RepeatableBaustein extends AbstractBausteinBeschreibungNode {

  private final int countIndex;
  private final int countLength;

  RepeatableBaustein(final StartElement startElement, InnerBeschreibungNode parent) {
    super(startElement, parent);

    // Both are required: a missing attribute throws NullPointerException, and "*" or other
    // non-numeric text throws NumberFormatException.
    countIndex = AttributeUtil.getInt(startElement, "countIndex");
    countLength = AttributeUtil.getInt(startElement, "countLength");
  }

  public int getCountIndex() {
    return countIndex;
  }

  public int getCountLength() {
    return countLength;
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    nodeVisitor.visit(this);
  }
}
