package de.weltedex.gb0500.datensatz.beschreibung;

/**
 * Innerhalb einer Datensatzbeschreibung können äußere Knoten existieren.
 */
public interface OuterBeschreibungNode extends BeschreibungNode {
}
