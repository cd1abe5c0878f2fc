/*
 * Value kinds whose text form is the lowercase constant name.
 */
package de.weltedex.gb0500.datensatz;

import java.util.Locale;

/**
 * Typ eines Wertes: alphanumerisch oder numerisch.
 */
public enum Type {
	ALPHANUMERIC, NUMERIC;

	@Override
	public String toString() {
		return name().toLowerCase(Locale.ROOT);
	}

	/**
	 * Case-sensitive match on that text: "numeric" gives NUMERIC, while "NUMERIC" or any unknown
	 * text gives null.
	 */
	public static Type byName(final String typeToLookup) {
		for (final Type type : values()) {
			if (type.toString().equals(typeToLookup)) {
				return type;
			}
		}
		return null;
	}
}
