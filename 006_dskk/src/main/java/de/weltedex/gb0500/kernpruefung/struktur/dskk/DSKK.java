/*
 * Checks one DSKK record: splits the base record of 286 characters, checks its fields, walks the
 * Datenbausteine that follow by their J/N flags and lets each Baustein found check itself. A record
 * shorter than the base record gives DSKK910 and nothing else; nothing here throws on short input.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge.PruefungInList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.VersicherungsnummerPruefer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.BetriebsnummerHelper;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.DeuvHelper;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.Feldpruefung;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.GDEnum;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.JNVEnum;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.NullEinsEnum;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.StornoHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Prüfung eines DSKK-Datensatzes: Grunddatensatz und angehängte Datenbausteine.</p>
 *
 * <p>Aufbau des Grunddatensatzes (286 Stellen; Stellen ab 1 gezählt):</p>
 * <pre>
 * Stellen  Länge  Feld                              Regeln
 *   1-  4     4   KE "DSKK"                         (von KernpruefungDskk geprüft)
 *   5-  9     5   VF                                nicht geprüft
 *  10- 24    15   BBNRAB  Absendernummer            020
 *  25- 39    15   BBNREP  Empfängernummer           030
 *  40- 41     2   VERNR   "03"                      040, 042
 *  42- 61    20   ED  JJJJMMTT hhmmss + 6 Ziffern   050, 052, 054, 056
 *  62         1   FEKZ  0 oder 1                    060, 062
 *  63         1   FEAN                              070, 072
 *  64- 75    12   VSNR (bei GD 06 Leerzeichen)      082-092
 *  76- 77     2   MG  10, 30 oder 40                100, 102
 *  78-144    67   ohne Prüfregel, beliebig          nicht gelesen
 * 145-159    15   BBNRAG                            130
 * 160-174    15   BBNRAS (leer zulässig)            150
 * 175-176     2   GD  01 bis 07                     160, 162
 * 177         1   MMMM                   J/N        180  (DBMM)
 * 178         1   MM-BESTAETIGUNG        J/N        190  (DBMB)
 * 179         1   MM-ANFORDERUNG MELDUNG J/N        200  (DBAM)
 * 180         1   MMMG                   J/N        210  (DBBG)
 * 181         1   MMNA                   J          220  (DBNA)
 * 182         1   MMKU                   J/N        230  (DBKB)
 * 183-218    36   DATENSATZ-ID                      240
 * 219-254    36   DATENSATZ-ID URSPRUNGSMELDUNG     250
 * 255-286    32   RESERVE (Leerzeichen, außer bei Storno)  260
 * </pre>
 * <p>Nummernfelder sind linksbündig und rechts mit Leerzeichen aufgefüllt. Ab Stelle 287 folgen
 * die Datenbausteine, deren Kennzeichen J ist, jeder höchstens einmal und in der Reihenfolge der
 * Kennzeichen: DBMM (22 Stellen), DBMB (64), DBAM (55), DBBG (95), DBNA (125), DBKB (20); ihr
 * Aufbau steht in ihren Klassen. Ein Baustein wird an seiner Kennung (den ersten vier Stellen)
 * erkannt. Die Gesamtlänge ist 286 plus die Längen der Bausteine, deren Kennzeichen J ist. Ein
 * Storno liegt vor, wenn KENNZST in DBMM, DBMB oder DBBG J ist.</p>
 * <p>Vom Vorlaufsatz wird nur das VFMM (Stellen 5-9) gebraucht.</p>
 */
final class DSKK {

    /** Länge des Grunddatensatzes ohne Datenbausteine */
    static final int LENGTH = 286;

    /**
     * End index (0-based, exclusive) of each base field after KE; each field starts where the
     * previous one ends.
     */
    private static final int INDEX_VF_ENDE = 9;
    private static final int INDEX_BBNRAB_ENDE = 24;
    private static final int INDEX_BBNREP_ENDE = 39;
    private static final int INDEX_VERNR_ENDE = 41;
    private static final int INDEX_ED_ENDE = 61;
    private static final int INDEX_FEKZ_ENDE = 62;
    private static final int INDEX_FEAN_ENDE = 63;
    private static final int INDEX_VSNR_ENDE = 75;
    private static final int INDEX_MG_ENDE = 77;
    private static final int INDEX_OHNE_REGEL_ENDE = 144;
    private static final int INDEX_BBNRAG_ENDE = 159;
    private static final int INDEX_BBNRAS_ENDE = 174;
    private static final int INDEX_GD_ENDE = 176;
    private static final int INDEX_MMMM_ENDE = 177;
    private static final int INDEX_MMMB_ENDE = 178;
    private static final int INDEX_MMAM_ENDE = 179;
    private static final int INDEX_MMMG_ENDE = 180;
    private static final int INDEX_MMNA_ENDE = 181;
    private static final int INDEX_MMKU_ENDE = 182;
    private static final int INDEX_DSID_ENDE = 218;
    private static final int INDEX_DSIDUM_ENDE = 254;

