/*
 * Double dispatch over node types: each node's visit calls the overload for its own class.
 * IncludeNode, EmptyNode and RepeatableContainer have no overload, and their visit does nothing.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

/**
 * BeschreibungNodeVisitor für die Datensatzbeschreibung
 */
public interface BeschreibungNodeVisitor {

  void visit(Datensatzbeschreibung datensatzbeschreibung);

  void visit(Alternative alternative);

  void visit(AlternativeBaustein alternativeBaustein);

  void visit(FixBaustein fixBaustein);

  void visit(FixFeld fixFeld);

  void visit(DelimitedFeld delimitedFeld);

  void visit(RepeatableBaustein repeatableBaustein);

  void visit(RepeatableFields repeatableFields);
}
