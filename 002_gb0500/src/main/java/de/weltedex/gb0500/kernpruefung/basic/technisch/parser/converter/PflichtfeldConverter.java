/*
 * Builds Pflichtfeld objects from a ParamPflichtfeld, either a single one or a list, depending on
 * the expected result stated in the JAXB value. The FeldFactory first creates the Feld objects
 * from the parameter, the record item and the field cache. It then wraps each Feld with
 * createPflichtfeld.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pflichtfeld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamPflichtfeld;

import java.util.ArrayList;
import java.util.List;

public class PflichtfeldConverter<T> implements Converter<T> {

	/**
	 * The same factory that ParamConverter hands to all of its field-based converters.
	 */
	private final FeldFactory<T> feldFactory;

	PflichtfeldConverter(FeldFactory<T> feldFactory) {
		this.feldFactory = feldFactory;
	}

	@Override
	public Object convertJaxbFieldToInternalModel(Object fieldValue, T element, FeldCache<T> context) throws ParserException {
		final ParamPflichtfeld pflichtFeld = (ParamPflichtfeld) fieldValue;
		switch (pflichtFeld.getErwartetesErgebnis()) {
			case LISTE:
				return convertJaxbFieldToPflichtfeldListe(pflichtFeld, element, context);
			case EINZELNES_FELD:
				return convertJaxbFieldToEinzelnesPflichtfeld(pflichtFeld, element, context);
			default:
				// Any other expected-result value makes parsing fail instead of returning null.
				throw new ParserException(pflichtFeld.getErwartetesErgebnis() + " wurde nicht implementiert.");
		}
	}

	private List<Pflichtfeld> convertJaxbFieldToPflichtfeldListe(ParamPflichtfeld fieldValue, T contextItem, FeldCache<T> datensatzContext) throws ParserException {
		// The result keeps the order of createFelder, and an empty Feld list gives an empty
		// Pflichtfeld list.
		List<Feld> felder = feldFactory.createFelder(fieldValue, contextItem, FeldConverter.INDEX, datensatzContext);
		List<Pflichtfeld> result = new ArrayList<>(felder.size());
		for (Feld feld : felder) {
			result.add(feldFactory.createPflichtfeld(feld));
		}
		return result;
	}

	private Pflichtfeld convertJaxbFieldToEinzelnesPflichtfeld(ParamPflichtfeld fieldValue, T contextItem, FeldCache<T> datensatzContext) throws ParserException {
		// The same factory call as for lists, with the same fixed argument 1, but producing a
		// single Feld.
		Feld feld = feldFactory.createFeld(fieldValue, contextItem, FeldConverter.INDEX, datensatzContext);
		return feldFactory.createPflichtfeld(feld);
	}

}
