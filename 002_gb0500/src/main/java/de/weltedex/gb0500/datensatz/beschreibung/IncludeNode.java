/*
 * Stands in for an include tag while the tree is built. It borrows the child list of the element
 * holding the tag, reads the referenced classpath file with its own reader, and adds the nodes
 * found there to that borrowed list. It is never added to the tree itself, and its visit does
 * nothing.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import com.fasterxml.aalto.AsyncXMLInputFactory;
import com.fasterxml.aalto.stax.InputFactoryImpl;

import java.io.InputStream;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.io.IOUtils;

/**
 * Diese Klasse repräsentiert den &lt;include href="..."/&gt; Knoten innerhalb einer Datensatzbeschreibung.
 */
class IncludeNode extends AbstractBeschreibungNode {

  private String includeFilePath;
  private final InnerBeschreibungNode parent;

  IncludeNode(InnerBeschreibungNode parent) {
    this.parent = parent;
  }

  @Override
  public InnerBeschreibungNode getParent() {
    return parent;
  }

  /**
   * Überschreibt die Methode im Vaterknoten um das anzufügende File auf die Parent-Beschreibung anzuwenden
   */
  @Override
  public void buildBeschreibung(final XMLEventReader unused) throws XMLStreamException {
    // The shared reader is ignored, and the href must already be set. Every element of the file is
    // processed to its end: an unknown wrapping root becomes an EmptyNode and is dropped, while
    // its children are kept.
    final InputStream dsBeschreibungStream = IncludeNode.class.getResourceAsStream(includeFilePath);
    final AsyncXMLInputFactory inputF = new InputFactoryImpl();

    final var xmlEventReader = inputF.createXMLEventReader(dsBeschreibungStream);

    try {
      while (xmlEventReader.hasNext()) {
        processStartElement(xmlEventReader, xmlEventReader.nextEvent());
      }
    } finally {
      xmlEventReader.close();
      IOUtils.closeQuietly(dsBeschreibungStream);
    }
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    // Nichts zu tun
  }

  /**
   * Holds the caller's list itself rather than a copy, so additions made here appear among the
   * parent's children.
   */
  public void setBeschreibungNodes(List<BeschreibungNode> beschreibungNodes) {
    this.beschreibungNodes = beschreibungNodes;
  }

  void setPathOfIncludedFile(final String filePath) {
    includeFilePath = filePath;
  }
}
