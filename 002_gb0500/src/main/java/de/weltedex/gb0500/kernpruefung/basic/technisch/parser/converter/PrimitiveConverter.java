/*
 * Unwraps a ParamPrimitive into the one plain value it carries: a String, a BigInteger or a
 * BigDecimal.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamPrimitive;

public class PrimitiveConverter<T> implements Converter<T> {

	@Override
	public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {
		ParamPrimitive primitive = (ParamPrimitive) fieldValue;

		// Pruefen ob etwas gesetzt ist
		if (primitive.getString() != null) {
			// The checks run in this order, so a set string wins over any number, and a BigInteger
			// wins over a BigDecimal.
			return primitive.getString();
		} else if (primitive.getBigInteger() != null) {
			return primitive.getBigInteger();
		} else if (primitive.getBigDecimal() != null) {
			return primitive.getBigDecimal();
		}

		// With nothing set, the converted argument is null.
		return null;
	}
}
