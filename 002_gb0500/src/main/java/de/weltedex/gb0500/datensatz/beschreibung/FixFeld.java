/*
 * Leaf node for a FixFeld tag. It holds a length, name and Type, each read from the tag with a
 * default, and it dispatches to the visitor's FixFeld overload.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import de.weltedex.gb0500.datensatz.Type;

import javax.xml.stream.events.StartElement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Diese Klasse repräsentiert ein Fix Feld in der Datensatzbeschreibung.
 */
public class FixFeld implements OuterBeschreibungNode {

  private final int length;
  private final String name;
  private final Type type;
  private final InnerBeschreibungNode parent;

  FixFeld(final StartElement startElement, final InnerBeschreibungNode parent) {
    // Absent attributes give length 0, an empty name and the Type that Type.byName returns for
    // "alphanumeric"; a length of "*" becomes Integer.MAX_VALUE.
    length = AttributeUtil.getInt(startElement, "length", 0);
    name = AttributeUtil.getString(startElement, "name", "");
    type = Type.byName(AttributeUtil.getString(startElement, "type", "alphanumeric"));
    this.parent = parent;
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    nodeVisitor.visit(this);
  }

  public int getLength() {
    return length;
  }

  public String getName() {
    return name;
  }

  public Type getType() {
    return type;
  }

  @Override
  public InnerBeschreibungNode getParent() {
    // An IncludeNode parent is skipped, so fields from an included file report the element that
    // holds the include.
    if (parent instanceof IncludeNode) {
      return parent.getParent();
    } else {
      return parent;
    }
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toStringExclude(this, "parent");
  }
}
