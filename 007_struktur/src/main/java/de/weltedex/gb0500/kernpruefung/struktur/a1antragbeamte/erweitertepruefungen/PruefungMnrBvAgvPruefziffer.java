package de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;
import de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen.MnrBvAgvPruefer;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Testet einen String auf korrekte MnrBvAgv-Pruefziffer.
 * </p>
 */
public class PruefungMnrBvAgvPruefziffer implements Pruefung {
    
    private String wert;
    
    /**
     * @param wert
     *            Der gelesene Wert des Prüfobjektes.
     */
    public PruefungMnrBvAgvPruefziffer(final String wert) {
        this.wert = wert;
    }
    
    /**
     * Führt die Prüfung des zugehörigen Prüfobjektes durch.
     * 
     * @return TRUE, falls die Prüfziffer korrekt ist, sonst FALSE.
     */
    public boolean pruefe() {
        // This uses the same normalisation as the format check, so both checks judge identical
        // input. A padded or null value gets consistent results from both.
        String trimmedWert = StringUtils.trimToEmpty(wert);
        MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
        return pruefer.isKorrektePruefziffer();
    }
}
