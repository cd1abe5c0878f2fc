/*
 * Check that passes when MnrBvAgvPruefer finds a correct check digit in the trimmed stored value.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;
import de.weltedex.gb0500.kernpruefung.struktur.svaantragentsendungselbststaendige.erweitertepruefungen.MnrBvAgvPruefer;

import org.apache.commons.lang3.StringUtils;

public class PruefungMnrBvAgvPruefziffer implements Pruefung {

    private String wert;

    public PruefungMnrBvAgvPruefziffer(String wert) {
        this.wert = wert;
    }

    @Override
    public boolean pruefe() {
        // A null value becomes an empty string and surrounding whitespace is dropped before the
        // check digit is tested.
        String wert = StringUtils.trimToEmpty(this.wert);
        MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(wert);
        return pruefer.isKorrektePruefziffer();
    }
}
