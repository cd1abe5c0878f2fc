/*
 * Splits a 55-character DBAM record into an identifier, a requested calendar year and a reserve
 * part, then validates it. pruefe runs the identifier check and then the year check. Each failed
 * check appends a fixed message text to the RueckgabeDskk rather than stopping.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungNumerisch;

public class DBAM {
    static final String NAME = "DBAM";
    static final int INDEX_KE_ENDE = 4; // 0:3
    static final int INDEX_AFKJ_ENDE = 8; // 4:7
    // 8:54
    static final int LENGTH = 55;
    private String kennung;
    private String afkj;
    private String reserve;

    public DBAM(String daten) {

        // Fields are only set when the input is exactly LENGTH characters; null or any other
        // length leaves all three null, and fPDBAM000 then reports this because NAME.equals(null)
        // is false.
        if (daten != null && daten.length() == LENGTH) {
            kennung = daten.substring(0, INDEX_KE_ENDE);
            afkj = daten.substring(INDEX_KE_ENDE, INDEX_AFKJ_ENDE);
            reserve = daten.substring(INDEX_AFKJ_ENDE, LENGTH);
        }

    }

    /**
     * Prüfen des DBAM Blockes mit allen definierten Prüfungen.
     *
     * @param rueckgabe
     */
    public void pruefe(final RueckgabeDskk rueckgabe) {
        fPDBAM000(rueckgabe);
        fPDBAM010(rueckgabe);
    }

    private boolean fPDBAM000(final RueckgabeDskk rueckgabe) {
        if (!NAME.equals(kennung)) {
            rueckgabe.addMeldung("DBFEDBAM001 KENNUNG ungleich DBAM                                           ");
            return false;
        } else {
            return true;
        }
    }

    private void fPDBAM010(final RueckgabeDskk rueckgabe) {
        // The year must be numeric and strictly above 2019: "2019" yields the message and "2020"
        // passes. A failed numeric check gives the same text, and parseInt only runs once that
        // check has passed.
        final int afkjVal = 2019;
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(afkj);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBAM010 ANFORDERUNG KALENDERJAHR nicht größer 2019                      ");

        } else {
            if (Integer.parseInt(afkj) <= afkjVal) {
                rueckgabe.addMeldung("DBFEDBAM010 ANFORDERUNG KALENDERJAHR nicht größer 2019                      ");
            }
        }
    }

}
