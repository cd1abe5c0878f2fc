/*
 * Common contract of all nodes: reaching the parent and dispatching to a visitor.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

/**
 * Dies ist die Schnittstelle aller Knoten innerhalb einer Datensatzbeschreibung.
 */
public interface BeschreibungNode {

  InnerBeschreibungNode getParent();

  void visit(BeschreibungNodeVisitor nodeVisitor);
}
