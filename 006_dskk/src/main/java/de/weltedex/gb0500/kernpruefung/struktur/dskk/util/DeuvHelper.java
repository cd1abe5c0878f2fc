package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.VersicherungsnummerPruefer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;

/**
 * Hilfsklasse fuer Sozialversicherungsdaten, insbesondere die VSNR.
 */
public final class DeuvHelper {

    /**
     * Privater constructor, da alle Methoden statisch genutzt werden.
     */
    private DeuvHelper() {
    }

    /**
     * Prueft, ob es sich bei der eingegebenen Nummer um eine Interims-VSNR handelt.
     * 
     * @param bereich  VSNR oder eine Teil davon
     *
     * @return true, wenn es sich um eine Interims-VSNR handelt.
     */
    public static boolean isInterimVSNR(final String bereich) {
        // The basic-setting check comes first. Such values return false without the interim check
        // being asked.
        final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(bereich);
        
        // Werte in Grundstellung gelten nicht als Interims-VSNR
        if (pruefungGrundstellung.pruefe()) {
            return false;
        }
        
        final VersicherungsnummerPruefer vsnrPruefer = new VersicherungsnummerPruefer(bereich);
        return vsnrPruefer.pruefeInterimsNr();
    }

    /**
     * Prueft die Bereichsnummer. Es muessen mind. die ersten 2 Ziffern uebergeben werden.
     *
     * @param bereich  VSNR oder eine Teil davon (mind. 2 Ziffern!!)
     *
     * @return true, wenn die Bereichsnummer plausibel ist.
     */
    public static boolean isValidBereich(final String bereich) {
        // Fewer than two characters can hold no area number and are rejected. bereich must not be
        // null.
        if (bereich.length() < 2) {
            return false;
        }

        final VersicherungsnummerPruefer vsnrPruefer = new VersicherungsnummerPruefer(bereich);
        return vsnrPruefer.pruefeBereichsNr();
    }

    /**
     * Prueft, ob ein Geburtsdatum in einer VSNR enthalten sein koennte.<br>
     * Vor dem uebergebenen Wert wird 00 als Bereichsnummer ergaenzt.
     *
     * @param pBirthday  Geburtsdatum in der Form ddmmyy
     *
     * @return true, wenn ok.
     */
    public static boolean isValidBirthDayInVSNR(final String pBirthday) {
        // The "00" prefix moves ddmmyy into places 2 to 7, where the birth date follows the
        // 2-digit area number in a VSNR.
        final String dateFilledFront = "00" + pBirthday;

        final VersicherungsnummerPruefer vsnrPruefer = new VersicherungsnummerPruefer(dateFilledFront);
        return vsnrPruefer.pruefeGeburtsDatum();
    }

    /**
     * Prueft die Pruefziffer der uebergebenen VSNR.
     *
     * @param vsnr VSNR
     *
     * @return true, wenn VSNR ok.
     */
    public static boolean isVSNRPruefzifferCorrect(final String vsnr) {
        final VersicherungsnummerPruefer vsnrPruefer = new VersicherungsnummerPruefer(vsnr);
        return vsnrPruefer.pruefePruefziffer();
    }
}
