/*
 * Drives a depth-first walk of the description tree one node per call: visitChildren opens a level
 * by pushing an iterator over a node's children and visits the first one, and visitSiblings
 * advances the innermost level. An exhausted level is popped without visiting anything, so
 * continuing at the enclosing level takes another visitSiblings call.
 */
package de.weltedex.gb0500.datensatz.visiting;

import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNode;
import de.weltedex.gb0500.datensatz.beschreibung.BeschreibungNodeVisitor;
import de.weltedex.gb0500.datensatz.beschreibung.InnerBeschreibungNode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

public class BeschreibungNodeIterator {
    private final Deque<Iterator<BeschreibungNode>> deque = new ArrayDeque<>();

    public void visitSiblings(final BeschreibungNodeVisitor visitor_) {
        Iterator<BeschreibungNode> iterator = deque.peek();
        if (iterator != null) {
            // process to next sibling
            if (iterator.hasNext()) {
                iterator.next().visit(visitor_);
            } else {
                // no next sibling - so forget me
                deque.pop();
            }
        }
    }

    public void visitChildren(final InnerBeschreibungNode innerNode_, final BeschreibungNodeVisitor visitor_) {
        Iterator<BeschreibungNode> iterator = innerNode_.getBeschreibungNodes().iterator();
        deque.push(iterator);
        if (iterator.hasNext()) {
            iterator.next().visit(visitor_);
        } else {
            // no children - so forget me
            deque.pop();
        }
    }
}
