/*
 * Cache key for the result of an XPath expression evaluated from a start item.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.cache;

import java.util.Objects;

/**
 * Schluessel aus XPath-Ausdruck und Ausgangselement.
 *
 * @param <K> Typ des Ausgangselements
 */
public final class XPathKey<K> {

    private final String xpath;
    private final K item;

    public XPathKey(final String xpath, final K item) {
        this.xpath = xpath;
        this.item = item;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XPathKey)) {
            return false;
        }
        final XPathKey<?> other = (XPathKey<?>) obj;
        return Objects.equals(this.xpath, other.xpath) && Objects.equals(this.item, other.item);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.xpath, this.item);
    }
}
