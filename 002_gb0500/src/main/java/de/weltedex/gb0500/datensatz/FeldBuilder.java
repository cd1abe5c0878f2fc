/*
 * Mutable builder for Feld, either empty or seeded from an existing field. Single properties can
 * be changed before build creates a new instance, and the source field is never modified.
 */
package de.weltedex.gb0500.datensatz;

public class FeldBuilder implements ParentAwareDatensatzElementBuilder {
	protected String name;
	protected String wert;
	protected DatensatzElement parent;
	protected String delimiter;

	public FeldBuilder() {
	}

	public FeldBuilder(final Feld feld) {
		this.name = feld.name;
		this.wert = feld.wert;
		this.parent = feld.getParent();
		if (feld.getDelimiter() != null) {
			this.delimiter = feld.getDelimiter();
		}
	}

	public FeldBuilder name(final String nameToSet) {
		this.name = nameToSet;
		return this;
	}

	public FeldBuilder wert(final String wertToSet) {
		this.wert = wertToSet;
		return this;
	}

	@Override
	public FeldBuilder parent(final DatensatzElement parent) {
		this.parent = parent;
		return this;
	}

	public FeldBuilder delimiter(final String delimiterToSet) {
		this.delimiter = delimiterToSet;
		return this;
	}

	@Override
	public Feld build() {
		// Uses the delimiter constructor only when a delimiter was set, so fields without one keep
		// null.
		if (delimiter != null) {
			return new Feld(this, delimiter);
		}
		return new Feld(this);
	}
}
