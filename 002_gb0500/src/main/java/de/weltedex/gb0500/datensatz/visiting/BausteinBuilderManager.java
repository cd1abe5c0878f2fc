/*
 * Assembles a Datensatz builder tree while a description tree is walked: each claim method creates
 * a builder and links it to the builder of the node's parent through provideProxy. The matching
 * finish method builds it and adds the result to that parent builder. Open Baustein builders sit
 * on one stack per description node class, so claims and finishes of one class must come in
 * strictly nested, last-in-first-out order. Fields use a single slot instead, which allows one
 * open field at a time. RepeatableFields builders hang under the innermost open
 * RepeatableContainer builder, and the root DatensatzBuilder collects everything whose parent is
 * the Datensatzbeschreibung.
 */
package de.weltedex.gb0500.datensatz.visiting;

import de.weltedex.gb0500.datensatz.BausteinBuilder;
import de.weltedex.gb0500.datensatz.DatensatzBuilder;
import de.weltedex.gb0500.datensatz.FeldBuilder;
import de.weltedex.gb0500.datensatz.InnerDatensatzElementBuilder;
import de.weltedex.gb0500.datensatz.beschreibung.Alternative;
import de.weltedex.gb0500.datensatz.beschreibung.AlternativeBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.BausteinBeschreibungNode;
import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNode;
import de.weltedex.gb0500.datensatz.beschreibung.Datensatzbeschreibung;
import de.weltedex.gb0500.datensatz.beschreibung.DelimitedFeld;
import de.weltedex.gb0500.datensatz.beschreibung.FixBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.FixFeld;
import de.weltedex.gb0500.datensatz.beschreibung.OuterBeschreibungNode;
import de.weltedex.gb0500.datensatz.beschreibung.RepeatableBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.RepeatableContainer;
import de.weltedex.gb0500.datensatz.beschreibung.RepeatableFields;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class BausteinBuilderManager {
    /**
     * Keyed by the exact runtime class of a node, and only the six classes registered in the
     * constructor have a stack; the top of each stack is the innermost open builder of that class.
     */
    private final Map<Class<? extends BeschreibungNode>, Stack<BausteinBuilder>> bausteinBuilders = new HashMap<>();
    private final DatensatzBuilder rootBuilder;
    /**
     * Open field builder, or null when no field is in progress; claimBuilder for a field sets it
     * and finishBuilder(OuterBeschreibungNode) clears it.
     */
    private FeldBuilder          feldBuilder;

    public BausteinBuilderManager() {
        this(new DatensatzBuilder());
    }

    public BausteinBuilderManager(final DatensatzBuilder rootBuilder_) {
        bausteinBuilders.put(FixBaustein.class, new Stack<>());
        bausteinBuilders.put(RepeatableBaustein.class, new Stack<>());
        bausteinBuilders.put(AlternativeBaustein.class, new Stack<>());
        bausteinBuilders.put(RepeatableFields.class, new Stack<>());
        bausteinBuilders.put(Alternative.class, new Stack<>());
        bausteinBuilders.put(RepeatableContainer.class, new Stack<>());
        rootBuilder = rootBuilder_;
    }

    /**
     * Erstellt einen Baustein Builder und pusht diesen auf den Stack.
     */
    private BausteinBuilder createBausteinBuilder(final BeschreibungNode node) {
        final BausteinBuilder bausteinBuilder = new BausteinBuilder();
        final Stack<BausteinBuilder> builderStack = bausteinBuilders.get(node.getClass());
        // The parent is resolved before the push, so a node never becomes its own parent even when
        // it has the same class as its parent node.
        bausteinBuilder.parent(findBausteinOrRootBuilder(node.getParent()).provideProxy());
        builderStack.push(bausteinBuilder);
        return bausteinBuilder;
    }

    /**
     * Erstellt einen Feld Builder.
     */
    public FeldBuilder claimBuilder(final FixFeld fixFeld_) {
        // Refuses a second field while one is open, because the single slot would otherwise lose
        // the unfinished builder.
        checkFeldBuilderIsNull(fixFeld_);
        feldBuilder = new FeldBuilder();
        feldBuilder.parent(findBausteinOrRootBuilder(fixFeld_.getParent()).provideProxy());
        return feldBuilder;
    }

    /**
     * Erstellt einen Feld Builder.
     */
    public FeldBuilder claimBuilder(final DelimitedFeld delimitedFeld_) {
        checkFeldBuilderIsNull(delimitedFeld_);
        feldBuilder = new FeldBuilder();
        feldBuilder.parent(findBausteinOrRootBuilder(delimitedFeld_.getParent()).provideProxy());
        return feldBuilder;
    }

    private void checkFeldBuilderIsNull(final OuterBeschreibungNode node_) {
        if (feldBuilder != null) throw new BeschreibungVisitorException(String.format(
                "Der FeldBuilder war zum Zeitpunkt des claimBuilder Aufrufs belegt: %s", node_.toString()));
    }

    public BausteinBuilder claimBuilder( final BausteinBeschreibungNode node_) {
        return createBausteinBuilder(node_);
    }

    public BausteinBuilder claimBuilder() {
        BausteinBuilder bausteinBuilder = new BausteinBuilder();
        Stack<BausteinBuilder> builderStack = bausteinBuilders.get(RepeatableFields.class);
        // Requires an open RepeatableContainer builder from claimBuilderRepeatableContainer; peek
        // on an empty java.util.Stack throws EmptyStackException.
        final BausteinBuilder parent = bausteinBuilders.get(RepeatableContainer.class).peek();
        bausteinBuilder.parent(parent.provideProxy());
        builderStack.push(bausteinBuilder);
        return bausteinBuilder;
    }

    /**
     * Pushes onto the RepeatableContainer stack whatever node_'s class is, so the builder must be
     * closed with finishRepeatableContainer rather than finishBuilder.
     */
    public BausteinBuilder claimBuilderRepeatableContainer( final BeschreibungNode node_) {
        BausteinBuilder bausteinBuilder = new BausteinBuilder();
        Stack<BausteinBuilder> builderStack = bausteinBuilders.get(RepeatableContainer.class);
        final InnerDatensatzElementBuilder parent = findBausteinOrRootBuilder(node_.getParent());
        bausteinBuilder.parent(parent.provideProxy());
        builderStack.push(bausteinBuilder);
        return bausteinBuilder;
    }

    public BausteinBuilder claimBuilder(final Alternative node_) {
        return createBausteinBuilder(node_);
    }

    /**
     * Java picks among the finishBuilder overloads by the argument's declared type, so the
     * caller's variable type decides which variant runs; this one pops the stack of the node's
     * runtime class.
     */
    public void finishBuilder(final BeschreibungNode node_) {
        BausteinBuilder currentBuilder = bausteinBuilders.get(node_.getClass()).pop();
        final InnerDatensatzElementBuilder parent = findBausteinOrRootBuilder(node_.getParent());
        parent.addDatensatzElement(currentBuilder.build());
    }

    public void finishBuilder(final OuterBeschreibungNode node_) {
        final InnerDatensatzElementBuilder parent = findBausteinOrRootBuilder(node_.getParent());
        // Assumes a field was claimed; resetting the slot afterwards lets the next claimBuilder
        // for a field succeed.
        parent.addDatensatzElement(feldBuilder.build());
        feldBuilder = null;
    }

    public void finishBuilder(final RepeatableFields node_) {
        BausteinBuilder currentBuilder = bausteinBuilders.get(node_.getClass()).pop();
        // The built RepeatableFields element goes to the innermost open RepeatableContainer
        // builder, the same one claimBuilder() used as its parent.
        BausteinBuilder parent = bausteinBuilders.get(RepeatableContainer.class).peek();
        parent.addDatensatzElement(currentBuilder.build());
    }

    public void finishRepeatableContainer(final BeschreibungNode node_) {
        BausteinBuilder currentBuilder = bausteinBuilders.get(RepeatableContainer.class).pop();
        final InnerDatensatzElementBuilder parent = findBausteinOrRootBuilder(node_.getParent());
        parent.addDatensatzElement(currentBuilder.build());
    }

    /**
     * Maps a parent node to the builder that collects its children. Example: for a field whose
     * parent is an Alternative that itself sits under an AlternativeBaustein, the Alternative is
     * skipped and the top AlternativeBaustein builder is returned; for a parent of class
     * FixBaustein the top of the FixBaustein stack is returned.
     */
    private InnerDatensatzElementBuilder findBausteinOrRootBuilder(final BeschreibungNode node_) {
        if (node_ instanceof Datensatzbeschreibung) {
            return getRootBuilder();
        } else if (node_ instanceof Alternative) {
            return findBausteinBuilder(node_.getParent());
        } else if (node_ instanceof RepeatableFields){
            return bausteinBuilders.get(RepeatableFields.class).peek();
        } else {
            return findBausteinBuilder(node_);
        }
    }

    private BausteinBuilder findBausteinBuilder(final BeschreibungNode node_) {
        return bausteinBuilders.get(node_.getClass()).peek();
    }

    public DatensatzBuilder getRootBuilder() {
        return rootBuilder;
    }
}
