package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumLogischRichtig;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungNumerisch;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.Feldpruefung;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.JNVEnum;

import java.util.Calendar;

/**
 * <p>Klasse Merkmale der betrieblichen Meldung (DBMM).
 * <p>Der Inhalt des ersten Merkmales Schlüssel (KE - 4 Stellen)
 * muss auf DBMM lauten.
 * <p>Das zweite Merkmal ist KENNZST (1 Stelle),
 * entweder ‚N‘ (nein) oder ‚J‘ (ja)
 * <p>An dritte Stelle ist ein Filler (RESERVE; 1 Stelle).
 * <p>Das vierte und fünfte Merkmal sind Beginndatum (ZRBG; 8 Stelle)
 * und Endedatum (ZREN; 8 Stelle).
 *
 */
public class DBMM {

    static final String NAME = "DBMM";
    /**
     * Field layout by end index: KE 0-4, KENNZST 4-5, RESERVE 5-6, ZRBG 6-14, ZREN 14-22. Each
     * field starts where the previous one ends.
     */
    static final int INDEX_KE_ENDE = 4;
    static final int INDEX_KENNZST_ENDE = 5;
    static final int INDEX_RESERVE_ENDE = 6;
    static final int INDEX_ZRBG_ENDE = 14;
    static final int LENGTH = 22;

    private String kE;
    private String kENNZST;
    private String rESERVE;
    private String zRBG;
    private String zREN;
    private boolean isZRBGLogicalDate = false;


/**
 * Hauptkonstruktor
 * @param strDBMM DBMM-Baustein; wird nur bei genau 22 Stellen zerlegt
 */
    public DBMM(String strDBMM) {

        // With any other length, or null, all fields stay null. The checks still run, and KE and
        // KENNZST are then reported as wrong because equals against null is false.
        if (strDBMM != null && strDBMM.length() == LENGTH) {
            kE = strDBMM.substring(0, INDEX_KE_ENDE);
            kENNZST = strDBMM.substring(INDEX_KE_ENDE, INDEX_KENNZST_ENDE);
            rESERVE = strDBMM.substring(INDEX_KENNZST_ENDE, INDEX_RESERVE_ENDE);
            zRBG = strDBMM.substring(INDEX_RESERVE_ENDE, INDEX_ZRBG_ENDE);
            zREN = strDBMM.substring(INDEX_ZRBG_ENDE, LENGTH);
        }

    }


    /**
     * Aufruf aller Prüfungen des DBMM-Bausteins
     *
     * @param rueckgabe
     */

    public void pruefe(RueckgabeDskk rueckgabe) {

        fPDBMM000(rueckgabe);
        fPDBMM010(rueckgabe);

        // Must run before fPDBMM040. It sets isZRBGLogicalDate, which gates the ZREN-before-ZRBG
        // comparison there.
        fPDBMM030(rueckgabe);

        fPDBMM040(rueckgabe);

    }


    public String getKENNZST() {
        return kENNZST;
    }

    /**
     * FehlerCode: DBFEDBMM001
     * <p>Fehler BG Text: KE ungleich DBMM  </p>
     *
     * @param rueckgabe
     */
    private void fPDBMM000(RueckgabeDskk rueckgabe) {
        if (!NAME.equals(kE))
            rueckgabe.addMeldung("DBFEDBMM001 KE ungleich DBMM                                                ");
    }

    /**
     * FehlerCode: DBFEDBMM010
     * <p>Fehler BG Text: KENNZST ungleich N oder J </p>
     *
     * @param rueckgabe
     */
    private void fPDBMM010(RueckgabeDskk rueckgabe) {
        if (!JNVEnum.J.name().equals(kENNZST) && !JNVEnum.N.name().equals(kENNZST))
            rueckgabe.addMeldung("DBFEDBMM010 KENNZST ungleich N oder J                                       ");
    }

    /**
     * Pruefung DBMM030
     * <p>zrbg 8 numerisch                    nur numerisch
     * zrbg logisch richtiges Datum
     * zrbg <'01.01.2015'                     Beginn vor dem 01.01.2015</p>
     *
     * @param rueckgabe
     */
    private void fPDBMM030(RueckgabeDskk rueckgabe) {
        PruefungNumerisch pruefungNumerische = new PruefungNumerisch(zRBG);

        if (pruefungNumerische.pruefe()) {
            PruefungDatumLogischRichtig pruefungDatum = new PruefungDatumLogischRichtig(zRBG);
            if (!pruefungDatum.pruefe()) {
                rueckgabe.addMeldung("DBFEDBMM031 ZRBG logisch falsch                                             ");
            } else {
                // Set only when ZRBG is numeric and a valid date. Otherwise fPDBMM040 skips the
                // order check.
                isZRBGLogicalDate = true;
                final String DATE_20150101 = "20150101";
                Calendar calBeginn = Feldpruefung.dateString2Calendar(zRBG);
                Calendar datumCa20150101 = Feldpruefung.dateString2Calendar(DATE_20150101);
                // Strictly before: 20141231 yields DBFEDBMM032, while 20150101 passes.
                if(calBeginn.compareTo(datumCa20150101)<0){
                    rueckgabe.addMeldung("DBFEDBMM032 ZRBG darf nicht vor dem 01.01.2015 liegen                       ");
                }

            }

        } else {
            rueckgabe.addMeldung("DBFEDBMM030 ZRBG nicht numerisch                                            ");
        }

    }

    /**
     * Pruefung DBMM040
     * <p>zren numerisch, Grundstellung oder logisch richtiges Datum,
     * nicht vor zrbg</p>
     *
     * @param rueckgabe
     */
    private void fPDBMM040(RueckgabeDskk rueckgabe) {
        boolean isZRENLogicalDate = false;
        PruefungNumerisch pruefungNumerische = new PruefungNumerisch(zREN);
        // A non-numeric ZREN ends this check with DBFEDBMM040 alone. No validity or order message
        // follows.
        if (!pruefungNumerische.pruefe()) {
            rueckgabe.addMeldung("DBFEDBMM040 ZREN nicht numerisch                                            ");
            return;
        }

        PruefungGrundstellung pruefungGrundEND = new PruefungGrundstellung(zREN, true);
        PruefungDatumLogischRichtig pruefungLogischDatum = new PruefungDatumLogischRichtig(zREN);
        // A ZREN in Grundstellung is accepted here just like a valid date.
        if (pruefungGrundEND.pruefe() || pruefungLogischDatum.pruefe()) {
            isZRENLogicalDate = true;
        } else {
            rueckgabe.addMeldung("DBFEDBMM041 ZREN ist logisch falsch                                         ");
        }
        // An open end (Grundstellung) is no date and is not compared with ZRBG.
        if (isZRBGLogicalDate && isZRENLogicalDate && !pruefungGrundEND.pruefe()) {
            Calendar calBeginn = Feldpruefung.dateString2Calendar(zRBG);
            Calendar calEnde = Feldpruefung.dateString2Calendar(zREN);

            // The null checks skip the comparison when either conversion returns null. Equal dates
            // pass, so 20150301 to 20150301 is accepted.
            if((calBeginn!= null && calEnde != null) && calEnde.compareTo(calBeginn) < 0 ) {
                {
                    rueckgabe.addMeldung("DBFEDBMM044 ZREN muss größer oder gleich ZRBG sein                          ");
                }

            }

        }

    }
}
