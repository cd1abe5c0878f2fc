/*
 * Node that owns child nodes and fills them itself by reading further events from a StAX reader
 * positioned after its start tag.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * Innerhalb einer Datensatzbeschreibung können innere Knoten existieren.
 */
public interface InnerBeschreibungNode extends BeschreibungNode {

  List<BeschreibungNode> getBeschreibungNodes();

  void buildBeschreibung(final XMLEventReader xmlEventreader) throws XMLStreamException;
}
