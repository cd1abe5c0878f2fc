/*
 * Leaf node for a DelimitedFeld tag. It stores the delimiter text, a list of names from a
 * comma-separated attribute, and its parent, and it dispatches to the visitor's DelimitedFeld
 * overload.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.events.StartElement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Diese Klasse repräsentiert ein Delimited Feld in der Datensatzbeschreibung.
 */
public class DelimitedFeld implements OuterBeschreibungNode {

  private final String delimiter;
  private final List<String> names;
  private final InnerBeschreibungNode parent;

  DelimitedFeld(final StartElement startElement, final InnerBeschreibungNode parent) {
    // delimiter and names are both required attributes.
    delimiter = AttributeUtil.getString(startElement, "delimiter");
    // Split on every comma without trimming: "a,b,c" gives [a, b, c], "a, b" keeps " b" with its
    // space, and "a,b," drops the trailing empty entry. The list is fixed-size, and getNames wraps
    // it read-only.
    names = Arrays.asList(AttributeUtil.getString(startElement, "names").split(","));
    this.parent = parent;
  }

  @Override
  public InnerBeschreibungNode getParent() {
    if (parent instanceof IncludeNode) {
      return parent.getParent();
    } else {
      return parent;
    }
  }

  public String getDelimiter() {
    return delimiter;
  }

  public List<String> getNames() {
    return Collections.unmodifiableList(names);
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    nodeVisitor.visit(this);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toStringExclude(this, "parent");
  }
}
