/*
 * Mutable container that grows a record level by level. Children are added by identifier, replaced
 * in place, or reached through a path whose missing block is created by copying its preceding
 * sibling. Nested blocks are never edited in place through a path. Each level is copied via
 * builder(), the copy is changed recursively and then swapped in with replaceDatensatzElement. A
 * lazily created proxy lets other code reference the element before build, and clear resets all
 * state including that proxy.
 */
package de.weltedex.gb0500.datensatz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import org.apache.commons.lang3.Strings;

/**
 * Erweitert {@link DatensatzElementContainer} um die Builder-Funktionen.
 */
public abstract class InnerDatensatzElementBuilder extends DatensatzElementContainer implements DatensatzElementBuilder {

	private static final String SLASH = "/";
	private static final String BRACKET_CLOSE = "]";
	private static final String BRACKET_OPEN = "[";
	/**
	 * Matches a bracket around a number, as in "[3]" or "[12]".
	 */
	private static final Pattern ECKIGEKLAMMERN = Pattern.compile("\\[\\d+]");
	/**
	 * Starting size of the identifier map.
	 */
	private static final int INITIAL_CAPACITY = 1000;
	private DatensatzElementProxy selfProxy;

	InnerDatensatzElementBuilder() {
		super(new HashMap<>(INITIAL_CAPACITY), new ArrayList<>());
	}

	/**
	 * Liefert einen Proxy, dem das gebaute Element später über {@link #setProxy(DatensatzElement)} zugewiesen wird.
	 */
	public DatensatzElement provideProxy() {
		// Created once and reused, so all callers share the same proxy until clear drops it.
		if (this.selfProxy == null) {
			this.selfProxy = new DatensatzElementProxy();
		}
		return this.selfProxy;
	}

	/**
	 * Duplicate identifiers are kept: each new element goes to the end of its key list, so the nth
	 * one added is what "[n]" finds.
	 */
	public void addDatensatzElement(final DatensatzElement datensatzElement) {
		if (elemente.containsKey(datensatzElement.getIdentifier())) {
			var keyElemente = elemente.get(datensatzElement.getIdentifier());
			keyElemente.add(datensatzElement);
		} else {
			List<DatensatzElement> elementElemente = new LinkedList<>();
			elementElemente.add(datensatzElement);
			elemente.put(datensatzElement.getIdentifier(), elementElemente);
		}
		elementeInOrder.add(datensatzElement);
	}

	/**
	 * The index is zero-based here, unlike the one-based index of the inherited overload; the key
	 * list still receives the element at its end.
	 */
	public void addDatensatzElementAtIndex(final DatensatzElement datensatzElement, final int index) {
		if (elemente.containsKey(datensatzElement.getIdentifier())) {
			var keyElemente = elemente.get(datensatzElement.getIdentifier());
			keyElemente.add(datensatzElement);
		} else {
			List<DatensatzElement> elementElemente = new LinkedList<>();
			elementElemente.add(datensatzElement);
			elemente.put(datensatzElement.getIdentifier(), elementElemente);
		}
		elementeInOrder.add(index, datensatzElement);
	}

	/**
	 * @param xPathToResolve relativ zum Element.
	 * @param wert           Der Feldwert des Feldes, auf welches der XPath zeigt.
	 * @throws MissingBausteinException wenn der vorherige Baustein in der Sequenz fehlt
	 */
	public void addNewFeldRecursively(final String xPathToResolve, String wert) {
		// The new Feld is named with the remaining path. An existing field with that name is
		// swapped at its position; otherwise the new field is appended.
		if (XPathUtil.isLastElement(xPathToResolve)) {
			var feld = getFeld(xPathToResolve);
			if (feld.isPresent()) {
				var foundFeld = feld.get();
				var feldBuilder = new FeldBuilder()
					.name(xPathToResolve)
					.wert(wert);
				replaceDatensatzElement(foundFeld, feldBuilder.build());
			} else {
				var feldBuilder = new FeldBuilder()
					.name(xPathToResolve)
					.wert(wert);
				addDatensatzElement(feldBuilder.build());
			}
		} else {
			var xPathPartWithIndex = XPathUtil.findNextSearchTerm(xPathToResolve);

			// oft muss der Baustein im ersten Schritt in einer Liste gefunden werden (zum Ersetzen in Listen notwendig)
			var existingBausteineWithIndex = getElemente(xPathPartWithIndex);
			if (existingBausteineWithIndex.isEmpty()) {
				// alternativ den vorherigen Baustein in der Sequenz kopieren
				var prevXPathPart = replaceNumWithIMinusOne(xPathToResolve);
				var vorherigeBausteine = getElemente(XPathUtil.findNextSearchTerm(prevXPathPart));
				if (vorherigeBausteine.isEmpty()) {
					throw new MissingBausteinException("Der erwartete Baustein für den XPath '" + xPathToResolve + "' konnte nicht gefunden werden, weil der vorherige Baustein in der Sequenz fehlt.");
				} else {
					var copyBuilder = (BausteinBuilder) vorherigeBausteine.get(0).builder();
					copyBuilder.addNewFeldRecursively(Strings.CS.removeStart(xPathToResolve, xPathPartWithIndex + SLASH), wert);
					addDatensatzElementAtIndex(copyBuilder.build(), indexOfElement(elementeInOrder, vorherigeBausteine.get(0)) + 1);
				}
			} else {
				// Only the first match is changed; its copy takes its place in both the key list
				// and the order list.
				var baustein = existingBausteineWithIndex.get(0);
				var copyBuilder = (BausteinBuilder) baustein.builder();
				final String remainingXPath = Strings.CS.removeStart(xPathToResolve, xPathPartWithIndex + SLASH);
				copyBuilder.addNewFeldRecursively(remainingXPath, wert);
				replaceDatensatzElement(baustein, copyBuilder.build());
			}
		}
	}

