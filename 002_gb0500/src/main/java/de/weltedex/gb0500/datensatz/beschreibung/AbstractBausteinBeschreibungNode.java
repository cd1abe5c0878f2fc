/*
 * Shared base for the Baustein nodes. It reads prefix, minOccurrence and maxOccurrence from the
 * opening tag and keeps the parent given by the factory. It inherits the child list and recursive
 * building from AbstractBeschreibungNode.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Diese Klasse repräsentiert alle Bausteine.
 */
abstract class AbstractBausteinBeschreibungNode extends AbstractBeschreibungNode implements
    BausteinBeschreibungNode {

  private static final String PREFIX_ATTRIBUTE = "prefix";
  private static final String MIN_OCCURRENCE_ATTRIBUTE = "minOccurrence";
  private static final String MAX_OCCURRENCE_ATTRIBUTE = "maxOccurrence";

  private final String prefix;
  private final int minOccurrence;
  private final int maxOccurrence;
  private final InnerBeschreibungNode parent;

  AbstractBausteinBeschreibungNode(StartElement startElement, InnerBeschreibungNode parent) {
    // prefix is required; a missing attribute makes AttributeUtil.getString throw
    // NullPointerException.
    prefix = AttributeUtil.getString(startElement, PREFIX_ATTRIBUTE);
    // Both bounds default to 1 when absent, and "*" becomes Integer.MAX_VALUE.
    minOccurrence = AttributeUtil.getInt(startElement, MIN_OCCURRENCE_ATTRIBUTE, 1);
    maxOccurrence = AttributeUtil.getInt(startElement, MAX_OCCURRENCE_ATTRIBUTE, 1);
    this.parent = parent;
  }

  @Override
  public int getMinOccurrence() {
    return minOccurrence;
  }

  @Override
  public int getMaxOccurrence() {
    return maxOccurrence;
  }

  @Override
  public String getPrefix() {
    return prefix;
  }

  @Override
  public InnerBeschreibungNode getParent() {
    // Nodes read from an included file get the IncludeNode as parent; stepping over it returns the
    // element that holds the include tag.
    if (parent instanceof IncludeNode) {
      return parent.getParent();
    } else {
      return parent;
    }
  }

  @Override
  public String toString() {
    // parent and children are left out so printing does not walk back up or down the tree.
    return ReflectionToStringBuilder.toStringExclude(this, "parent", "beschreibungNodes");
  }
}
