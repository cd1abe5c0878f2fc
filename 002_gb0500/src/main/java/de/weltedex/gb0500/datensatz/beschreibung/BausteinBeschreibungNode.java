package de.weltedex.gb0500.datensatz.beschreibung;

/**
 * Inner node with a prefix and bounds on how often the Baustein may occur, read from its tag.
 */
public interface BausteinBeschreibungNode extends InnerBeschreibungNode {

  /**
   * Minimale Anzahl an Wiederholungen des Bausteins
   */
  int getMinOccurrence();

  /**
   * Maximale Anzahl an Wiederholungen des Bausteins
   */
  int getMaxOccurrence();

  String getPrefix();
}
