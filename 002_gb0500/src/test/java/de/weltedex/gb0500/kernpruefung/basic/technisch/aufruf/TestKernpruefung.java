/*
 * A caller's own XML Kernpruefung for the tests: the test record of testkernpruefung/schema, a
 * check definition chosen per test, the test error texts, optional extra input validators and an
 * optional log stream.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.InputDataValidator;

import java.io.OutputStream;
import java.util.Map;

class TestKernpruefung extends AbstractKernpruefungXml {

    static final String NAMESPACE = "urn:test:antrag";

    private final String pruefungenPfad;

    TestKernpruefung(final String pruefungen, final OutputStream logging, final InputDataValidator... validatoren) {
        super(logging);
        this.pruefungenPfad = "/testkernpruefung/" + pruefungen;
        addInputValidation(new KernpruefungFacade().createXmlSchemaValidator("/testkernpruefung/schema/antrag.xsd"));
        for (final InputDataValidator validator : validatoren) {
            addInputValidation(validator);
        }
    }

    TestKernpruefung(final String pruefungen) {
        this(pruefungen, null);
    }

    /**
     * @param elemente der Inhalt des Antrags
     * @return ein Antrag im Namensraum der Test-Kernpruefung
     */
    static String antrag(final String elemente) {
        return "<Antrag xmlns=\"" + NAMESPACE + "\">" + elemente + "</Antrag>";
    }

    /**
     * @return der DBFE-Baustein zum Text, auf 76 Zeichen gekuerzt oder aufgefuellt
     */
    static String dbfe(final String text) {
        return String.format("%-76.76s", "DBFE" + text);
    }

    @Override
    protected Map<String, String> getNamespaces() {
        return Map.of("", NAMESPACE);
    }

    @Override
    protected String getPruefungenBlueprintPath() {
        return this.pruefungenPfad;
    }

    @Override
    protected String getFehlertextePath() {
        return "/testkernpruefung/fehlertexte.properties";
    }

    @Override
    protected String getPruefungsclassesConfigPath() {
        return null;
    }
}
