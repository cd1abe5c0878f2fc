/*
 * Common contract for turning input set on a converter into an AbstractInputData; parse failures
 * surface as ParserException.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;

/**
 * Definiert, welche Methoden ein Converter benötigt, um InputData bereitzustellen.
 */
public interface InputDataConverter {

    AbstractInputData create() throws ParserException;
}
