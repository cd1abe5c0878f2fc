/*
 * The Fehlernummern of a field check, keyed by the id of their Pruefungseinheit.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Fehlernummer;

/**
 * Fehlernummern je Pruefungseinheit.
 */
public class FehlernummerMap extends AbstractFehlernummerMap<Fehlernummer> {
}