	/**
	 * Walks down the path by copying each block, deleting in the copy and swapping the copy back
	 * in, so every level above the deletion is replaced by a new instance.
	 */
	public void deleteFeldRecursively(final String xPath) {
		var existingBausteineWithIndex = getElemente(XPathUtil.findNextSearchTerm(xPath));
		if (XPathUtil.isLastBaustein(xPath)) {
			// Das Feld ist auf jeden Fall im ersten Baustein und muss in dessen Kopie gelöscht werden
			var bst = existingBausteineWithIndex.get(0);
			var feldOptional = bst.getFeld(Strings.CS.removeStart(xPath, XPathUtil.findNextSearchTerm(xPath) + SLASH));
			if (feldOptional.isPresent()) {
				var feld = feldOptional.get();
				var copy = (BausteinBuilder) bst.builder();
				copy.elementeInOrder.remove(feld);
				copy.elemente.remove(feld.getName());
				replaceDatensatzElement(bst, copy.build());
			}
		} else {
			final String remainingXPath = Strings.CS.removeStart(xPath, XPathUtil.findNextSearchTerm(xPath) + SLASH);
			var copy = (BausteinBuilder) existingBausteineWithIndex.get(0).builder();
			copy.deleteFeldRecursively(remainingXPath);
			replaceDatensatzElement(existingBausteineWithIndex.get(0), copy.build());
		}
	}

	/**
	 * Example: "bst[3]/feld" gives i = 2, then "bst[2]/feld", then the part before the first
	 * slash, "bst[2]"; without a slash in the path, substring throws.
	 */
	private String replaceNumWithIMinusOne(final String xPathToResolve) {
		var i = getI(xPathToResolve);
		i--;
		var s = ECKIGEKLAMMERN.matcher(xPathToResolve).replaceAll("[" + i + "]");
		return s.substring(0, s.indexOf("/"));
	}

	/**
	 * Reads the number between the first "[" and the first "]" of the whole path.
	 */
	private int getI(final String xPathToResolve) {
		var firstIndex = xPathToResolve.indexOf(BRACKET_OPEN);
		var secondIndex = xPathToResolve.indexOf(BRACKET_CLOSE);
		var iString = xPathToResolve.substring(firstIndex + 1, secondIndex);
		return Integer.parseInt(iString);
	}

	/**
	 * Looks up by the old element's identifier, and does nothing if that key is absent. The new
	 * element takes the old one's slot in that key list even if its own identifier differs.
	 */
	public void replaceDatensatzElement(final DatensatzElement oldElement, final DatensatzElement newElement) {
		// der besseren Übersicht nicht mit getElemente(), welches bei Baustein-Elementen die Indexangabe auswertet
		if (elemente.containsKey(oldElement.getIdentifier())) {
			// Haelt dieser Builder eine Kopie des Containers von oldElement, steht die Kopie von
			// oldElement dort, wo oldElement im Container steht.
			var parent = oldElement.getParent();
			var container = parent instanceof DatensatzElementProxy && ((DatensatzElementProxy) parent).getDelegate() instanceof DatensatzElementContainer
				? (DatensatzElementContainer) ((DatensatzElementProxy) parent).getDelegate() : this;
			List<DatensatzElement> foundElemente = elemente.get(oldElement.getIdentifier());
			replaceInList(oldElement, newElement, foundElemente, container.getElemente().get(oldElement.getIdentifier()));
			replaceInList(oldElement, newElement, elementeInOrder, container.getElementeInOrder());
		}
	}

	/**
	 * Tauscht ein Element in einer Liste
	 *
	 * @param oldElement     das alte Element
	 * @param newElement     was reingesetzt werden soll
	 * @param liste          die Liste, in der das Element ersetzt wird
	 * @param containerListe die Liste des Containers, der das alte Element haelt
	 * @param <T>            welcher Klassentyp
	 */
	private static <T> void replaceInList(final T oldElement, final T newElement, final List<T> liste, final List<T> containerListe) {
		// Gesucht wird das Element selbst, nicht das erste inhaltsgleiche; if none is found, idx
		// is -1 and set throws IndexOutOfBoundsException.
		int idx = indexOfElement(liste, oldElement);
		liste.set(idx < 0 ? indexOfElement(containerListe, oldElement) : idx, newElement);
	}

	private static <T> int indexOfElement(final List<T> liste, final T element) {
		return IntStream.range(0, liste.size()).filter(i -> liste.get(i) == element).findFirst().orElse(-1);
	}

	/**
	 * Adds the elements in iteration order and returns this for chaining.
	 */
	public InnerDatensatzElementBuilder addAllDatensatzElemente(final Iterable<DatensatzElement> elemente) {
		elemente.forEach(this::addDatensatzElement);
		return this;
	}

	/**
	 * Only fills a proxy that provideProxy has already created; without one the call does nothing.
	 */
	void setProxy(final DatensatzElement element) {
		if (selfProxy != null) {
			selfProxy.setDatensatzElement(element);
		}
	}

	public abstract InnerDatensatzElementBuilder prefix(String prefix);

	/**
	 * Because the proxy is dropped, elements referenced after this get a fresh proxy, while
	 * earlier holders keep the old one.
	 */
	void clear() {
		this.elemente.clear();
		this.elementeInOrder.clear();
		this.selfProxy = null;
	}

}
