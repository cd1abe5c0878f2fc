/*
 * Represents the root of a record tree: an immutable container with a record type and a prefix, no
 * parent, and itself as its own record. Path queries are normalized against the record type,
 * resolved by the inherited container and memoized per instance. Repeated lookups with the same
 * expression therefore return the same list. Its string form is the prefix followed by every
 * element in order.
 */
package de.weltedex.gb0500.datensatz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class Datensatz extends DatensatzElementContainer implements DatensatzElement {
    private static final String LEVELUP = "../";
    private final String datensatztyp;
    private final String prefix;

    /**
     * The caches are keyed by the caller's raw expression, not the normalized one, so differently
     * spelled paths are cached separately. Neither cache takes part in equality.
     */
    private final Map<String, List<Feld>> felderCache;
    private final Map<String, List<Baustein>> bausteineCache;

    Datensatz(final DatensatzBuilder builder) {
        super(builder.getElemente(), builder.getElementeInOrder());
        this.datensatztyp = builder.getDatensatztyp();
        this.prefix = builder.getPrefix();

        this.felderCache = new HashMap<>();
        this.bausteineCache = new HashMap<>();
    }

    @Override
    public Datensatz getDatensatz() {
        return this;
    }

    @Override
    public String getDatensatzTyp() {
        // The record type doubles as the identifier, so both methods return the same value.
        return getIdentifier();
    }

    @Override
    public String getIdentifier() {
        return datensatztyp;
    }

    @Override
    public DatensatzElement getParent() {
        return null;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public List<Feld> getFelder(final String xpath) {
        Objects.requireNonNull(xpath, "Der übergebene XPath Ausdruck darf nicht null sein.");

        // On a hit the stored list instance itself is returned, so every caller asking with the
        // same expression shares one list.
        List<Feld> felder = felderCache.get(xpath);
        if (felder != null) {
            return felder;
        }

        String xPathToResolve = XPathUtil.normalizeXPathExpression(xpath, getDatensatzTyp());
        // The root has no level above it, so a leading ../ is stripped and the rest is resolved
        // here. For example, ../F is looked up as F in this record.
        if (xPathToResolve.startsWith(LEVELUP)) {
            return cacheResultFelder(xpath, super.getFelder(xPathToResolve.substring(LEVELUP.length())));
        } else {
            return cacheResultFelder(xpath, super.getFelder(xPathToResolve));
        }
    }

    /**
     * Stores the result and returns it, so both branches cache and return in one step.
     */
    private List<Feld> cacheResultFelder(final String xpath, final List<Feld> foundFelder) {
        this.felderCache.put(xpath, foundFelder);
        return foundFelder;
    }

    @Override
    public List<Baustein> getBausteine(final String xpath) {
        Objects.requireNonNull(xpath, "Der übergebene XPath Ausdruck darf nicht null sein.");

        List<Baustein> cachedBausteine = this.bausteineCache.get(xpath);
        if (cachedBausteine != null) {
            return cachedBausteine;
        }

        String xPathToResolve = XPathUtil.normalizeXPathExpression(xpath, getDatensatzTyp());
        if (xPathToResolve.startsWith(LEVELUP)) {
            return cacheResultBausteine(xpath, super.getBausteine(xPathToResolve.substring(LEVELUP.length())));
        } else {
            return cacheResultBausteine(xpath, super.getBausteine(xPathToResolve));
        }
    }

    private List<Baustein> cacheResultBausteine(String xpath, List<Baustein> foundBausteine) {
        this.bausteineCache.put(xpath, foundBausteine);
        return foundBausteine;
    }

    @Override
    public DatensatzBuilder builder() {
        return new DatensatzBuilder(this);
    }

    /**
     * Type, prefix and the child map decide equality, and hashCode uses the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Datensatz that = (Datensatz) o;
        return Objects.equals(datensatztyp, that.datensatztyp) &&
                Objects.equals(prefix, that.prefix) &&
                Objects.equals(getElemente(), that.getElemente());
    }

    @Override
    public int hashCode() {
        return Objects.hash(datensatztyp, prefix, getElemente());
    }

    @Override
    public String toString() {
        String toStringPrefix = "";
        // A null or empty prefix contributes nothing, so the output starts with the first element.
        if (StringUtils.isNotEmpty(prefix)) {
            toStringPrefix = prefix;
        }
        return toStringPrefix + getElementeInOrder().stream().map(Object::toString).collect(Collectors.joining(""));
    }

    @Override
    protected String toDebugString(final boolean... indents) {
        StringBuilder debugString = new StringBuilder();
        debugString.append("Datensatz [datensatztyp = \"").append(datensatztyp).append("\"]");
        if (StringUtils.isNotEmpty(prefix)) {
            debugString.append("[prefix = ").append(prefix).append("]");
        }

        createDebugTreeOfChildren(debugString, indents);

        return debugString.toString();
    }

    @Override
    public String toDebugString() {
        return toDebugString(new boolean[0]);
    }
}
