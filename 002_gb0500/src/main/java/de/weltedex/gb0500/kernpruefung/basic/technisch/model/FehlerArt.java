/*
 * Kind of a Fehler: an error stops the further checks of its field, a hint does not.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Art eines Fehlers.
 */
public enum FehlerArt {
	FEHLER, HINWEIS
}
