/*
 * Turns JAXB parameter objects into internal-model values and then prepares those values for
 * building filters and validators. convertJaxbFieldToInternalModel picks a Converter by the exact
 * runtime class of the JAXB value, using the table filled once in the constructor, and passes
 * unknown classes through unchanged. Callers collect the converted values in a list.
 * getVerwendeteFelder then pulls the Feld objects out of that list, while getConstructorArgs
 * replaces each Feld by its current value. Both depend on isFeldliste to tell a list of fields
 * from any other list.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.converter;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamDatum;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamFeld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamListe;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamListeCharacter;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamMultiWertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamPflichtfeld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamPrimitive;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamWertelistenTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Klasse für die Konvertierung von JAXB-Parameterwerten in Feldelemente bzw. Werte des internen Modells.
 *
 * @param <T> Internes Modell (Fachobjekt).
 */
public class ParamConverter<T> {

	/**
	 * Used only at FINE level, to report values whose class has no registered converter.
	 */
	private static final Logger LOGGER = Logger.getLogger(ParamConverter.class.getName());

	/**
	 * Zuordnung von der JAXB-Klasse auf den Konvertierer
	 */
	private final Map<Class<?>, Converter<T>> converterMapping = new HashMap<>();

	/**
	 * Erzeugt den Konvertierer und registriert die Konvertierer je JAXB-Klasse.
	 *
	 * @param feldFactory Factory für Feld-Modell-Klassen
	 */
	public ParamConverter(FeldFactory<T> feldFactory) {
		// The mapping is complete once construction ends and is never changed afterwards, so the
		// shared converter instances, including the caching Werteliste converters, live as long as
		// this object.
		initConverterMaps(feldFactory);
	}

	/**
	 * Konvertiert das JAXB-Feld in ein Objekt des internen Modells. Je nach Implementierung wird dabei ein einfacher
	 * Rückgabewert oder ein Feld-Objekt, das den Wert enthält, zurückgegeben. Ist für die Klasse kein Konvertierer
	 * registriert, wird der Wert unverändert zurückgegeben.
	 *
	 * @param fieldValue  Wert, der von JAXB erzeugt wurde.
	 * @param contextItem Fachobjekt
	 * @param context     Feld-Cache des aktuellen Datensatzes.
	 * @return Verwendeter Wert
	 */
	public Object convertJaxbFieldToInternalModel(Object fieldValue, T contextItem, FeldCache<T> context) throws ParserException {
		Object result = fieldValue;

		// A null value skips the lookup and comes back as null.
		if (fieldValue != null) {

			//unterschiedliche Logik nach Klasse des Werts
			Converter<T> converter = converterMapping.get(fieldValue.getClass());

			// The lookup uses getClass(), so a subclass of a registered JAXB class finds no
			// converter and is returned as it is.
			if (converter != null) {
				result = converter.convertJaxbFieldToInternalModel(fieldValue, contextItem, context);
			} else if (LOGGER.isLoggable(Level.FINE)) {
				// The isLoggable check keeps String.format from running when FINE logging is off.
				LOGGER.log(Level.FINE, String.format("Fuer die Klasse %s wurde kein Converter gefunden.", fieldValue.getClass()));
			}
		}

		return result;
	}

	/**
	 * Liefert alle in den konvertierten Parametern verwendeten Felder. Die Unterschiedlichkeit von
	 * Einzelfeldern und Feldlisten wird ignoriert. Andere Werte werden nicht berücksichtigt.
	 *
	 * @param convertedArgs Die Konvertierten Parameter
	 * @return Die evtl. leere Liste der verwendeten Felder.
	 */
	public List<Feld> getVerwendeteFelder(List<Object> convertedArgs) {
		// A null list yields an immutable empty list, so callers must not add to the result.
		if (convertedArgs == null) {
			return Collections.emptyList();
		}

		List<Feld> verwendeteFelder = new LinkedList<>();
		for (Object wert : convertedArgs) {
			// Example: for [a, [b, c], "x"] with Feld objects a, b and c, the result is [a, b, c]
			// and the string is dropped.
			if (wert instanceof Feld) {
				verwendeteFelder.add((Feld) wert);
			} else if (isFeldliste(wert)) {
				// Only the first element was checked, so this cast assumes that every element of
				// the list is a Feld.
				verwendeteFelder.addAll((List<Feld>) wert);
			}
		}
		return verwendeteFelder;
	}

	/**
	 * Liefert die Konstruktorargument-Objekte fuer das Erzeugen der Filter/Validatoren.
	 * <ul>
	 * <li>Fuer einzelne Felder wird der aktuelle Wert extrahiert</li>
	 * <li>Für Feldlisten wird die Liste von aktuellen Werten erzeugt. </li>
	 * </ul>
	 * Somit muessen die Filter/Validatoren nicht erneut den Zugriff auf die Feld-Elemente kennen.
	 */
	public Object[] getConstructorArgs(List<Object> convertedArgs) {
		// convertedArgs must not be null here because, unlike getVerwendeteFelder, this method has
		// no guard; each argument keeps its index in the array.
		Object[] constructorArgs = new Object[convertedArgs.size()];
		for (int i = 0; i < convertedArgs.size(); i++) {
			Object arg = convertedArgs.get(i);

			// Example: [a, [b, c], "x"] becomes [current value of a, list of the current values of
			// b and c, "x"].
			if (arg instanceof Feld) {
				constructorArgs[i] = ((Feld) arg).getAktuellerWert();
			} else if (isFeldliste(arg)) {
				List<Feld> felder = (List<Feld>) arg;
				List<Object> aktuelleWerte = new ArrayList<>(felder.size());
				for (Feld feld : felder) {
					aktuelleWerte.add(feld.getAktuellerWert());
				}
				constructorArgs[i] = aktuelleWerte;
			} else {
				// Everything else, including null and an empty list, is passed through unchanged.
				constructorArgs[i] = arg;
			}
		}
		return constructorArgs;
	}

	/**
	 * Only the three field-based converters receive the FeldFactory, because they create Feld
	 * objects; the others are built without it.
	 */
	private void initConverterMaps(FeldFactory<T> feldFactory) {
		this.converterMapping.put(ParamDatum.class, new FeldCalendarConverter<T>(feldFactory));
		this.converterMapping.put(ParamFeld.class, new FeldConverter<T>(feldFactory));
		this.converterMapping.put(ParamPflichtfeld.class, new PflichtfeldConverter<T>(feldFactory));

		this.converterMapping.put(ParamListeCharacter.class, new ListOfCharactersConverter<T>());
		this.converterMapping.put(ParamListe.class, new ListOfStringConverter<T>());
		this.converterMapping.put(ParamPrimitive.class, new PrimitiveConverter<T>());
		this.converterMapping.put(ParamMultiWertelistenList.class, new MultiWertelisteConverter<T>());
		this.converterMapping.put(ParamWertelistenList.class, new WertelisteConverter<T>());
		this.converterMapping.put(ParamWertelistenMap.class, new WertelisteMapConverter<T>());
		this.converterMapping.put(ParamWertelistenTable.class, new WertelisteTableConverter<T>());
	}

	/**
	 * An empty list never counts as a field list, and only element 0 is inspected to decide.
	 */
	private boolean isFeldliste(Object wert) {
		return wert instanceof List && !((List<?>) wert).isEmpty() && ((List<?>) wert).get(0) instanceof Feld;
	}
}
