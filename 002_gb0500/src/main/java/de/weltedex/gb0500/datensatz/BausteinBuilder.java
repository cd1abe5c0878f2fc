/*
 * Collects the prefix, name, parent, enabled flag and child elements for one block and turns them
 * into an immutable Baustein. The copy constructor rebuilds every child so that it points at this
 * builder's proxy, and build passes the finished block to setProxy before clearing the builder.
 */
package de.weltedex.gb0500.datensatz;

public class BausteinBuilder extends InnerDatensatzElementBuilder implements ParentAwareDatensatzElementBuilder {
    private String name;
    private String prefix;
    private DatensatzElement parent;
    private boolean enabled;


    /**
     * A copy always starts enabled, whatever the source block's flag was.
     */
    public BausteinBuilder(final Baustein baustein) {
        enabled = true;
        this.prefix = baustein.getPrefix();
        this.parent = baustein.getParent();
        this.name = baustein.getName();

        // den element container befüllen
        for (DatensatzElement subelement : baustein) {
            // Children whose builders track a parent are re-pointed at this builder's proxy before
            // being rebuilt, rather than keeping the source block as their parent.
            DatensatzElementBuilder subElementBuilder = subelement.builder();
            if (subElementBuilder instanceof ParentAwareDatensatzElementBuilder) {
                ((ParentAwareDatensatzElementBuilder) subElementBuilder).parent(this.provideProxy());
            }
            addDatensatzElement(subElementBuilder.build());
        }
    }

    public BausteinBuilder() {
        enabled = true;
    }

    @Override
    public BausteinBuilder parent(final DatensatzElement parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public BausteinBuilder prefix(String prefixToSet) {
        this.prefix = prefixToSet;
        return this;
    }

    public BausteinBuilder name(String nameToSet) {
        this.name = nameToSet;
        return this;
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public DatensatzElement getParent() {
        return parent;
    }

    @Override
    public Baustein build() {
        Baustein baustein = new Baustein(this);
        setProxy(baustein);
        clear();
        return baustein;
    }

    @Override
    void clear() {
        super.clear();
        prefix = null;
        parent = null;
        name = null;
        enabled = true;
    }

    @Override
    protected String toDebugString(final boolean... indents) {
        throw new UnsupportedOperationException("Not implemented");
    }
}
