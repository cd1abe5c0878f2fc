/*
 * Assembles a Datensatz from existing records, from a record description via BuilderNodeVisitor,
 * or step by step, and can edit fields by path before building. Elements copied in are rebuilt
 * with this builder's proxy as their parent. build drops disabled blocks, creates the record,
 * hands it to setProxy and clears the builder. Changing a field creates a new field and then
 * rebuilds every enclosing block up to the root, replacing each old element in its parent's
 * builder, since finished elements are not edited in place.
 */
package de.weltedex.gb0500.datensatz;

import de.weltedex.gb0500.datensatz.beschreibung.Datensatzbeschreibung;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

@SuppressWarnings("unused")
public class DatensatzBuilder extends InnerDatensatzElementBuilder {

    private Datensatzbeschreibung beschreibung;
    private String datensatztyp;
    private String prefix;

    public DatensatzBuilder(Datensatz datensatz) {
        this.datensatztyp = datensatz.getDatensatzTyp();
        this.prefix = datensatz.getPrefix();

        addAllElementsOf(datensatz);
    }

    /**
     * Type and prefix come from the first record only, and the elements of all records are
     * appended in order. With no arguments everything stays null.
     */
    public DatensatzBuilder(Datensatz... datensaetze) {

        if (datensaetze.length > 0) {
            this.datensatztyp = datensaetze[0].getDatensatzTyp();
            this.prefix = datensaetze[0].getPrefix();

            for (Datensatz datensatz : datensaetze) {
                addAllElementsOf(datensatz);
            }
        }
    }

    /**
     * The visitor receives this builder and runs over the whole description before the constructor
     * returns.
     */
    public DatensatzBuilder(final Datensatzbeschreibung beschreibung) {
        this.beschreibung = beschreibung;

        var builderNodeVisitor = new BuilderNodeVisitor(this);
        builderNodeVisitor.visit(beschreibung);
    }

    public DatensatzBuilder() {

    }

    @SuppressWarnings("squid:S3655")
    private void addAllElementsOf(Datensatz datensatz) {
        for (DatensatzElement subelement : datensatz) {
            DatensatzElementBuilder subElementBuilder = subelement.builder();
            if (subElementBuilder instanceof ParentAwareDatensatzElementBuilder) {
                ((ParentAwareDatensatzElementBuilder) subElementBuilder).parent(this.provideProxy());
            }
            addDatensatzElement(subElementBuilder.build());
        }
    }

    public DatensatzBuilder datensatztyp(String datensatztypToSet) {
        this.datensatztyp = datensatztypToSet;
        return this;
    }

    @Override
    public Datensatz build() {
        // Disabled blocks are removed before construction so they appear in neither the ordered
        // list nor the grouped map. Only direct children of this builder are checked.
        removeAllDisabledDatensatzelemente();
        var datensatz = new Datensatz(this);
        setProxy(datensatz);
        clear();
        return datensatz;
    }

    private void removeAllDisabledDatensatzelemente() {
        this.elementeInOrder.removeIf(datensatzElement -> {
            if (datensatzElement instanceof Baustein) {
                return !((Baustein) datensatzElement).isEnabled();
            } else {
                return false;
            }
        });
        for (List<DatensatzElement> elements : this.elemente.values()) {
            elements.removeIf(datensatzElement -> {
                if (datensatzElement instanceof Baustein) {
                    return !((Baustein) datensatzElement).isEnabled();
                } else {
                    return false;
                }
            });
        }
    }

