/*
 * Walks a record description and turns each node into builders, producing a record whose fields
 * hold default or seeded values. Each visit method claims a builder from the shared manager, sets
 * it up, visits the node's children, finishes the builder and then continues with the node's
 * siblings, so these calls drive a depth-first traversal. A repeatable block's counter and an
 * alternative block's discriminating value are stored in mutable fields when the block is visited.
 * The fix fields that follow then consume them. Blocks whose minimum occurrence is not exactly one
 * are disabled.
 */
package de.weltedex.gb0500.datensatz;

import de.weltedex.gb0500.datensatz.beschreibung.Alternative;
import de.weltedex.gb0500.datensatz.beschreibung.AlternativeBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNode;
import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNodeVisitor;
import de.weltedex.gb0500.datensatz.beschreibung.Datensatzbeschreibung;
import de.weltedex.gb0500.datensatz.beschreibung.DatensatzbeschreibungException;
import de.weltedex.gb0500.datensatz.beschreibung.DelimitedFeld;
import de.weltedex.gb0500.datensatz.beschreibung.FixBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.FixFeld;
import de.weltedex.gb0500.datensatz.beschreibung.RepeatableBaustein;
import de.weltedex.gb0500.datensatz.beschreibung.RepeatableFields;
import de.weltedex.gb0500.datensatz.visiting.BausteinBuilderManager;
import de.weltedex.gb0500.datensatz.visiting.BeschreibungNodeIterator;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class BuilderNodeVisitor implements BeschreibungNodeVisitor {
    private static final String ZERO = "0";
    private final BeschreibungNodeIterator nodeIterator = new BeschreibungNodeIterator();

    private final BausteinBuilderManager builderManager;
    /**
     * Holds the pending counter value for the current repeatable block and the distance in
     * characters to the field that receives it. A null or empty value means no counter is pending.
     */
    private String repeatableCount;
    private int countIndex;
    /**
     * Holds the same pair for an alternative block: the distance to the discriminator field and
     * the first alternative's value to write there.
     */
    private int altIndex;
    private String firstAlternativeValue;

    BuilderNodeVisitor(final DatensatzBuilder datensatzBuilder) {
        this.builderManager = new BausteinBuilderManager(datensatzBuilder);
    }

    @Override
    public void visit(final Datensatzbeschreibung datensatzbeschreibung) {
        nodeIterator.visitChildren(datensatzbeschreibung, this);
        DatensatzBuilder rootBuilder = builderManager.getRootBuilder();
        rootBuilder.datensatztyp(datensatzbeschreibung.getDatensatztyp());
        rootBuilder.prefix(datensatzbeschreibung.getPrefix());
    }

    @Override
    public void visit(final Alternative alternative) {
        // Only the first Alternative among its parent's nodes contributes fields. Later
        // alternatives are skipped, but traversal continues with the siblings in every case.
        Optional<BeschreibungNode> firstAlternative = alternative.getParent().getBeschreibungNodes().stream().filter(Alternative.class::isInstance).findFirst();

        if (firstAlternative.isPresent() && firstAlternative.get() == alternative) {
            nodeIterator.visitChildren(alternative, this);
        }

        nodeIterator.visitSiblings(this);
    }

    @Override
    public void visit(final AlternativeBaustein alternativeBaustein) {
        // A block without any Alternative child is rejected with an exception. Otherwise the first
        // alternative's value is stored for the fix field at the block's alternative index.
        Optional<BeschreibungNode> firstAlternative = alternativeBaustein.getBeschreibungNodes().stream().filter(Alternative.class::isInstance).findFirst();

        if (firstAlternative.isPresent()) {
            Alternative foundAlternative = (Alternative) firstAlternative.get();
            firstAlternativeValue = foundAlternative.getAlt();
            altIndex = alternativeBaustein.getAltIndex();

            BausteinBuilder bausteinBuilder = builderManager.claimBuilder(alternativeBaustein);
            bausteinBuilder.prefix(alternativeBaustein.getPrefix());
            // Any minimum other than exactly one disables the builder, for example 0 for an
            // optional block.
            if (alternativeBaustein.getMinOccurrence() != 1) {
                bausteinBuilder.disable();
            }

            nodeIterator.visitChildren(alternativeBaustein, this);

            builderManager.finishBuilder(alternativeBaustein);

            nodeIterator.visitSiblings(this);
        } else {
            throw new DatensatzbeschreibungException("Zum AlternativeBaustein mit Prefix \"" + alternativeBaustein.getPrefix() + "\" konnte keine Alternative gefunden werden", null);
        }
    }

    @Override
    public void visit(final FixBaustein fixBaustein) {
        BausteinBuilder bausteinBuilder = builderManager.claimBuilder(fixBaustein);
        bausteinBuilder.prefix(fixBaustein.getPrefix());
        if (fixBaustein.getMinOccurrence() != 1) {
            bausteinBuilder.disable();
        }

        nodeIterator.visitChildren(fixBaustein, this);

        builderManager.finishBuilder(fixBaustein);

        nodeIterator.visitSiblings(this);
    }

    @Override
    public void visit(final FixFeld fixFeld) {
        FeldBuilder builder = builderManager.claimBuilder(fixFeld);
        // A pending counter takes precedence over a pending alternative value. Fields before the
        // target index get defaults and reduce the index by their length. The first field reached
        // with an index of 1 or less takes the stored value, after which the state is reset.
        // Example: index 5 with lengths 2, 2 and 3 pads the first two fields (5 becomes 3, then 1)
        // and writes the value into the third.
        if (StringUtils.isNotEmpty(repeatableCount)) {
            if (countIndex > 1) {
                builder.name(fixFeld.getName()).wert(padEmpty(fixFeld, fixFeld.getLength()));
                countIndex -= fixFeld.getLength();
            } else {
                builder.name(fixFeld.getName()).wert(repeatableCount);
                countIndex = 0;
                repeatableCount = "";
            }
        } else if (StringUtils.isNotEmpty(firstAlternativeValue)) {
            if (altIndex > 1) {
                builder.name(fixFeld.getName()).wert(padEmpty(fixFeld, fixFeld.getLength()));
                altIndex -= fixFeld.getLength();
            } else {
                builder.name(fixFeld.getName()).wert(firstAlternativeValue);
                altIndex = 0;
                firstAlternativeValue = "";
            }
        } else {
            builder.name(fixFeld.getName()).wert(padEmpty(fixFeld, fixFeld.getLength()));
        }
        builderManager.finishBuilder(fixFeld);
        nodeIterator.visitSiblings(this);
    }

    @Override
    public void visit(final DelimitedFeld delimitedFeld) {
        List<String> names = delimitedFeld.getNames();

        // Each name becomes its own field with an empty value and the shared delimiter, and each
        // gets a separately claimed and finished builder.
        for (String name : names) {
            FeldBuilder builder = builderManager.claimBuilder(delimitedFeld);
            builder.name(name).wert("").delimiter(delimitedFeld.getDelimiter());
            builderManager.finishBuilder(delimitedFeld);
        }
        nodeIterator.visitSiblings(this);
    }

    @Override
    public void visit(final RepeatableBaustein repeatableBaustein) {
        BausteinBuilder bausteinBuilder = builderManager.claimBuilder(repeatableBaustein);
        bausteinBuilder.prefix(repeatableBaustein.getPrefix());

        countIndex = repeatableBaustein.getCountIndex();

        // The initial count is 1 padded with leading zeros to the counter length, so length 3
        // gives 001.
        repeatableCount = StringUtils.leftPad("1", repeatableBaustein.getCountLength(), ZERO);

        if (repeatableBaustein.getMinOccurrence() != 1) {
            bausteinBuilder.disable();
        }

        nodeIterator.visitChildren(repeatableBaustein, this);

        builderManager.finishBuilder(repeatableBaustein);

        nodeIterator.visitSiblings(this);
    }

    @Override
    public void visit(final RepeatableFields repeatableFields) {
        // Two builders nest here: a container and one element block inside it. The element is
        // finished before the container, and each is named only after the children have been
        // visited.
        BausteinBuilder containerBuilder = builderManager.claimBuilderRepeatableContainer(repeatableFields);
        {
            BausteinBuilder elementBuilder = builderManager.claimBuilder();

            nodeIterator.visitChildren(repeatableFields, this);

            elementBuilder.name(repeatableFields.getElementName());

            builderManager.finishBuilder(repeatableFields);
        }

        containerBuilder.name(repeatableFields.getContainerName());
        builderManager.finishRepeatableContainer(repeatableFields);

        nodeIterator.visitSiblings(this);
    }

    public String padEmpty(final FixFeld feld, int length) {
        // Numeric fields get zeros and all others get spaces, so length 4 gives 0000 or four
        // blanks. StringUtils.leftPad never shortens, so a numeric length of 0 still yields 0.
        if (feld.getType() == Type.NUMERIC) {
            return StringUtils.leftPad(ZERO, length, ZERO);
        } else {
            return StringUtils.rightPad("", length);
        }
    }
}
