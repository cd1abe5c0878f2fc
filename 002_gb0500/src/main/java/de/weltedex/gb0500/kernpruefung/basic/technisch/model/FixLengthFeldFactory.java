/*
 * Builds Feld objects for fixed-length records by looking up a field reference in a
 * DatensatzElement. If no field matches, it falls back to a Baustein of that name, and if that
 * fails too, to a value-less Feld. Every Feld created for a record element is stored in the
 * FeldCache's feldIndex, keyed by that element, so later lookups of the same element in the same
 * cache return the same instance. createFeld and createFelder finish each Feld by passing it with
 * the ParamFeld to setAktuellenWert; createFeldGarantiertOhneXPathFunction does not.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

import de.weltedex.gb0500.datensatz.Baustein;
import de.weltedex.gb0500.datensatz.DatensatzElement;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.FeldCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.XPathParser;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.ParamFeld;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * Factory, um {@link Feld}er anhand von
 * {@link de.weltedex.gb0500.datensatz.Feld}ern zu
 * erstellen. Sollte die Referenz auf einen {@link Baustein} verweisen, wird
 * dieser anstelle des {@link de.weltedex.gb0500.datensatz.Feld}es
 * zurückgegeben.
 *
 */
public class FixLengthFeldFactory extends FeldFactory<DatensatzElement> {
    private static final String BEREITS_BEKANNTES_FELD_GELADEN = "Bereits bekanntes Feld aus Feld-Index geladen: %s";
    private static final Logger LOGGER = Logger.getLogger(FixLengthFeldFactory.class.getName());

    public FixLengthFeldFactory(XPathParser xPathParser) {
	super(xPathParser);
    }

    @Override
    public Feld createFeld(ParamFeld fieldValue, DatensatzElement contextItem, int index,
	    FeldCache<DatensatzElement> feldCache) {
	String feldRef = fieldValue.getFeldRef();
	List<de.weltedex.gb0500.datensatz.Feld> felder = contextItem.getFelder(feldRef);
	Feld feld;
	// Only the first matching field is used when the reference matches several. A null or empty
	// list sends the lookup on to the Baustein path.
	if (felder != null && !felder.isEmpty()) {
	    de.weltedex.gb0500.datensatz.Feld datensatzFeld = felder.get(0);
	    Map<DatensatzElement, Feld> feldIndex = feldCache.getFeldIndex();
	    // Reusing the indexed Feld keeps one instance per record element, so several checks
	    // reading the same field share one Feld.
	    feld = feldIndex.get(datensatzFeld);
	    if (feld == null) {
		feld = new Feld(feldRef, datensatzFeld.getWert(), index);
		feldIndex.put(datensatzFeld, feld);
	    } else if (LOGGER.isLoggable(Level.FINE)) {
		LOGGER.log(Level.FINE, String.format(BEREITS_BEKANNTES_FELD_GELADEN, feld));
	    }
	    setAktuellenWert(feld, fieldValue);
	} else {
	    feld = createFeldFromDatensatzBaustein(fieldValue, contextItem, index, feldCache, feldRef);
	}
	return feld;
    }

    private Feld createFeldFromDatensatzBaustein(ParamFeld fieldValue, DatensatzElement contextItem, int index,
	    FeldCache<DatensatzElement> datensatzContext, String feldRef) {
	// Reached only when no field matched; a Baustein of that name then stands in for the field.
	List<Baustein> bausteine = contextItem.getBausteine(feldRef);
	Feld feld;
	if (bausteine != null && !bausteine.isEmpty()) {
	    Baustein datensatzBaustein = bausteine.get(0);
	    Map<DatensatzElement, Feld> feldIndex = datensatzContext.getFeldIndex();
	    feld = feldIndex.get(datensatzBaustein);
	    if (feld == null) {
		// A Baustein carries no field value, so its identifier is used as the Feld's value.
		feld = new Feld(feldRef, datensatzBaustein.getIdentifier(), index);
		feldIndex.put(datensatzBaustein, feld);
	    } else if (LOGGER.isLoggable(Level.FINE)) {
		LOGGER.log(Level.FINE, String.format(BEREITS_BEKANNTES_FELD_GELADEN, feld));
	    }
	    setAktuellenWert(feld, fieldValue);
	} else {
	    // Neither a field nor a Baustein matched, so createFeldOhneWert supplies the result, and
	    // it is not added to the index.
	    feld = createFeldOhneWert(feldRef);
	}
	return feld;
    }

    @Override
    public List<Feld> createFelder(ParamFeld fieldValue, DatensatzElement datensatzElement, int index,
	    FeldCache<DatensatzElement> datensatzContext) {
	String feldRef = fieldValue.getFeldRef();
	// Gives one Feld per matching field, all with the same index. Unlike createFeld, no Baustein
	// is consulted, and each element is cached through createFeldGarantiertOhneXPathFunction.
	return datensatzElement.getFelder(feldRef).stream()
		.map(f -> {
		    Feld feld = createFeldGarantiertOhneXPathFunction(feldRef, f, index, datensatzContext);
		    setAktuellenWert(feld, fieldValue);
		    return feld;
		})
		.collect(Collectors.toList());
    }

    @Override
    public Feld createFeldGarantiertOhneXPathFunction(String kennung, DatensatzElement datensatzElement, int index,
	    FeldCache<DatensatzElement> datensatzContext) {
	// Anything other than a field becomes a value-less Feld named by kennung; this includes a
	// Baustein, and null, since instanceof is false for null. This check also keeps null away from
	// the ConcurrentHashMap lookup below, which rejects null keys.
	if (!(datensatzElement instanceof de.weltedex.gb0500.datensatz.Feld)) {
	    Feld feld = createFeldOhneWert(kennung);
	    if (LOGGER.isLoggable(Level.FINE)) {
		LOGGER.log(Level.FINE, String.format("Wert nicht vorhanden. Erstelle Dummy-Feld: %s", feld));
	    }
	    return feld;
	}
	Map<DatensatzElement, Feld> feldIndex = datensatzContext.getFeldIndex();
	Feld feld = feldIndex.get(datensatzElement);
	if (feld == null) {
	    String feldValue = ((de.weltedex.gb0500.datensatz.Feld) datensatzElement).getWert();
	    // Here the new Feld is named by the element's own identifier, not by kennung.
	    feld = new Feld(datensatzElement.getIdentifier(), feldValue, index);
	    feldIndex.put(datensatzElement, feld);
	} else if (LOGGER.isLoggable(Level.FINE)) {
	    LOGGER.log(Level.FINE, String.format(BEREITS_BEKANNTES_FELD_GELADEN, feld));
	}
	return feld;
    }

}
