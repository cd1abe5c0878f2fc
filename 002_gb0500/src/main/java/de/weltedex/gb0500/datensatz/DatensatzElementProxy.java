package de.weltedex.gb0500.datensatz;

import java.util.List;

public class DatensatzElementProxy implements DatensatzElement {

	private DatensatzElement datensatzElement;

	void setDatensatzElement(DatensatzElement datensatzElement) {
		this.datensatzElement = datensatzElement;
	}

	@Override
	public List<Feld> getFelder(String xPathToResolve) {
		return datensatzElement.getFelder(xPathToResolve);
	}

	@Override
	public List<Baustein> getBausteine(String xPathToResolve) {
		return datensatzElement.getBausteine(xPathToResolve);
	}

	@Override
	public Datensatz getDatensatz() {
		return datensatzElement.getDatensatz();
	}

	@Override
	public String getDatensatzTyp() {
		return datensatzElement.getDatensatzTyp();
	}

	@Override
	public String getIdentifier() {
		return datensatzElement.getIdentifier();
	}

	@Override
	public DatensatzElement getParent() {
		return datensatzElement.getParent();
	}

	@Override
	public DatensatzElementBuilder builder() {
		return datensatzElement.builder();
	}

	boolean isNotEmpty() {
		return datensatzElement != null;
	}

	DatensatzElement getDelegate() {
		return datensatzElement;
	}

	@Override
	public boolean equals(Object o) {
		// Compares the delegate with o directly, so a proxy equals the element it wraps.
		return datensatzElement.equals(o);
	}

	@Override
	public int hashCode() {
		return datensatzElement.hashCode();
	}

	@Override
	public String toString() {
		return datensatzElement.toString();
	}

	@Override
	public String toDebugString() {
		return datensatzElement.toDebugString();
	}
}
