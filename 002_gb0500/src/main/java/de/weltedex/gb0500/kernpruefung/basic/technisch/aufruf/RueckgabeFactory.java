/*
 * Turns the outcome of a Kernpruefung into a Rueckgabe made of a returncode and an optional list
 * of text blocks. Validation failures, a Fehlermenge from the field checks, exceptions and
 * metadata requests each have their own entry point. A Fehlermenge goes through a
 * FehlerBausteinGenerator that reads its texts from the configured path and yields separate error
 * and hint lists. The private overload then chooses the returncode from which of the two lists are
 * filled, and any failure while combining them becomes an abort.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;
import de.weltedex.gb0500.kernpruefung.basic.aufruf.impl.RueckgabeImpl;
import de.weltedex.gb0500.kernpruefung.basic.technisch.fehler.FehlerBausteinGenerator;
import de.weltedex.gb0500.kernpruefung.basic.technisch.fehler.FehlerTextNichtVorhandenException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.validation.ValidationResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kernpruefung.Rueckgabe;

public class RueckgabeFactory {

    private static final Logger LOGGER = Logger.getLogger(RueckgabeFactory.class.getName());

    /**
     * Handed to every FehlerBausteinGenerator this factory creates and fixed for the factory's
     * lifetime.
     */
    private final String fehlertextePfad;

    public RueckgabeFactory(final String fehlertextePfad) {
        this.fehlertextePfad = fehlertextePfad;
    }

    /**
     * Erzeugt ein Rückgabe-Objekt.
     *
     * @param validationResult
     *            Das Ergebnis der InputData-Validierung
     * @return {@link Rueckgabe}
     * @throws IOException
     *             wenn die Fehlertexte nicht gelesen werden konnten.
     * @throws FehlerTextNichtVorhandenException
     *             Wenn der Fehlertext nicht gefunden wurde.
     */
    public Rueckgabe createRueckgabeByValidationError(final ValidationResult validationResult) throws IOException, FehlerTextNichtVorhandenException {
        Rueckgabe result;

        final Fehlermenge validationErrors = validationResult.getValidationErrors();
        // Example: no errors and a suggested RC_HINWEIS give RC_HINWEIS with no text list; no
        // suggestion, or a suggested RC_OK, gives RC_ABBRUCH, so this branch never reports RC_OK.
        if (validationErrors.isEmpty()) {
            // Vorgeschlagener Returncode prüfen:
            final Returncodes vorgeschlagenerReturncode = validationResult.getVorgeschlagenerReturncode();
            if ((vorgeschlagenerReturncode != null) && (Returncodes.RC_OK != vorgeschlagenerReturncode)) {
                result = new RueckgabeImpl(vorgeschlagenerReturncode, null);
            } else {
                result = new RueckgabeImpl(Returncodes.RC_ABBRUCH, null);
            }
        } else {
            // Fehlermenge wird mit in die RückgabeImpl übernommen
            result = this.createRueckgabe(validationResult.getValidationErrors());
        }
        return result;
    }

    /**
     * Erzeugt ein Rückgabe-Objekt.
     *
     * @param fehlerMenge
     *            Das Fehlermengen-Objekt
     * @return {@link Rueckgabe}
     * @throws IOException
     *             wenn die Fehlertexte nicht gelesen werden konnten.
     * @throws FehlerTextNichtVorhandenException
     *             Wenn der Fehlertext nicht gefunden wurde.
     */
    public Rueckgabe createRueckgabe(final Fehlermenge fehlerMenge) throws IOException, FehlerTextNichtVorhandenException {
        // 7) RÜCKGABE: Daten werden in den Fehlerbaustein geschrieben
        final FehlerBausteinGenerator fehlerGenerator = new FehlerBausteinGenerator(fehlerMenge, this.fehlertextePfad);
        // Both lists come from the same generator and either may be empty; the private overload
        // decides the returncode from them.
        final List<String> fehlerbausteinListe = fehlerGenerator.generiereFehlerbausteineListe();
        final List<String> hinweisbausteinListe = fehlerGenerator.generiereHinweisbausteineListe();
        LOGGER.fine("Erstellung der Fehler-/Hinweis-Bausteine fuer den -Datensatz abgeschlossen");

        // 8) RÜCKGABE: Fehlerbaustein und/oder Hinweisbaustein werden übergeben und Rückgabewerte werden
        // entsprechend gesetzt.
        return this.createRueckgabe(fehlerGenerator, fehlerbausteinListe, hinweisbausteinListe);
    }

    /**
     * Erzeugt ein Rückgabe-Objekt.
     *
     * @param e Die auf eine technische Ausnahme verweisende Exception
     * @return {@link Rueckgabe}
     */
    public Rueckgabe createRueckgabeByException(final Exception e) {
        // Only the log message depends on the exception type; the result is always RC_ABBRUCH
        // without text blocks.
        if (e instanceof FehlerTextNichtVorhandenException) {
            LOGGER.log(Level.SEVERE, "Fehlertexte nicht vorhanden", e);
        } else if (e instanceof IOException) {
            LOGGER.log(Level.SEVERE, "Fehler beim Zugriff auf Dateien", e);
        } else {
            LOGGER.log(Level.SEVERE, "Fehler bei der Verarbeitung der Kernpruefung", e);
        }
        return new RueckgabeImpl(Returncodes.RC_ABBRUCH, null);
    }

    public Rueckgabe createRueckgabeByMetadaten(final String datensatz, final String metadaten) {
        // Returns the record with the metadata appended as one string; for example, datensatz "AB"
        // and metadaten "CD" give the single entry "ABCD" with RC_OK.
        return new RueckgabeImpl(Returncodes.RC_OK, Collections.singletonList(datensatz + metadaten));
    }

    private Rueckgabe createRueckgabe(final FehlerBausteinGenerator fehlerGenerator, final List<String> fehlerListe,
            final List<String> hinweisListe) {
        Rueckgabe result;
        // Both lists filled gives RC_HINWEIS_FEHLER with one combined list; only errors gives
        // RC_FEHLER; only hints gives RC_HINWEIS; neither gives RC_OK with no list.
        if (!fehlerListe.isEmpty() && !hinweisListe.isEmpty()) {
            try {
                result = new RueckgabeImpl(Returncodes.RC_HINWEIS_FEHLER, fehlerGenerator.kombiniereListen(fehlerListe, hinweisListe));
            } catch (final Exception e) {
                // A failure while merging the lists does not propagate; it is logged and becomes
                // RC_ABBRUCH.
                result = this.createRueckgabeByException(e);
            }
        } else if (!fehlerListe.isEmpty()) {
            result = new RueckgabeImpl(Returncodes.RC_FEHLER, fehlerListe);
        } else if (!hinweisListe.isEmpty()) {
            result = new RueckgabeImpl(Returncodes.RC_HINWEIS, hinweisListe);
        } else {
            // FEHLERFREI
            result = new RueckgabeImpl(Returncodes.RC_OK, null);
        }
        return result;
    }

}
