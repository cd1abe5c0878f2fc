/*
 * Checks that the year in jahrBaustein lies zero to three years before the year in the first four
 * characters of datum. Non-numeric values fail the check instead of throwing.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dxeb.pruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

/**
 * <p/>
 * Die Daten des Antrags dürfen max. 3 Jahre vor dem aktuellen Jahr stammen.
 */
public class PruefungDreiKalernderjahre implements Pruefung {
    private final String jahrBaustein;
    private final String datum;

    public PruefungDreiKalernderjahre(String jahrBaustein, String datum) {

        this.jahrBaustein = jahrBaustein;
        this.datum = datum;
    }

    public boolean pruefe() {
        final int startPosYYYY = 0;
        final int endPosYYYY = 4;
        final int maxYearBetween = 3;

        try {
            int yearOfBaustein = Integer.valueOf(jahrBaustein);
            // Only the first four characters are read, e.g. "20240115" gives 2024; a null datum
            // makes Integer.valueOf throw NumberFormatException, which yields false.
            int yearNow = Integer.valueOf(StringUtils.substring(datum, startPosYYYY, endPosYYYY));

            // Example with yearNow 2024: 2021 passes (difference 3), 2020 fails (4), and 2025
            // fails (-1), so future years are rejected too.
            return ((yearNow - yearOfBaustein) >= 0
                    && (yearNow - yearOfBaustein) <= maxYearBetween);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