    @Override
    public DatensatzBuilder prefix(String prefixToSet) {
        this.prefix = prefixToSet;
        return this;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getDatensatztyp() {
        return datensatztyp;
    }

    @Override
    void clear() {
        super.clear();
        prefix = null;
        datensatztyp = null;
    }

    public DatensatzBuilder changeFeld(final String xpath, final String newValue) {
        Objects.requireNonNull(xpath, "Der übergebene XPath Ausdruck darf nicht null sein.");

        String xPathToResolve = XPathUtil.normalizeXPathExpression(xpath, datensatztyp);
        Optional<Feld> feldOptional = getFeld(xPathToResolve);
        if (feldOptional.isPresent()) {
            Feld feld = feldOptional.get();
            var parent = feld.getParent();
            // A proxy without a delegate marks a field that sits directly in this builder, so the
            // field is replaced here. Otherwise the parent block is rebuilt with the new field and
            // the change is carried upward.
            if (parent instanceof DatensatzElementProxy && ((DatensatzElementProxy) parent).getDelegate() == null) {
                createAndReplaceField(newValue, feld, this);
            } else {
                var parentBausteinBuilder = (InnerDatensatzElementBuilder) parent.builder();
                createAndReplaceField(newValue, feld, parentBausteinBuilder);
                replaceBausteinRecursively(parentBausteinBuilder, parent);
            }
        } else {
            // A path that matches no field adds a new one, so changeFeld and addFeld both either
            // create or overwrite.
            addNewFeldRecursively(XPathUtil.normalizeXPathExpression(xpath, datensatztyp), newValue);
        }

        return this;
    }

    /**
     * The new field comes from the old field's builder, with only the value and the parent set
     * here. The parent is the proxy of the builder the new field is placed into.
     */
    private static void createAndReplaceField(String newValue, Feld feld, InnerDatensatzElementBuilder parentBausteinBuilder) {
        var newFeld = feld.builder()
                .wert(newValue)
                .parent(parentBausteinBuilder.provideProxy())
                .build();
        parentBausteinBuilder.replaceDatensatzElement(feld, newFeld);
    }

    private void replaceBausteinRecursively(InnerDatensatzElementBuilder innerDatensatzElementBuilder, DatensatzElement innerDatensatzElement) {
        // A proxy is unwrapped so that the old element is matched by its delegate when it is
        // replaced.
        var current = innerDatensatzElement instanceof DatensatzElementProxy ? ((DatensatzElementProxy) innerDatensatzElement).getDelegate() : innerDatensatzElement;

        var parent = current.getParent();
        if (parent != null) {
            InnerDatensatzElementBuilder parentBausteinBuilder;

            // An empty parent proxy is taken to mean this builder, which ends the upward walk; any
            // other parent is rebuilt from its own builder. Example: changing a field in block B
            // inside block A rebuilds B, replaces it in A's new builder, then rebuilds A and
            // replaces it here.
            if (((DatensatzElementProxy) parent).isNotEmpty()) {
                parentBausteinBuilder = (InnerDatensatzElementBuilder) parent.builder();
            } else {
                parentBausteinBuilder = this;
            }

            // Only block builders are re-pointed at the new parent's proxy before building.
            if (innerDatensatzElementBuilder instanceof BausteinBuilder) {
                ((BausteinBuilder) innerDatensatzElementBuilder).parent(parentBausteinBuilder.provideProxy());
            }

            var newDatensatzElement = innerDatensatzElementBuilder.build();
            parentBausteinBuilder.replaceDatensatzElement(current, newDatensatzElement);
            if (((DatensatzElementProxy) parent).isNotEmpty()) {
                replaceBausteinRecursively(parentBausteinBuilder, parent);
            }
        }
    }

    @Override
    protected String toDebugString(final boolean... indents) {
        throw new UnsupportedOperationException("Not implemented");
    }

    public void addFeld(final String xpath, final String value) {
        changeFeld(xpath, value);
    }

    public void deleteElement(String xPath) {
        deleteFeldRecursively(XPathUtil.normalizeXPathExpression(xPath, datensatztyp));
    }

    /**
     * The copy is parented to this builder's proxy and appended. The returned builder is a fresh
     * one made from that copy, and nothing here links what it builds back into this builder.
     */
    public BausteinBuilder appendCopyOf(final Baustein baustein) {
        BausteinBuilder builder = new BausteinBuilder(baustein);
        builder.parent(this.provideProxy());

        Baustein copiedBaustein = builder.build();

        addDatensatzElement(copiedBaustein);

        return new BausteinBuilder(copiedBaustein);
    }

    public DatensatzBuilder appendCopiesOf(final Baustein... bausteine) {
        return appendCopiesOf(Arrays.asList(bausteine));
    }

    public DatensatzBuilder appendCopiesOf(final List<Baustein> bausteine) {
        for (Baustein baustein : bausteine) {
            appendCopyOf(baustein);
        }

        return this;
    }
}
