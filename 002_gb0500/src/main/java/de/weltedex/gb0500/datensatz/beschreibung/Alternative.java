/*
 * Inner node for an Alternative tag. It keeps the alt attribute and its parent, collects children
 * through the inherited building, and dispatches to the visitor's Alternative overload.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Diese Klasse repräsentiert ein Alternative Element in der Datensatzbeschreibung.
 */
public class Alternative extends AbstractBeschreibungNode {

  private static final String ALT_ATTRIBUTE = "alt";

  private final String alt;
  private final InnerBeschreibungNode parent;

  Alternative(final StartElement startElement, InnerBeschreibungNode parent) {
    // alt is required; without it AttributeUtil.getString throws NullPointerException.
    alt = AttributeUtil.getString(startElement, ALT_ATTRIBUTE);
    this.parent = parent;
  }

  @Override
  public InnerBeschreibungNode getParent() {
    // An IncludeNode parent is skipped, so nodes from included files report the element holding
    // the include.
    if (parent instanceof IncludeNode) {
      return parent.getParent();
    } else {
      return parent;
    }
  }

  public String getAlt() {
    return alt;
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    nodeVisitor.visit(this);
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append(ALT_ATTRIBUTE, alt)
        .toString();
  }
}
