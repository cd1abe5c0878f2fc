/*
 * Single step that turns collected state into a finished DatensatzElement.
 */
package de.weltedex.gb0500.datensatz;

public interface DatensatzElementBuilder {
	DatensatzElement build();
}
