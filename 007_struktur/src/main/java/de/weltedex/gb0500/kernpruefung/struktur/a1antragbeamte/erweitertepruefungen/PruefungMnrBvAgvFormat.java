package de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;
import de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen.MnrBvAgvPruefer;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Testet einen String auf gültiges MnrBvAgv-Format.
 * </p>
 */
public class PruefungMnrBvAgvFormat implements Pruefung {

    private String wert;
    
    /**
     * @param wert
     *            Der gelesene Wert des Prüfobjektes.
     */
    public PruefungMnrBvAgvFormat(final String wert) {
        this.wert = wert;
    }

    /**
     * Führt die Prüfung des zugehörigen Prüfobjektes durch.
     * 
     * @return TRUE, falls das Format korrekt ist, sonst FALSE.
     */
    public boolean pruefe() {
        // trimToEmpty turns null into an empty string and strips surrounding whitespace. The
        // pruefer therefore never receives null, and padded values are judged only by their
        // content.
        String trimmedWert = StringUtils.trimToEmpty(wert);
        MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
        return pruefer.isGueltigeMnrBvAgv();
    }

}
