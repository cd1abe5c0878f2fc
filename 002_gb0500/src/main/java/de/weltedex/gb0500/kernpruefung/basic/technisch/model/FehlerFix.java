/*
 * Error entry with a fixed number and a kind (error or hint); the one-argument constructor
 * defaults the kind to FEHLER. Because the original number equals the number,
 * FehlerBausteinGenerator uses its text unchanged. Equality and hash code use only the number, so
 * an error and a hint with the same number are equal.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Klasse mit Fehler-Daten, bei der die Fehlernummer im Konstruktor vergeben wird und sich später nicht mehr verändert.
 */
public class FehlerFix implements Fehler {

	/**
	 * Fehler-Nummer.
	 */
	private final String fehlerNummer;

	/**
	 * Art des Fehlers
	 */
	private final FehlerArt fehlerArt;

	/**
	 * Standard Konstruktor für einen Fehler mit der übergebenen Fehlernummer.
	 *
	 * @param fehlerNummer Fehlernummer zum Fehler
	 */
	public FehlerFix(String fehlerNummer) {
		this.fehlerNummer = fehlerNummer;
		this.fehlerArt = FehlerArt.FEHLER;
	}

	/**
	 * Konstruktor für einen Fehler mit der übergebenen Fehlernummer.
	 *
	 * @param fehlerNummer Fehlernummer zum Fehler
	 * @param fehlerArt Art des Fehlers
	 */
	public FehlerFix(String fehlerNummer, FehlerArt fehlerArt) {
		this.fehlerNummer = fehlerNummer;
		this.fehlerArt = fehlerArt;
	}

	@Override
	public String getFehlerNummer() {
		return fehlerNummer;
	}

	@Override
	public String getOriginalFehlerNummer() {
		// The same value as the number, so callers that substitute the number into the text change
		// nothing here.
		return getFehlerNummer();
	}

	@Override
	public String toString() {
		return "Fehler [fehlerNummer=" + fehlerNummer + ", fehlerArt=" + fehlerArt + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the number, which matches equals ignoring fehlerArt.
		result = prime * result + ((getFehlerNummer() == null) ? 0 : getFehlerNummer().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		FehlerFix other = (FehlerFix) obj;
		if (!getFehlerNummer().equals(other.getFehlerNummer())) {
			return false;
		}
		return true;
	}

	@Override
	public FehlerArt getFehlerArt() {
		return fehlerArt;
	}

}
