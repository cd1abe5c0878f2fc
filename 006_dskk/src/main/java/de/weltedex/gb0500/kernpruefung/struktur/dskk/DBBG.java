/*
 * Cuts a 95-character DBBG record into eighteen fixed-position fields plus a reserve part and
 * checks them field by field. The constructor slices the string with the INDEX_*_ENDE constants:
 * each field ends at its constant, and the next field starts there. pruefe then runs every check
 * in a fixed order, and a failing check appends a fixed message text to the RueckgabeDskk without
 * stopping the ones after it. Several checks combine fields, tying an amount to its J/N/V flag, or
 * a flag to the GD value of the surrounding DSKK passed in as gdDSKK.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumLogischRichtig;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungNumerisch;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.Feldpruefung;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.GDEnum;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.JNVEnum;

import java.util.Calendar;

public class DBBG {

    static final String NAME = "DBBG";

    /**
     * Each constant is the exclusive end of one field and the inclusive start of the next, so
     * widths are the differences. KENNZST is the single character at 4, and the six amounts GAEGKV
     * to EGALV take 7 characters each; for example, GAEGKV spans 5 to 11.
     */
    static final int INDEX_KE_ENDE = 4; // Index 0 bis 3
    static final int INDEX_KENNZST_ENDE = 5;
    static final int INDEX_GAEGKV_ENDE = 12;
    static final int INDEX_GAEGRV_ENDE = 19;
    static final int INDEX_GAEGALV_ENDE = 26;
    static final int INDEX_EGAKV_ENDE = 33;
    static final int INDEX_EGARV_ENDE = 40;
    static final int INDEX_EGALV_ENDE = 47;
    /**
     * The dates ZRBG (47 to 54) and ZREN (55 to 62) take 8 characters each, matching the 8-digit
     * form "20150101" that fPDBBG110 compares against.
     */
    static final int INDEX_ZRBG_ENDE = 55;
    static final int INDEX_ZREN_ENDE = 63;
    static final int INDEX_KENNZRK_ENDE = 64;
    /**
     * SVTG takes two characters (64 and 65), so it can hold at most 99; each of the six flags
     * after it is a single character at positions 66 to 71.
     */
    static final int INDEX_SVTG_ENDE = 66;
    static final int INDEX_KENNZKVL_ENDE = 67;
    static final int INDEX_KENNZRVL_ENDE = 68;
    static final int INDEX_KENNZALVL_ENDE = 69;
    static final int INDEX_KENNZKVE_ENDE = 70;
    static final int INDEX_KENNZRVE_ENDE = 71;
    static final int INDEX_KENNZALVE_ENDE = 72;
    // 72:94

    // Block Laenge
    static final int LENGTH = 95;

    /**
     * Attributdeklarationen
     */
    private final String kennung;
    private final String kennzst;
    private final String gaegkv;
    private final String gaegrv;
    private final String gaegalv;
    private final String egakv;
    private final String egarv;
    private final String egalv;
    private final String zrbg;
    private final String zren;
    private final String kennzrk;
    private final String svtg;
    /**
     * For the flags KENNZKVL to KENNZALVE, an N (or a V where the check allows it) limits the
     * matching amount field to Grundstellung; see fPDBBG050 to fPDBBG100.
     */
    private final String kennzkvl;
    private final String kennzrvl;
    private final String kennzalvl;
    private final String kennzkve;
    private final String kennzrve;
    private final String kennzalve;
    private final String reserve;

    /**
     * Konstruktor für den Block DBBG
     *
     * @param daten Datenstring des Blocks.
     */
    public DBBG(String daten) {

        // daten must be non-null and at least LENGTH characters long, otherwise substring throws
        // and no object is created. Because every slice then succeeds, all fields are non-null,
        // which lets the checks call equals on them directly.
        this.kennung = daten.substring(0, INDEX_KE_ENDE);
        this.kennzst = daten.substring(INDEX_KE_ENDE, INDEX_KENNZST_ENDE);
        this.gaegkv = daten.substring(INDEX_KENNZST_ENDE, INDEX_GAEGKV_ENDE);
        this.gaegrv = daten.substring(INDEX_GAEGKV_ENDE, INDEX_GAEGRV_ENDE);
        this.gaegalv = daten.substring(INDEX_GAEGRV_ENDE, INDEX_GAEGALV_ENDE);
        this.egakv = daten.substring(INDEX_GAEGALV_ENDE, INDEX_EGAKV_ENDE);
        this.egarv = daten.substring(INDEX_EGAKV_ENDE, INDEX_EGARV_ENDE);
        this.egalv = daten.substring(INDEX_EGARV_ENDE, INDEX_EGALV_ENDE);
        this.zrbg = daten.substring(INDEX_EGALV_ENDE, INDEX_ZRBG_ENDE);
        this.zren = daten.substring(INDEX_ZRBG_ENDE, INDEX_ZREN_ENDE);
        this.kennzrk = daten.substring(INDEX_ZREN_ENDE, INDEX_KENNZRK_ENDE);
        this.svtg = daten.substring(INDEX_KENNZRK_ENDE, INDEX_SVTG_ENDE);
        this.kennzkvl = daten.substring(INDEX_SVTG_ENDE, INDEX_KENNZKVL_ENDE);
        this.kennzrvl = daten.substring(INDEX_KENNZKVL_ENDE, INDEX_KENNZRVL_ENDE);
        this.kennzalvl = daten.substring(INDEX_KENNZRVL_ENDE, INDEX_KENNZALVL_ENDE);
        this.kennzkve = daten.substring(INDEX_KENNZALVL_ENDE, INDEX_KENNZKVE_ENDE);
        this.kennzrve = daten.substring(INDEX_KENNZKVE_ENDE, INDEX_KENNZRVE_ENDE);
        this.kennzalve = daten.substring(INDEX_KENNZRVE_ENDE, INDEX_KENNZALVE_ENDE);
        this.reserve = daten.substring(INDEX_KENNZALVE_ENDE, LENGTH);

    }


    /**
     * @return Den Inhalt des Feldes KENNZST.
     */
    public String getKENNZST() {
        // Returns the raw character unvalidated; only fPDBBG010 checks it for J or N.
        return kennzst;
    }


    /**
     * Prüfen des DBBG Blockes mit allen definierten Prüfungen.
     *
     * @param rueckgabe
     * @param gdDSKK
     */
    public void pruefe(RueckgabeDskk rueckgabe, String gdDSKK) {
        // Every check always runs, so messages accumulate in this call order and one record can
        // produce several. Only 080, 090, 100 and 180 to 200 use gdDSKK.
        fPDBBG000(rueckgabe);
        fPDBBG010(rueckgabe);
        fPDBBG050(rueckgabe);
        fPDBBG060(rueckgabe);
        fPDBBG070(rueckgabe);
        fPDBBG080(rueckgabe, gdDSKK);
        fPDBBG090(rueckgabe, gdDSKK);
        fPDBBG100(rueckgabe, gdDSKK);
        fPDBBG110(rueckgabe);
        fPDBBG120(rueckgabe);
        fPDBBG130(rueckgabe);
        fPDBBG140(rueckgabe);
        fPDBBG150(rueckgabe);
        fPDBBG160(rueckgabe);
        fPDBBG170(rueckgabe);
        fPDBBG180(rueckgabe, gdDSKK);
        fPDBBG190(rueckgabe, gdDSKK);
        fPDBBG200(rueckgabe, gdDSKK);
    }


    private void fPDBBG000(final RueckgabeDskk rueckgabe) {
        // kennung always has 4 characters here, so any other identifier, blanks included, gives
        // DBFEDBBG001.
        if (!NAME.equals(kennung)) {
            rueckgabe.addMeldung("DBFEDBBG001 KE ungleich DBBG                                                ");
        }
    }

    private void fPDBBG010(final RueckgabeDskk rueckgabe) {
        // Compares against the enum constant names, so only uppercase "J" or "N" pass; lowercase
        // or blank yields DBFEDBBG010.
        if (!JNVEnum.J.name().equals(kennzst) && !JNVEnum.N.name().equals(kennzst)) {
            rueckgabe.addMeldung("DBFEDBBG010 KENNZST ungleich N oder J                                       ");
        }
    }

    private void fPDBBG050(final RueckgabeDskk rueckgabe) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(gaegkv);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG050 GAEGKV nicht numerisch                                          ");

        } else {
            // The Grundstellung test is only evaluated when KENNZKVL is N. With J or any other
            // flag value, a numeric GAEGKV passes, and an invalid flag is reported separately by
            // fPDBBG150.
            PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(gaegkv, true);
            if (kennzkvl.equals(JNVEnum.N.name()) && !pruefungGrundstellung.pruefe()) {
                rueckgabe.addMeldung("DBFEDBBG051 Bei KENNZKVL=N ist nur Grundstellung im GAEGKV zulässig         ");
            }
        }
    }

    private void fPDBBG060(final RueckgabeDskk rueckgabe) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(gaegrv);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG060 GAEGRV nicht numerisch                                          ");

        } else {
            // For this amount, both N and V limit the value to Grundstellung, unlike fPDBBG050,
            // where only N does; J leaves any numeric value allowed.
            if (kennzrvl.equals(JNVEnum.N.name()) || kennzrvl.equals(JNVEnum.V.name())) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(gaegrv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG061 Bei KENNZRVL=N oder V ist nur Grundstellung im GAEGRV zulässig  ");
                }
            }
        }
    }

    private void fPDBBG070(final RueckgabeDskk rueckgabe) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(gaegalv);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG070 GAEGALV nicht numerisch                                         ");

        } else {
            // Same rule as fPDBBG060, applied to GAEGALV with its flag KENNZALVL.
            if (kennzalvl.equals(JNVEnum.N.name()) || kennzalvl.equals(JNVEnum.V.name())) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(gaegalv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG071 Bei KENNZALVL=N oder V ist nur Grundstellung im GAEGALV zulässig");
                }
            }
        }
    }

    private void fPDBBG080(final RueckgabeDskk rueckgabe, final String gdDSKK) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(egakv);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG080 EGAKV nicht numerisch                                           ");

        } else {
            // Two independent rules apply to EGAKV, so a value other than Grundstellung under GD02
            // with KENNZKVE N produces both DBFEDBBG081 and DBFEDBBG082.
            if (GDEnum.GD02.getGrund().equals(gdDSKK)) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(egakv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG081 Bei GD=2 im DSKK ist nur Grundstellung im EGAKV zulässig        ");
                }
            }
            if (kennzkve.equals(JNVEnum.N.name())) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(egakv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG082 Bei KENNZKVE =N ist nur Grundstellung im EGAKV zulässig         ");
                }
            }
        }
    }

    private void fPDBBG090(final RueckgabeDskk rueckgabe, final String gdDSKK) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(egarv);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG090 EGARV nicht numerisch                                           ");

        } else {
            // As in fPDBBG080, the GD02 rule and the flag rule are tested separately and can both
            // report; here the flag rule covers N and V.
            if (GDEnum.GD02.getGrund().equals(gdDSKK)) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(egarv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG091 Bei GD=2 im DSKK ist nur Grundstellung im EGARV zulässig        ");
                }
            }
            if (kennzrve.equals(JNVEnum.N.name()) || kennzrve.equals(JNVEnum.V.name())) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(egarv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG092 Bei KENNZRVE =N oder V ist nur Grundstellung im EGARV zulässig  ");
                }
            }
        }
    }

    private void fPDBBG100(final RueckgabeDskk rueckgabe, final String gdDSKK) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(egalv);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG100 EGALV nicht numerisch                                           ");

        } else {
            // Same pair of rules for EGALV; under GD02 a failing value gets DBFEDBBG101 whatever
            // KENNZALVE holds.
            if (GDEnum.GD02.getGrund().equals(gdDSKK)) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(egalv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG101 Bei GD=2 im DSKK ist nur Grundstellung im EGALV zulässig        ");
                }
            }
            if (kennzalve.equals(JNVEnum.N.name()) || kennzalve.equals(JNVEnum.V.name())) {
                final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(egalv, true);
                if (!pruefungGrundstellung.pruefe()) {
                    rueckgabe.addMeldung("DBFEDBBG102 Bei KENNZALVE =N oder V ist nur Grundstellung im EGALV zulässig ");
                }
            }
        }
    }

    private void fPDBBG110(final RueckgabeDskk rueckgabe) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(zrbg);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG110 ZRBG nicht numerisch                                            ");

        } else {
            // The logical date check only runs on numeric input, and the comparison only after it
            // passes, so dateString2Calendar only receives values that passed both checks.
            final PruefungDatumLogischRichtig pruefungDatumLogischRichtig = new PruefungDatumLogischRichtig(zrbg);
            if (!pruefungDatumLogischRichtig.pruefe()) {
                rueckgabe.addMeldung("DBFEDBBG112 ZRBG logisch falsch                                             ");
            } else {
                final Calendar calBeginn = Feldpruefung.dateString2Calendar(zrbg);
                // Lower bound for the period start: "20141231" compares below it and yields
                // DBFEDBBG114, while "20150101" itself passes because compareTo returns 0.
                final Calendar datumCa20150101 = Feldpruefung.dateString2Calendar("20150101");
                if ((calBeginn).compareTo(datumCa20150101) < 0) {
                    rueckgabe.addMeldung("DBFEDBBG114 ZRBG darf nicht vor dem 01.01.2015 liegen                       ");
                }
            }
        }
    }

    private void fPDBBG120(final RueckgabeDskk rueckgabe) {
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(zren);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG120 ZREN nicht numerisch                                            ");

        } else {
            // Both dates must pass the logical check before they are compared; if either fails it,
            // the ordering is not tested here.
            final PruefungDatumLogischRichtig pruefungDatumLogischRichtig = new PruefungDatumLogischRichtig(zrbg);
            final PruefungDatumLogischRichtig pruefungDatumLogischRichtig2 = new PruefungDatumLogischRichtig(zren);
            if (pruefungDatumLogischRichtig.pruefe() && pruefungDatumLogischRichtig2.pruefe()) {
                final Calendar calBeginn = Feldpruefung.dateString2Calendar(zrbg);
                final Calendar calEnde = Feldpruefung.dateString2Calendar(zren);
                // Equal dates are accepted: ZRBG 20200301 with ZREN 20200229 yields DBFEDBBG125,
                // while ZREN 20200301 passes.
                if (calBeginn.compareTo(calEnde) > 0) {
                    rueckgabe.addMeldung("DBFEDBBG125 ZREN muss größer oder gleich ZRBG sein                          ");
                }
            }
        }
    }

    private void fPDBBG130(final RueckgabeDskk rueckgabe) {
        // A plain string comparison with no enum, so only uppercase W or O is accepted.
        if (!"W".equals(kennzrk) && !"O".equals(kennzrk)) {
            rueckgabe.addMeldung("DBFEDBBG130 KENNZRK ist ungleich W oder O                                   ");
        }
    }

    private void fPDBBG140(final RueckgabeDskk rueckgabe) {
        final int max = 31;
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(svtg);
        if (!pruefungNumerisch.pruefe()) {
            rueckgabe.addMeldung("DBFEDBBG140 SVTG nicht numerisch                                            ");

        } else {
            // The upper bound is exclusive: "30" passes and "31" yields DBFEDBBG141. parseInt only
            // runs once the numeric check has passed.
            if (!(Integer.parseInt(svtg) < max)) {
                rueckgabe.addMeldung("DBFEDBBG141 SVTG nicht kleiner 31                                           ");
            }
        }
    }

    protected void fPDBBG150(final RueckgabeDskk rueckgabe) {
        // KENNZKVL allows only J or N, whereas the flags checked in fPDBBG160 and fPDBBG170 also
        // allow V.
        if (!JNVEnum.N.name().equals(kennzkvl) && !JNVEnum.J.name().equals(kennzkvl)) {
            rueckgabe.addMeldung("DBFEDBBG150 KENNZKVL ungleich N oder J                                      ");
        }
    }

    private void fPDBBG160(final RueckgabeDskk rueckgabe) {
        if (!JNVEnum.N.name().equals(kennzrvl) && !JNVEnum.J.name().equals(kennzrvl)
                && !JNVEnum.V.name().equals(kennzrvl)) {
            rueckgabe.addMeldung("DBFEDBBG160 KENNZRVL ungleich N, J oder V                                   ");
        }
    }

    protected void fPDBBG170(final RueckgabeDskk rueckgabe) {
        if (!JNVEnum.N.name().equals(kennzalvl) && !JNVEnum.J.name().equals(kennzalvl)
                && !JNVEnum.V.name().equals(kennzalvl)) {
            rueckgabe.addMeldung("DBFEDBBG170 KENNZALVL ungleich N, J oder V                                  ");
        }
    }

    protected void fPDBBG180(final RueckgabeDskk rueckgabe, final String gdDSKK) {
        // GD02 requires the flag to be in Grundstellung, GD03 requires J or N, and any other GD
        // value leaves KENNZKVE unchecked. For example, GD03 with "V" yields DBFEDBBG181.
        if (GDEnum.GD02.getGrund().equals(gdDSKK)) {
            // Uses the one-argument PruefungGrundstellung, whereas the amount checks pass true as
            // a second argument.
            final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(kennzkve);
            if (!pruefungGrundstellung.pruefe()) {
                rueckgabe.addMeldung("DBFEDBBG180 Bei GD = 02 im DSKK ist im KENNZKVE nur Grundstellung zulässig  ");
            }
        } else {
            if (GDEnum.GD03.getGrund().equals(gdDSKK) && !JNVEnum.N.name().equals(kennzkve)
                    && !JNVEnum.J.name().equals(kennzkve)) {
                rueckgabe.addMeldung("DBFEDBBG181 Bei GD = 03 im DSKK ist nur J oder N im KENNZKVE zulässig       ");
            }
        }
    }

    protected void fPDBBG190(final RueckgabeDskk rueckgabe, final String gdDSKK) {
        // Same three-way split as fPDBBG180, but under GD03 a V is also accepted for KENNZRVE.
        if (GDEnum.GD02.getGrund().equals(gdDSKK)) {
            final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(kennzrve);
            if (!pruefungGrundstellung.pruefe()) {
                rueckgabe.addMeldung("DBFEDBBG190 Bei GD = 02 im DSKK ist im KENNZRVE nur Grundstellung zulässig  ");
            }
        } else {
            if (GDEnum.GD03.getGrund().equals(gdDSKK) && !JNVEnum.N.name().equals(kennzrve)
                    && !JNVEnum.J.name().equals(kennzrve) && !JNVEnum.V.name().equals(kennzrve)) {
                rueckgabe.addMeldung("DBFEDBBG191 Bei GD = 03 im DSKK ist nur J, N oder V im KENNZRVE zulässig    ");
            }
        }
    }

    protected void fPDBBG200(final RueckgabeDskk rueckgabe, final String gdDSKK) {
        // Same split for KENNZALVE: GD02 demands Grundstellung, GD03 allows J, N or V, and other
        // GD values skip the check.
        if (GDEnum.GD02.getGrund().equals(gdDSKK)) {
            final PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(kennzalve);
            if (!pruefungGrundstellung.pruefe()) {
                rueckgabe.addMeldung("DBFEDBBG200 Bei GD = 02 im DSKK ist im KENNZALVE nur Grundstellung zulässig ");
            }
        } else {
            if (GDEnum.GD03.getGrund().equals(gdDSKK) && !JNVEnum.N.name().equals(kennzalve)
                    && !JNVEnum.J.name().equals(kennzalve) && !JNVEnum.V.name().equals(kennzalve)) {
                rueckgabe.addMeldung("DBFEDBBG201 Bei GD = 03 im DSKK ist nur J, N oder V im KENNZALVE zulässig   ");
            }
        }
    }

}