    /** Im VOSZ zulässige Verfahrensmerkmale (DSKK004) */
    private static final List<String> ZULAESSIGE_VFMM =
            Arrays.asList("KVDEU", "WLTKV", "KVTWL", "KSTKV", "KVTKS", "KVTBD", "AGDEU");

    /** Zulässige Werte im MG (DSKK102) */
    private static final List<String> ZULAESSIGE_MG = Arrays.asList("10", "30", "40");

    private final String datensatz;
    private final String vfmm;

    private String bbnrab;
    private String bbnrep;
    private String vernr;
    private String ed;
    private String fekz;
    private String fean;
    private String vsnr;
    private String mg;
    private String bbnrag;
    private String bbnras;
    private String gd;
    private String mmmm;
    private String mmmb;
    private String mmam;
    private String mmmg;
    private String mmna;
    private String mmku;
    private String dsid;
    private String dsidUrsprungsmeldung;
    private String reserve;

    /** Stelle (0-basiert) des nächsten erwarteten Datenbausteins */
    private int position = LENGTH;
    private DBMM dbmm;
    private DBMB dbmb;
    private DBAM dbam;
    private DBBG dbbg;
    private DBNA dbna;
    private DBKB dbkb;

    /**
     * @param datensatz DSKK-Datensatz einschließlich der Datenbausteine, beginnt mit "DSKK"
     * @param vfmm Verfahrensmerkmal aus dem Vorlaufsatz (5 Stellen)
     */
    DSKK(String datensatz, String vfmm) {
        this.datensatz = datensatz;
        this.vfmm = vfmm;
    }

    /**
     * Prüft den Datensatz. Reihenfolge der Meldungen: Felder des Grunddatensatzes, dann fehlende
     * Bausteine und Gesamtlänge, dann die Prüfungen der Bausteine in Satzreihenfolge.
     *
     * @param rueckgabe nimmt die Meldungen auf
     */
    void pruefe(RueckgabeDskk rueckgabe) {
        if (datensatz.length() < LENGTH) {
            rueckgabe.addMeldung(DBFE.DSKK910);
            return;
        }
        splitDSKK();
        final List<String> strukturMeldungen = zerlegeBausteine();
        final boolean storno = new StornoHelper.StornoHelperBuilder()
                .withDBMM(dbmm).withDBMB(dbmb).withDBBG(dbbg).build().isStorno();

        fPDSKK004(rueckgabe);
        fPDSKK020(rueckgabe);
        fPDSKK030(rueckgabe);
        fPDSKK040(rueckgabe);
        fPDSKK050(rueckgabe);
        fPDSKK060(rueckgabe);
        fPDSKK070(rueckgabe);
        fPDSKK080(rueckgabe);
        fPDSKK100(rueckgabe);
        fPDSKK130(rueckgabe);
        fPDSKK150(rueckgabe);
        fPDSKK160(rueckgabe);
        fPDSKK180(rueckgabe);
        fPDSKK240(rueckgabe);
        fPDSKK260(rueckgabe, storno);

        for (String meldung : strukturMeldungen) {
            rueckgabe.addMeldung(meldung);
        }

        if (dbmm != null) {
            dbmm.pruefe(rueckgabe);
        }
        if (dbmb != null) {
            dbmb.pruefe(rueckgabe);
        }
        if (dbam != null) {
            dbam.pruefe(rueckgabe);
        }
        if (dbbg != null) {
            dbbg.pruefe(rueckgabe, gd);
        }
        if (dbna != null) {
            dbna.pruefe(rueckgabe);
        }
        if (dbkb != null) {
            dbkb.pruefe(rueckgabe);
        }
    }

