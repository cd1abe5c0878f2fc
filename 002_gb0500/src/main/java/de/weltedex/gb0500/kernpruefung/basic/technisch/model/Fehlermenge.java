/*
 * The errors and hints found for one record, in the order they were found. Entries equal to one
 * already held (the same Fehlernummer) are not added again, nor is null, which a validator without
 * a Fehlernummer hands in.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Menge der Fehler und Hinweise eines Datensatzes.
 */
public class Fehlermenge {

	private final Set<Fehler> eintraege = new LinkedHashSet<>();

	/**
	 * @param fehler hinzuzufuegender Fehler, {@code null} wird ignoriert
	 */
	public void add(Fehler fehler) {
		if (fehler != null) {
			eintraege.add(fehler);
		}
	}

	/**
	 * @param fehlermenge Fehlermenge, deren Eintraege hinzugefuegt werden
	 */
	public void addAll(Fehlermenge fehlermenge) {
		eintraege.addAll(fehlermenge.eintraege);
	}

	public boolean isEmpty() {
		return eintraege.isEmpty();
	}

	/**
	 * @return die Eintraege der Art {@link FehlerArt#FEHLER}
	 */
	public Iterator<Fehler> fehlerIterator() {
		return iterator(FehlerArt.FEHLER);
	}

	/**
	 * @return die Eintraege der Art {@link FehlerArt#HINWEIS}
	 */
	public Iterator<Fehler> hinweisIterator() {
		return iterator(FehlerArt.HINWEIS);
	}

	private Iterator<Fehler> iterator(FehlerArt fehlerArt) {
		return eintraege.stream().filter(fehler -> fehler.getFehlerArt() == fehlerArt).iterator();
	}

	@Override
	public String toString() {
		return "Fehlermenge " + eintraege;
	}
}
