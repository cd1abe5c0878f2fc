/*
 * Holds the children of a record node twice: grouped by identifier in a map of lists, and in one
 * list that keeps their overall order. Path lookups take one segment at a time via
 * XPathUtil.findNextSearchTerm. Each segment picks children from the map by name, by one-based
 * index or, for "*", all of them. Fields are then returned directly, while blocks receive the rest
 * of the path. Iteration, streaming and the debug tree all follow the ordered list.
 */
package de.weltedex.gb0500.datensatz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Verwaltung der untergeordneten Elemente eines Containers.
 */
public abstract class DatensatzElementContainer implements Iterable<DatensatzElement> {
	private static final String WHITESPACE = " ";
	/**
	 * Sizing hint only: it assumes about ten results per matched child, and the lists still grow
	 * past that as needed.
	 */
	private static final int GET_FELDER_CAPACITY_MULTIPLIER = 10;

	/**
	 * Maps an identifier to all children carrying it, in the order they were added; the position
	 * in each list is what a "[n]" segment selects.
	 */
	protected final Map<String, List<DatensatzElement>> elemente;
	protected final List<DatensatzElement> elementeInOrder;

	/**
	 * Only the outer map and the order list are copied; the per-key lists inside are the same
	 * objects the caller passed in.
	 */
	protected DatensatzElementContainer(Map<String, List<DatensatzElement>> elemente, List<DatensatzElement> elementeInOrder) {
		this.elemente = new HashMap<>(elemente);
		this.elementeInOrder = new ArrayList<>(elementeInOrder);
	}

	/**
	 * The key must already be mapped, otherwise get returns null and add throws
	 * NullPointerException. Index is one-based, so index 1 inserts at the front of the order list,
	 * while the element always goes to the end of its key list.
	 */
	public void addDatensatzElement(DatensatzElement dsEl, String key, int index) {
		var list = elemente.get(key);
		list.add(dsEl);
		elementeInOrder.add(index - 1, dsEl);
	}

	/**
	 * Handles three segment forms: "name[n]" for the nth child under name, "*" for all children in
	 * order, and a plain name for all children under it. Plain names and "*" return the internal
	 * lists themselves, not copies.
	 */
	List<DatensatzElement> getElemente(final String xPathPart) {
		if (xPathPart.contains("[")) {
			// dann ist es eine Abfrage für ein Listenelement (Achtung 1-basierte Position)
			var klammerAufIndex = xPathPart.indexOf('[');
			var datensatzElemente = getElemente().get(xPathPart.substring(0, klammerAufIndex));
			if (datensatzElemente == null) {
				return Collections.emptyList();
			}
			// Example: "feld[2]" takes key "feld" and listIndex 1, the second element under that
			// key; a position past the end yields an empty list.
			var listIndex = Integer.parseInt(xPathPart.substring(klammerAufIndex + 1, xPathPart.indexOf(']'))) - 1;

			return listIndex >= datensatzElemente.size() ?
					Collections.emptyList() :
					Collections.singletonList(datensatzElemente.get(listIndex));
		} else if ("*".equals(xPathPart)) {
			// Sonderfall, Abfrage ist für alle untergeordneten Elemente (Felder oder Bausteine)
			return getElementeInOrder();

		}
		// normale Suche ohne Index
		return getElemente().get(xPathPart);
	}

	Map<String, List<DatensatzElement>> getElemente() {
		return elemente;
	}


	List<DatensatzElement> getElementeInOrder() {
		return elementeInOrder;
	}

	/**
	 * Wenn nach mehr als einem Feld gefragt wird, wird auch nur die Liste zurückgegeben.
	 */
	public List<Feld> getFelder(final String xPathToResolve) {
		// The segment is cut off the front of the path further down, so findNextSearchTerm must
		// return an exact prefix of xPathToResolve.
		var searchTerm = XPathUtil.findNextSearchTerm(xPathToResolve);
		var datensatzElemente = getElemente(searchTerm);
		// Null comes from a plain name with no matching key; both cases give an empty result.
		if (datensatzElemente == null || datensatzElemente.isEmpty()) {
			return Collections.emptyList();
		}

		// Children under one name are all fields or all blocks; only "*" mixes them, and then a
		// field is returned where the path ends here, while each block receives the rest of it.
		if (datensatzElemente.stream().allMatch(Feld.class::isInstance)) {
			List<Feld> felder = new ArrayList<>(datensatzElemente.size());
			for (var datensatzElement : datensatzElemente) {
				felder.add((Feld) datensatzElement);
			}
			return felder;
		}
		// sonst sind es Elements, also continue resolve

		// jeder Baustein kann mehrere Felder enthalten, daher wird die Liste mit einem Multiplikator vorab vergrößert
		var finalXPathToResolve = xPathToResolve.substring(searchTerm.length());
		List<Feld> felder = new ArrayList<>(datensatzElemente.size() * GET_FELDER_CAPACITY_MULTIPLIER);
		for (var datensatzElement : datensatzElemente) {
			if (!(datensatzElement instanceof Feld)) {
				felder.addAll(datensatzElement.getFelder(finalXPathToResolve));
			} else if (finalXPathToResolve.isEmpty()) {
				felder.add((Feld) datensatzElement);
			}
		}
		return felder;
	}

