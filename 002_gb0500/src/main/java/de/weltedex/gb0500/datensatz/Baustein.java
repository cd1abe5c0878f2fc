/*
 * Represents one block inside a record tree. It is an immutable node built from a BausteinBuilder
 * that holds its prefix, name, enabled flag and parent, and its child elements live in the
 * inherited container. Record-level facts such as the owning record and its type are read through
 * the parent chain. Path queries that begin with ../ are handed to the parent, and all others are
 * resolved among this block's own children. Its string form is the prefix followed by every child
 * in order.
 */
package de.weltedex.gb0500.datensatz;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class Baustein extends DatensatzElementContainer implements DatensatzElement {

    private static final String XPATH_AUSDRUCK_DARF_NICHT_NULL_SEIN = "Der übergebene XPath Ausdruck darf nicht null sein.";
    private static final String DIR_UPWARDS = "../";

    private final String prefix;

    private final DatensatzElement parent;
    private final boolean enabled;

    private final String name;


    Baustein(BausteinBuilder builder) {
        super(builder.getElemente(), builder.getElementeInOrder());
        this.prefix = builder.getPrefix();
        this.parent = builder.getParent();
        this.name = builder.getName();
        this.enabled = builder.isEnabled();

    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public DatensatzElement getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    /**
     * Walks up the parent chain to the root record. A block with a null parent throws a
     * NullPointerException here and in getDatensatzTyp.
     */
    @Override
    public Datensatz getDatensatz() {
        return parent.getDatensatz();
    }

    @Override
    public String getDatensatzTyp() {
        return parent.getDatensatzTyp();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A non-empty prefix always wins, and the name is used only when the prefix is null or empty.
     * For example, prefix "" with name "X" yields "X".
     */
    @Override
    public String getIdentifier() {
        if (StringUtils.isEmpty(prefix))
            return this.name;
        else
            return prefix;
    }

    /**
     * The expression is normalized with an empty record type before the check. A leading ../ is
     * stripped once and the rest goes to the parent, which applies the same rule to what remains,
     * so each ../ climbs one level.
     */
    @Override
    public List<Feld> getFelder(final String xpath) {
        Objects.requireNonNull(xpath, XPATH_AUSDRUCK_DARF_NICHT_NULL_SEIN);

        String xPathToResolve = XPathUtil.normalizeXPathExpression(xpath, "");
        if (xPathToResolve.startsWith(DIR_UPWARDS)) {
            return parent.getFelder(xPathToResolve.substring(DIR_UPWARDS.length()));
        } else {
            return super.getFelder(xPathToResolve);
        }
    }

    @Override
    public List<Baustein> getBausteine(final String xpath) {
        Objects.requireNonNull(xpath, XPATH_AUSDRUCK_DARF_NICHT_NULL_SEIN);

        // Unlike getFelder, normalization here receives the record type of this block's root.
        String xPathToResolve = XPathUtil.normalizeXPathExpression(xpath, getDatensatzTyp());
        if (xPathToResolve.startsWith(DIR_UPWARDS)) {
            return parent.getBausteine(xPathToResolve.substring(DIR_UPWARDS.length()));
        } else {
            return super.getBausteine(xPathToResolve);
        }
    }

    @Override
    public DatensatzElementBuilder builder() {
        return new BausteinBuilder(this);
    }

    /**
     * Equality uses only the prefix, the name and the child map, while the parent and the enabled
     * flag are ignored. hashCode uses the same three values, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Baustein that = (Baustein) o;
        return Objects.equals(prefix, that.prefix) &&
                Objects.equals(name, that.name) &&
                Objects.equals(getElemente(), that.getElemente());
    }

    @Override
    public int hashCode() {
        return Objects.hash(prefix, name, getElemente());
    }

    @Override
    public String toString() {
        String pfx = prefix == null ? "" : prefix;
        return pfx + getElementeInOrder().stream().map(Object::toString).collect(Collectors.joining(""));
    }

    @Override
    protected String toDebugString(final boolean... indents) {
        StringBuilder debugString = new StringBuilder("Baustein ");
        debugString.append("[");
        if (StringUtils.isNotEmpty(prefix)) {
            debugString.append("prefix = \"").append(prefix);
        }
        if (StringUtils.isNotEmpty(name)) {
            if (StringUtils.isNotEmpty(prefix)) {
                debugString.append(", ");
            }
            debugString.append("name = \"").append(name);
        }
        debugString.append("\"]");
        createDebugTreeOfChildren(debugString, indents);
        return debugString.toString();
    }

    @Override
    public String toDebugString() {
        return toDebugString(new boolean[0]);
    }
}