    private void splitDSKK() {
        bbnrab = datensatz.substring(INDEX_VF_ENDE, INDEX_BBNRAB_ENDE);
        bbnrep = datensatz.substring(INDEX_BBNRAB_ENDE, INDEX_BBNREP_ENDE);
        vernr = datensatz.substring(INDEX_BBNREP_ENDE, INDEX_VERNR_ENDE);
        ed = datensatz.substring(INDEX_VERNR_ENDE, INDEX_ED_ENDE);
        fekz = datensatz.substring(INDEX_ED_ENDE, INDEX_FEKZ_ENDE);
        fean = datensatz.substring(INDEX_FEKZ_ENDE, INDEX_FEAN_ENDE);
        vsnr = datensatz.substring(INDEX_FEAN_ENDE, INDEX_VSNR_ENDE);
        mg = datensatz.substring(INDEX_VSNR_ENDE, INDEX_MG_ENDE);
        bbnrag = datensatz.substring(INDEX_OHNE_REGEL_ENDE, INDEX_BBNRAG_ENDE);
        bbnras = datensatz.substring(INDEX_BBNRAG_ENDE, INDEX_BBNRAS_ENDE);
        gd = datensatz.substring(INDEX_BBNRAS_ENDE, INDEX_GD_ENDE);
        mmmm = datensatz.substring(INDEX_GD_ENDE, INDEX_MMMM_ENDE);
        mmmb = datensatz.substring(INDEX_MMMM_ENDE, INDEX_MMMB_ENDE);
        mmam = datensatz.substring(INDEX_MMMB_ENDE, INDEX_MMAM_ENDE);
        mmmg = datensatz.substring(INDEX_MMAM_ENDE, INDEX_MMMG_ENDE);
        mmna = datensatz.substring(INDEX_MMMG_ENDE, INDEX_MMNA_ENDE);
        mmku = datensatz.substring(INDEX_MMNA_ENDE, INDEX_MMKU_ENDE);
        dsid = datensatz.substring(INDEX_MMKU_ENDE, INDEX_DSID_ENDE);
        dsidUrsprungsmeldung = datensatz.substring(INDEX_DSID_ENDE, INDEX_DSIDUM_ENDE);
        reserve = datensatz.substring(INDEX_DSIDUM_ENDE, LENGTH);
    }

    /**
     * Baut die Datenbausteine, deren Kennzeichen J ist, in der Reihenfolge der Kennzeichen auf.
     *
     * @return Meldungen zu fehlenden Bausteinen (DSKK920-934) und zur Gesamtlänge (DSKK910)
     */
    private List<String> zerlegeBausteine() {
        final List<String> meldungen = new ArrayList<>();
        String baustein = naechsterBaustein(mmmm, DBMM.NAME, DBMM.LENGTH, DBFE.DSKK920, meldungen);
        dbmm = baustein == null ? null : new DBMM(baustein);
        baustein = naechsterBaustein(mmmb, DBMB.NAME, DBMB.LENGTH, DBFE.DSKK932, meldungen);
        dbmb = baustein == null ? null : new DBMB(baustein);
        baustein = naechsterBaustein(mmam, DBAM.NAME, DBAM.LENGTH, DBFE.DSKK933, meldungen);
        dbam = baustein == null ? null : new DBAM(baustein);
        baustein = naechsterBaustein(mmmg, DBBG.NAME, DBBG.LENGTH, DBFE.DSKK927, meldungen);
        dbbg = baustein == null ? null : new DBBG(baustein);
        baustein = naechsterBaustein(mmna, DBNA.NAME, DBNA.LENGTH, DBFE.DSKK931, meldungen);
        dbna = baustein == null ? null : new DBNA(baustein, vfmm);
        baustein = naechsterBaustein(mmku, DBKB.NAME, DBKB.LENGTH, DBFE.DSKK934, meldungen);
        dbkb = baustein == null ? null : new DBKB(baustein);

        // Anything left over, such as a Baustein without its flag, breaks the total length.
        if (position != datensatz.length()) {
            meldungen.add(DBFE.DSKK910);
        }
        return meldungen;
    }

    /**
     * Schneidet den nächsten Baustein aus, wenn sein Kennzeichen J ist.
     *
     * @return der Baustein in genau seiner Länge, oder null, wenn das Kennzeichen nicht J ist oder
     * der Baustein an dieser Stelle fehlt (dann wird fehltMeldung gesammelt)
     */
    private String naechsterBaustein(String kennzeichen, String name, int laenge, String fehltMeldung,
            List<String> meldungen) {
        if (!JNVEnum.J.name().equals(kennzeichen)) {
            return null;
        }
        if (datensatz.startsWith(name, position) && datensatz.length() >= position + laenge) {
            final String baustein = datensatz.substring(position, position + laenge);
            position += laenge;
            return baustein;
        }
        meldungen.add(fehltMeldung);
        return null;
    }