	/**
	 * Wenn nach mehr als einem Baustein gefragt wird, wird auch nur die Liste zurückgegeben.
	 *
	 * @param xPathToResolve XPath bezieht sich immer auf Child-Bausteine ab hier!
	 */
	public List<Baustein> getBausteine(final String xPathToResolve) {
		final var searchTerm = XPathUtil.findNextSearchTerm(xPathToResolve);
		final var datensatzElemente = getElemente(searchTerm);
		if (datensatzElemente == null || datensatzElemente.isEmpty()) {
			return Collections.emptyList();
		}

		// The remainder after the current segment; an empty remainder means this segment was the
		// last one.
		final var finalXPathToResolve = xPathToResolve.substring(searchTerm.length());
		if (StringUtils.isEmpty(finalXPathToResolve)) {
			// der XPath ist vollständig aufgelöst
			return collectDirectBausteine(datensatzElemente);
		} else {
			// der XPath geht über weitere Baustein-Ebenen
			List<Baustein> bausteine = new ArrayList<>(datensatzElemente.size() * GET_FELDER_CAPACITY_MULTIPLIER);
			for (var datensatzElement : datensatzElemente) {
				if (datensatzElement instanceof Baustein) {
					bausteine.addAll(datensatzElement.getBausteine(finalXPathToResolve));
				}
			}
			return bausteine;
		}
	}

	/**
	 * Keeps the matched children that are Bausteine; fields among them, as "*" gives, are left out.
	 */
	private List<Baustein> collectDirectBausteine(List<DatensatzElement> datensatzElemente) {
		List<Baustein> bausteine = new ArrayList<>(datensatzElemente.size());
		for (var datensatzElement : datensatzElemente) {
			if (datensatzElement instanceof Baustein) {
				bausteine.add((Baustein) datensatzElement);
			}
		}
		return bausteine;
	}

	/**
	 * Ermittelt maximal einen Eintrag der Felder-Liste von {@link #getFelder(String)}.
	 *
	 * @throws IncorrectResultSizeException bei mehr als einem Ergebnis!
	 */
	public Optional<Feld> getFeld(final String xPathToResolve) {
		var felder = getFelder(xPathToResolve);
		if (felder.size() > 1) {
			throw new IncorrectResultSizeException("Es wurden " + felder.size() + " Felder gefunden, obwohl nur ein Feld angefragt wurde.");
		}
		return felder.isEmpty() ? Optional.empty() : Optional.of(felder.get(0));
	}

	@Override
	public Iterator<DatensatzElement> iterator() {
		// Walks the ordered list, so children come out in insertion or explicit position order
		// rather than grouped by key.
		return elementeInOrder.iterator();
	}

	public Stream<DatensatzElement> stream() {
		// Sequential stream over the same order as iterator().
		return StreamSupport.stream(spliterator(), false);
	}

	/**
	 * Erzeugt eine ausführlichere Darstellung als Baum für Debug-Zwecke.
	 *
	 * @param indents Ein boolean ist wahr, wenn auf dieser Ebene noch weitere Elemente folgen.
	 */
	protected abstract String toDebugString(boolean... indents);

	/**
	 * Each child gets one line: a two-space margin, then for each ancestor level "│" if that level
	 * still has later siblings or a space otherwise, then "├──", or "└──" for the last child.
	 * Nested containers get the indents extended by whether more siblings follow. For example, the
	 * first of two children passes true, so its own children draw "│" in that column.
	 */
	protected void createDebugTreeOfChildren(StringBuilder debugString, boolean[] indents) {
		for (int i = 0; i < elementeInOrder.size(); i++) {
			var isLastElement = i == elementeInOrder.size() - 1;
			var treeChar = isLastElement ? "└──" : "├──";
			debugString.append("\n  ");
			for (boolean indent : indents) {
				String indentChar = indent ? "│" : WHITESPACE;
				debugString.append(indentChar);
				debugString.append("    ");
			}
			var datensatzElement = elementeInOrder.get(i);
			debugString.append(treeChar).append(WHITESPACE);
			// Only containers take the indents array; plain elements such as Feld render on a
			// single line.
			if (datensatzElement instanceof DatensatzElementContainer) {
				var cont = (DatensatzElementContainer) datensatzElement;
				debugString.append(cont.toDebugString(ArrayUtils.add(indents, !isLastElement)));
			} else {
				debugString.append(datensatzElement.toDebugString());
			}
		}
	}
}
