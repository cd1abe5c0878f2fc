/*
 * A leaf of the record tree: a named value with an optional delimiter that only toString appends.
 * Its path resolution covers what applies at a leaf. "." is the field itself, "../" climbs to the
 * parent, and a leading "/" restarts at the record. substring(...) and concat(...) build a new
 * unnamed field from other fields resolved the same way. Block lookups always go to the whole
 * record, and equality uses only name and value.
 */
package de.weltedex.gb0500.datensatz;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Name, Wert
 */
public final class Feld implements DatensatzElement {
	private static final String SUBSTRING_METHOD_START = "substring(";
	private static final String CONCAT_METHOD_START = "concat(";
	private static final String UPWARDS_ELEMENT = "../";
	private static final int UPWARDS_ELEMENT_LENGTH = UPWARDS_ELEMENT.length();

	/**
	 * Package-visible so FeldBuilder can copy them when deriving a modified field.
	 */
	final String name;
	final String wert;
	private final DatensatzElement parent;
	/**
	 * Null unless one of the delimiter constructors set it; only toString reads it here.
	 */
	private String delimiter;

	Feld(String name, String wert, DatensatzElement parent) {
		this.name = name;
		this.wert = wert;
		this.parent = parent;
	}

	Feld(String name, String wert, DatensatzElement parent, final String delimiter) {
		this.name = name;
		this.wert = wert;
		this.parent = parent;
		this.delimiter = delimiter;
	}

	Feld(final FeldBuilder feldBuilder) {
		this(feldBuilder.name, feldBuilder.wert, feldBuilder.parent);
	}

	Feld(final FeldBuilder feldBuilder, final String delimiter) {
		this(feldBuilder.name, feldBuilder.wert, feldBuilder.parent, delimiter);
	}

	public String getName() {
		return name;
	}

	public String getWert() {
		return wert;
	}

	@Override
	public String getIdentifier() {
		return getName();
	}

	@Override
	public DatensatzElement getParent() {
		return parent;
	}

	public String getDelimiter() {
		return delimiter;
	}

	@Override
	public String getDatensatzTyp() {
		// Fields have no type of their own; the parent must be set or this throws
		// NullPointerException.
		return parent.getDatensatzTyp();
	}

	/**
	 * Das XPath-Feld kann auch über eine Funktion gebildet werden, z.B. substring() oder concat().
	 */
	@Override
	public List<Feld> getFelder(final String xPathToResolve) {
		// Any path that matches none of the branches, such as a plain field name, resolves to an
		// empty list.
		Feld feld = null;
		if (xPathToResolve.startsWith(SUBSTRING_METHOD_START)) {
			feld = evaluateSubstring(xPathToResolve);
		} else if (xPathToResolve.startsWith(CONCAT_METHOD_START)) {
			feld = evaluateConcat(xPathToResolve);
		} else if (".".equals(xPathToResolve)) {
			feld = this;
		} else if (xPathToResolve.startsWith(UPWARDS_ELEMENT)) {
			// relativer Pfad, wird ab dem Elternelement aufgelöst
			return getParent().getFelder(xPathToResolve.substring(UPWARDS_ELEMENT_LENGTH));
		} else if (xPathToResolve.startsWith("/") || xPathToResolve.startsWith("/*")) {
			// absoluter XPath, wird ab dem Datensatz aufgelöst
			return getDatensatz().getFelder(xPathToResolve);
		}
		return feld == null ? Collections.emptyList() : Collections.singletonList(feld);
	}

	@Override
	public List<Baustein> getBausteine(final String xPathToResolve) {
		return getDatensatz().getBausteine(xPathToResolve);
	}