    /** DSKK004: VFMM im VOSZ zulässig */
    private void fPDSKK004(RueckgabeDskk rueckgabe) {
        if (!new PruefungInList(vfmm, ZULAESSIGE_VFMM).pruefe()) {
            rueckgabe.addMeldung(DBFE.DSKK004);
        }
    }

    /** DSKK020: BBNRAB */
    private void fPDSKK020(RueckgabeDskk rueckgabe) {
        if (!BetriebsnummerHelper.isGueltigeAbsendernummer(bbnrab, true)) {
            rueckgabe.addMeldung(DBFE.DSKK020);
        }
    }

    /** DSKK030: BBNREP */
    private void fPDSKK030(RueckgabeDskk rueckgabe) {
        if (!BetriebsnummerHelper.isGueltigeAbsendernummer(bbnrep, true)) {
            rueckgabe.addMeldung(DBFE.DSKK030);
        }
    }

    /** DSKK040, DSKK042: VERNR numerisch und gleich 03 */
    private void fPDSKK040(RueckgabeDskk rueckgabe) {
        if (!Feldpruefung.isNumeric(vernr)) {
            rueckgabe.addMeldung(DBFE.DSKK040);
        } else if (!"03".equals(vernr)) {
            rueckgabe.addMeldung(DBFE.DSKK042);
        }
    }

    /**
     * DSKK050-056: ED numerisch, Datum logisch und nicht nach dem Verarbeitungsdatum, Uhrzeit
     * logisch
     */
    private void fPDSKK050(RueckgabeDskk rueckgabe) {
        if (!Feldpruefung.isNumeric(ed)) {
            rueckgabe.addMeldung(DBFE.DSKK050);
            return;
        }
        final String datum = ed.substring(0, 8);
        if (!Feldpruefung.isLogicalDate(datum)) {
            rueckgabe.addMeldung(DBFE.DSKK052);
        } else if (!Feldpruefung.isDateNoMoreCurrentThanVerarbeitungsdatum(datum)) {
            rueckgabe.addMeldung(DBFE.DSKK054);
        }
        if (!Feldpruefung.isLogicalTime(ed.substring(8, 14))) {
            rueckgabe.addMeldung(DBFE.DSKK056);
        }
    }

    /** DSKK060, DSKK062: FEKZ numerisch, 0 oder 1 */
    private void fPDSKK060(RueckgabeDskk rueckgabe) {
        if (!Feldpruefung.isNumeric(fekz)) {
            rueckgabe.addMeldung(DBFE.DSKK060);
        } else if (!NullEinsEnum.NULL.getNr().equals(fekz) && !NullEinsEnum.EINS.getNr().equals(fekz)) {
            rueckgabe.addMeldung(DBFE.DSKK062);
        }
    }

    /** DSKK070, DSKK072: FEAN numerisch, bei FEKZ 0 ebenfalls 0 */
    private void fPDSKK070(RueckgabeDskk rueckgabe) {
        if (!Feldpruefung.isNumeric(fean)) {
            rueckgabe.addMeldung(DBFE.DSKK070);
        } else if (NullEinsEnum.NULL.getNr().equals(fekz) && !NullEinsEnum.NULL.getNr().equals(fean)) {
            rueckgabe.addMeldung(DBFE.DSKK072);
        }
    }

    /** DSKK082-092: VSNR; bei GD 06 nur Grundstellung */
    private void fPDSKK080(RueckgabeDskk rueckgabe) {
        if (GDEnum.GD06.getGrund().equals(gd)) {
            if (!new PruefungGrundstellung(vsnr).pruefe()) {
                rueckgabe.addMeldung(DBFE.DSKK092);
            }
            return;
        }
        if (!new VersicherungsnummerPruefer(vsnr).istVollstaendigeVersicherungsNummer()) {
            rueckgabe.addMeldung(DBFE.DSKK082);
            return;
        }
        // An interim number never has a regular area number, so it gets 090 instead of 084.
        if (DeuvHelper.isInterimVSNR(vsnr)) {
            rueckgabe.addMeldung(DBFE.DSKK090);
        } else if (!DeuvHelper.isValidBereich(vsnr)) {
            rueckgabe.addMeldung(DBFE.DSKK084);
        }
        if (!DeuvHelper.isValidBirthDayInVSNR(vsnr.substring(2, 8))) {
            rueckgabe.addMeldung(DBFE.DSKK086);
        }
        if (!DeuvHelper.isVSNRPruefzifferCorrect(vsnr)) {
            rueckgabe.addMeldung(DBFE.DSKK088);
        }
    }

