/*
 * Error entry whose number is built from a prefix, a zero-padded index and a postfix. The width of
 * the index is the length of the placeholder string, whatever its characters. The original number
 * keeps the placeholder in place of the digits, so one error text can serve every index. Equality
 * and hash code use the built number only, ignoring the kind and how the number was split into
 * parts.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Klasse mit Fehler-Daten einer Fehler-Nummer, bei der neben statischen Daten, wie String Prefix und Postfix, auch der Index gesetzt werden muss.
 */
public class FehlerWithIndex implements Fehler {

	/**
	 * Prefix der Nummer
	 */
	private final String prefix;

	/**
	 * Platzhalter für die Ziffer-Nummer; seine Länge bestimmt die Anzahl der Ziffern
	 */
	private final String indexLength;

	/**
	 * Postfix der Nummer
	 */
	private final String postfix;

	/**
	 * Art des Fehlers
	 */
	private final FehlerArt fehlerArt;

	/**
	 * Index der Fehlerstelle
	 */
	private final int index;

	/**
	 * Standard Konstruktor für einen Fehler.
	 *
	 * @param prefix Prefix der Nummer
	 * @param indexLength Platzhalter für die Ziffer-Nummer
	 * @param postfix Postfix der Nummer
	 * @param index Index der Fehlerstelle
	 */
	public FehlerWithIndex(String prefix, String indexLength, String postfix, int index) {

		this.prefix = prefix;
		this.indexLength = indexLength;
		this.postfix = postfix;
		this.index = index;
		this.fehlerArt = FehlerArt.FEHLER;
	}

	/**
	 * Standard Konstruktor für einen Fehler
	 *
	 * @param prefix Prefix der Nummer
	 * @param indexLength Platzhalter für die Ziffer-Nummer
	 * @param postfix Postfix der Nummer
	 * @param index Index der Fehlerstelle
	 * @param fehlerArt Art des Fehlers
	 */
	public FehlerWithIndex(String prefix, String indexLength, String postfix, int index, FehlerArt fehlerArt) {

		this.prefix = prefix;
		this.indexLength = indexLength;
		this.postfix = postfix;
		this.index = index;
		this.fehlerArt = fehlerArt;
	}

	@Override
	public String getFehlerNummer() {

		StringBuilder fehlerNummer = new StringBuilder(prefix);
		// Example: prefix "R", placeholder "nnn", postfix "X" and index 12 give "R012X". The
		// format pads but never truncates, so index 1234 gives "R1234X".
		fehlerNummer.append(String.format("%0" + indexLength.length() + "d", index));
		fehlerNummer.append(postfix);

		return fehlerNummer.toString();
	}

	@Override
	public String getOriginalFehlerNummer() {

		StringBuilder fehlerNummer = new StringBuilder(prefix);
		// Example: the values above give "RnnnX", which is the key used to look up the error text.
		fehlerNummer.append(indexLength);
		fehlerNummer.append(postfix);

		return fehlerNummer.toString();
	}

	@Override
	public FehlerArt getFehlerArt() {
		return fehlerArt;
	}

	@Override
	public String toString() {
		return "Fehler [fehlerNummer=" + getFehlerNummer() + ", originalFehlerNummer=" + getOriginalFehlerNummer() + ", fehlerArt=" + fehlerArt
						+ "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		FehlerWithIndex other = (FehlerWithIndex) obj;
		// Two instances with different parts but the same built number are equal. The kind is not
		// compared.
		if (!getFehlerNummer().equals(other.getFehlerNummer())) {
			return false;
		}
		return true;
	}

}