	private Feld evaluateConcat(String xPathToResolve) {
		// Example: "concat(a, b)" leaves "a, b"; the comma outside brackets splits it into "a" and
		// "b", each trimmed and resolved from this field.
		xPathToResolve = xPathToResolve.substring(CONCAT_METHOD_START.length(), xPathToResolve.lastIndexOf(')'));
		var referencedFeldPath1 = xPathToResolve.substring(0, indexOfOutsideOfBrackets(xPathToResolve, ','));
		var referencedFeldPath2 = xPathToResolve.substring(referencedFeldPath1.length() + 1).trim();
		referencedFeldPath1 = referencedFeldPath1.trim();
		var felder1 = getFelder(referencedFeldPath1);
		var felder2 = getFelder(referencedFeldPath2);
		// A missing operand counts as an empty string, so concatenating a missing field with a
		// field holding "X" yields "X".
		var feld1 = felder1.isEmpty() ? Feld.of("", "", parent) : felder1.get(0);
		var feld2 = felder2.isEmpty() ? Feld.of("", "", parent) : felder2.get(0);
		var feldWert = feld1.getWert() + feld2.getWert();
		// The result has an empty name and shares this field's parent.
		return Feld.of("", feldWert, parent);
	}

	private Feld evaluateSubstring(String xPathToResolve) {
		// Example: "substring(feld, 2, 3)" leaves "feld, 2, 3", which gives the path "feld" and
		// then the rest " 2, 3".
		xPathToResolve = xPathToResolve.substring(SUBSTRING_METHOD_START.length(), xPathToResolve.lastIndexOf(')'));
		var referencedFeldPath = xPathToResolve.substring(0, indexOfOutsideOfBrackets(xPathToResolve, ',')).trim();
		xPathToResolve = xPathToResolve.substring(indexOfOutsideOfBrackets(xPathToResolve, ',') + 1);
		var felder = getFelder(referencedFeldPath);
		if (felder.isEmpty()) {
			return Feld.of("", "", parent);
		}
		// Begin and length are parsed as integers after trimming; text that is not a number throws
		// NumberFormatException.
		var oneBasedBeginIndex = Integer.parseInt(xPathToResolve.substring(0, xPathToResolve.indexOf(',')).trim());
		var length = Integer.parseInt(xPathToResolve.substring(xPathToResolve.indexOf(',') + 1).trim());
		var feld = felder.get(0);
		// String#substring starts with a 0-based index inclusive and
		// exclude the last character, so we must map our 1-based beginIndex input correctly to 0-based
		var zeroBasedBeginIndex = oneBasedBeginIndex - 1;
		// With value "ABCDEF", begin 2 and length 3 give indexes 1 to 4, which is "BCD"; a range
		// beyond the value throws StringIndexOutOfBoundsException.
		var endIndex = zeroBasedBeginIndex + length;
		String feldWert = feld.getWert().substring(zeroBasedBeginIndex, endIndex);
		return Feld.of("", feldWert, parent);
	}

	/**
	 * Finds c outside a nested function call, so a first argument like substring(a,1,2) is not
	 * split at its own commas. Example: in "substring(a,1,2),b" the first comma at 11 lies between
	 * "(" at 9 and ")" at 15. The search therefore restarts at 15 and returns 16.
	 */
	private int indexOfOutsideOfBrackets(String xPath, char c) {
		// Vorkommen von c innerhalb einer geklammerten Funktion werden übersprungen
		int minIndex = 0;

		while (xPath.indexOf('(', minIndex) < xPath.indexOf(c, minIndex) && xPath.indexOf(')', minIndex) > xPath.indexOf(c, minIndex)) {
			// weiter hinter der schließenden Klammer suchen
			minIndex = xPath.indexOf(')', minIndex);
		}
		return xPath.indexOf(c, minIndex);
	}

	@Override
	public Datensatz getDatensatz() {
		return parent.getDatensatz();
	}

	@Override
	public FeldBuilder builder() {
		return new FeldBuilder(this);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final Feld feld = (Feld) o;
		// Parent and delimiter are ignored, so two fields with the same name and value under
		// different blocks are equal.
		return Objects.equals(name, feld.name) && Objects.equals(wert, feld.wert);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, wert);
	}

	@Override
	public String toString() {
		// With a delimiter the value is followed by it, so value "A" with ";" gives "A;".
		if (delimiter != null) {
			return wert + delimiter;
		}
		return getWert();
	}

	@Override
	public String toDebugString() {
		return "Feld [" + getName() + " = \"" + getWert() + "\", Länge: " + getWert().length() + "]";
	}

	/**
	 * Factory for the form without a delimiter, used for the results of substring and concat.
	 */
	public static Feld of(String name, String wert, DatensatzElement parent) {
		return new Feld(name, wert, parent);
	}
}