    /** DSKK100, DSKK102: MG numerisch, 10, 30 oder 40 */
    private void fPDSKK100(RueckgabeDskk rueckgabe) {
        if (!Feldpruefung.isNumeric(mg)) {
            rueckgabe.addMeldung(DBFE.DSKK100);
        } else if (!ZULAESSIGE_MG.contains(mg)) {
            rueckgabe.addMeldung(DBFE.DSKK102);
        }
    }

    /** DSKK130: BBNRAG */
    private void fPDSKK130(RueckgabeDskk rueckgabe) {
        if (!BetriebsnummerHelper.isGueltigeAbsendernummer(bbnrag, false)) {
            rueckgabe.addMeldung(DBFE.DSKK130);
        }
    }

    /** DSKK150: BBNRAS, wenn angegeben */
    private void fPDSKK150(RueckgabeDskk rueckgabe) {
        if (!Feldpruefung.isBlankOnly(bbnras) && !BetriebsnummerHelper.isGueltigeAbsendernummer(bbnras, false)) {
            rueckgabe.addMeldung(DBFE.DSKK150);
        }
    }

    /** DSKK160, DSKK162: GD numerisch, 01 bis 07 */
    private void fPDSKK160(RueckgabeDskk rueckgabe) {
        if (!Feldpruefung.isNumeric(gd)) {
            rueckgabe.addMeldung(DBFE.DSKK160);
        } else if (Arrays.stream(GDEnum.values()).noneMatch(grund -> grund.getGrund().equals(gd))) {
            rueckgabe.addMeldung(DBFE.DSKK162);
        }
    }

    /** DSKK180-230: Kennzeichen der Datenbausteine J oder N, MMNA nur J */
    private void fPDSKK180(RueckgabeDskk rueckgabe) {
        if (!isJoderN(mmmm)) {
            rueckgabe.addMeldung(DBFE.DSKK180);
        }
        if (!isJoderN(mmmb)) {
            rueckgabe.addMeldung(DBFE.DSKK190);
        }
        if (!isJoderN(mmam)) {
            rueckgabe.addMeldung(DBFE.DSKK200);
        }
        if (!isJoderN(mmmg)) {
            rueckgabe.addMeldung(DBFE.DSKK210);
        }
        if (!JNVEnum.J.name().equals(mmna)) {
            rueckgabe.addMeldung(DBFE.DSKK220);
        }
        if (!isJoderN(mmku)) {
            rueckgabe.addMeldung(DBFE.DSKK230);
        }
    }

    private static boolean isJoderN(String kennzeichen) {
        return JNVEnum.J.name().equals(kennzeichen) || JNVEnum.N.name().equals(kennzeichen);
    }

    /**
     * DSKK240, DSKK250: nur Buchstaben ohne Umlaute, Ziffern, Leerzeichen, Punkt, Schrägstrich und
     * Bindestrich
     */
    private void fPDSKK240(RueckgabeDskk rueckgabe) {
        if (hatUnzulaessigeZeichenID(dsid)) {
            rueckgabe.addMeldung(DBFE.DSKK240);
        }
        if (hatUnzulaessigeZeichenID(dsidUrsprungsmeldung)) {
            rueckgabe.addMeldung(DBFE.DSKK250);
        }
    }

    private static boolean hatUnzulaessigeZeichenID(String id) {
        return Feldpruefung.hatUnzulaessigeZeichen(Feldpruefung.BUCHSTABE_OHNE_UMLAUTE_ZIFFER, id, ' ', '.', '/', '-');
    }

    /** DSKK260: RESERVE bei einer Meldung (kein Storno) in Grundstellung */
    private void fPDSKK260(RueckgabeDskk rueckgabe, boolean storno) {
        if (!storno && !Feldpruefung.isBlankOnly(reserve)) {
            rueckgabe.addMeldung(DBFE.DSKK260);
        }
    }
}
