/*
 * Parses a fixed-length Datensatz and extends the result with a VOSZ block that holds the VFMM
 * field cut from the Vorlaufsatz. Callers first set both strings through the setters and then call
 * create. The parser is supplied from outside, while the two strings are per-instance state read
 * by create and its helpers. The result keeps the raw Datensatz together with the extended
 * structure.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input;

import de.weltedex.gb0500.datensatz.Baustein;
import de.weltedex.gb0500.datensatz.BausteinBuilder;
import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.DatensatzBuilder;
import de.weltedex.gb0500.datensatz.DatensatzElement;
import de.weltedex.gb0500.datensatz.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungSystemRuntimeException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.DatensatzParserFixLength;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.ParserException;

import java.util.logging.Logger;

/**
 * Klasse zum Befüllen des InputData-Objekts.
 * 
 */
public class InputDataConverterFixLength implements InputDataConverter {

    private static final Logger LOGGER = Logger.getLogger(InputDataConverterFixLength.class.getName());

    /**
     * Zero-based substring bounds: VFMM is the five characters at indexes 4 to 8 of the
     * Vorlaufsatz.
     */
    private static final int IDX_START_VFMM = 4;

    private static final int IDX_ENDE_VFMM = 9;

    private final DatensatzParserFixLength datensatzParserFix;

    private String datensatz;

    private String vorlaufsatz;

    public InputDataConverterFixLength(final DatensatzParserFixLength datensatzParserFix) {
        this.datensatzParserFix = datensatzParserFix;
    }

    public String getDatensatz() {
        return this.datensatz;
    }

    public void setDatensatz(final String datensatz) {
        this.datensatz = datensatz;
    }

    public String getVorlaufsatz() {
        return this.vorlaufsatz;
    }

    public void setVorlaufsatz(final String vorlaufsatz) {
        this.vorlaufsatz = vorlaufsatz;
    }

    @Override
    public FixLengthInputData create() throws ParserException {
        // 1) DATENSATZ: Einlesen des Eingabe-Datensatzes entsprechend der StructInfo (Daten-Dokumentation)
        final Datensatz inputDoc = this.datensatzParserFix.parse(this.datensatz);
        LOGGER.fine("Einlesen des Datensatzes anhand der Strukturbeschreibung abgeschlossen");

        // 1.2) Hinzufuegen des VFMM-Bausteins aus dem Vorlaufsatz in den Datensatz
        final DatensatzBuilder builder = new DatensatzBuilder(inputDoc);
        // The block receives the builder's proxy as its parent and is added before build is
        // called, so it ends up inside the resulting Datensatz.
        final Baustein vorlaufDatensatz = this.buildVoszBaustein(this.vorlaufsatz, builder.provideProxy());
        builder.addDatensatzElement(vorlaufDatensatz);
        LOGGER.fine("VFMM hinzugefuegt");

        // Only the Datensatz is stored as raw data; the Vorlaufsatz appears solely through the
        // added VFMM field.
        return new FixLengthInputData(datensatz, builder.build());
    }

    private Baustein buildVoszBaustein(final String vosz, final DatensatzElement parent) {
        // The Vorlaufsatz must be set, non-null and at least 9 characters long so that the
        // substring in buildVfmmFeld stays in range; a shorter one throws a runtime exception, not
        // a ParserException.
        if (vosz.length() < IDX_ENDE_VFMM) {
            throw new KernpruefungSystemRuntimeException("VOSZ ist zu kurz. >" + vosz + "<");
        }
        final BausteinBuilder bausteinBuilder = new BausteinBuilder();
        bausteinBuilder.prefix("VOSZ");
        bausteinBuilder.parent(parent)
                .addDatensatzElement(this.buildVfmmFeld(bausteinBuilder.provideProxy()));
        return bausteinBuilder.build();
    }

    private Feld buildVfmmFeld(final DatensatzElement parentElement) {
        // Reads the field rather than the vosz argument; both hold the same string when called
        // from create. Example: the Vorlaufsatz "ABCDEFGHIJ" gives VFMM "EFGHI".
        final String vfmm = this.getVorlaufsatz()
                .substring(IDX_START_VFMM, IDX_ENDE_VFMM);
        return Feld.of("VFMM", vfmm, parentElement);
    }

}
