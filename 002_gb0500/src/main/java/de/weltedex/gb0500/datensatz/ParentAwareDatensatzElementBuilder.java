/*
 * Lets callers attach the enclosing element before build, returning the builder for chaining.
 */
package de.weltedex.gb0500.datensatz;

/**
 * Builder für Elemente, denen ein Elternelement zugewiesen wird.
 */
public interface ParentAwareDatensatzElementBuilder extends DatensatzElementBuilder {
	ParentAwareDatensatzElementBuilder parent(DatensatzElement parent);
}
