/*
 * A caller's own fixed-length Kernpruefung for the tests and the README: the record TFIX described
 * in tfix/, its check definition and error texts, the total-length and value-in-list validators
 * and the Metadaten answered to a VNIF record.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.metadaten.Metadaten;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TestKernpruefungFixLength extends AbstractKernpruefungFixLength {

    private static final Metadaten METADATEN = new KernpruefungFacade().createMetadaten("0815",
            new GregorianCalendar(2025, Calendar.JANUARY, 2).getTime(), "01.00",
            new GregorianCalendar(2025, Calendar.JULY, 1).getTime(), "TFIX");

    public TestKernpruefungFixLength() {
        final KernpruefungFacade facade = new KernpruefungFacade();
        addInputValidation(facade.createTotalLengthValidator("TFX0001", true));
        addInputValidation(facade.createValueInListValidator("/TFIX/VERNR", List.of("01"), "TFX0002", true));
    }

    @Override
    protected String getStrukturBlueprintPath() {
        return "/tfix/tfix_datensatzbeschreibung.xml";
    }

    @Override
    protected Metadaten getMetadaten() {
        return METADATEN;
    }

    @Override
    protected String getPruefungenBlueprintPath() {
        return "/tfix/tfix_pruefungen.xml";
    }

    @Override
    protected String getFehlertextePath() {
        return "/tfix/tfix_fehlertexte.properties";
    }

    @Override
    protected String getPruefungsclassesConfigPath() {
        return null;
    }
}
