package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.AdressHelper;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.Feldpruefung;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.NameHelper;

/**
 * <p>Der Baustein DBNA enthält die Namensangaben.</p>
 * <p>Das erste Merkmal ist "KE" (mit 4 Stellen, Inhalt "DBNA").
 * Das zweite Merkmal ist "FMNA" (ein Pflichtfeld mit 30 Stellen).
 * Das dritte Merkmal ist "VONA" (ein Pflichtfeld mit 30 Stellen).
 * Das vierte Merkmal ist "VOSA" (ein optionales Feld mit 20 Stellen).
 * Das fünfte Merkmal ist "NAZU" (ein optionales Feld mit 20 Stellen).
 * Das sechste Merkmal ist "TITEL" (ein optionales Feld mit 20 Stellen).
 * Das siebte Merkmal ist "KENNZAB" (1 Stelle).</p>
 *
 */
public class DBNA {
    static final String PLUS = "+";
    static final String NAME = "DBNA";
    /**
     * Field layout by end index: KE 0-4, FMNA 4-34 (30), VONA 34-64 (30), VOSA 64-84 (20), NAZU
     * 84-104 (20), TITEL 104-124 (20), KENNZAB 124-125 (1).
     */
    static final int INDEX_KE_ENDE = 4;
    static final int INDEX_FMNA_ENDE = 34;
    static final int INDEX_VONA_ENDE = 64;
    static final int INDEX_VOSA_ENDE = 84;
    static final int INDEX_NAZU_ENDE = 104;
    static final int INDEX_TITEL_ENDE = 124;
    static final int LENGTH = 125;

    private final String kE;
    private final String fMNA;
    private final String vONA;
    private final String vOSA;
    private final String nAZU;
    private final String tITEL;
    private final String kENNZAB;
    //VFMM aus dem Vorlaufsatz (VOSZ)
    private final String voszVFMM;

    public DBNA(String strDBNA, String voszVFMM) {
        // Precondition: strDBNA has at least 125 characters. A shorter string throws
        // StringIndexOutOfBoundsException and null throws NullPointerException. Characters after
        // position 125 are ignored.
        kE = strDBNA.substring(0, INDEX_KE_ENDE);
        fMNA = strDBNA.substring(INDEX_KE_ENDE, INDEX_FMNA_ENDE);
        vONA = strDBNA.substring(INDEX_FMNA_ENDE, INDEX_VONA_ENDE);
        vOSA = strDBNA.substring(INDEX_VONA_ENDE, INDEX_VOSA_ENDE);
        nAZU = strDBNA.substring(INDEX_VOSA_ENDE, INDEX_NAZU_ENDE);
        tITEL = strDBNA.substring(INDEX_NAZU_ENDE, INDEX_TITEL_ENDE);
        kENNZAB = strDBNA.substring(INDEX_TITEL_ENDE, LENGTH);
        // These are the five characters at positions 4 to 8 of the VOSZ. They are only compared
        // against AGDEU in validateKENNZAB.
        this.voszVFMM = voszVFMM;

    }

    private String getVfmmVOSZ() {
        return voszVFMM;
    }

    public void pruefe(RueckgabeDskk rueckgabe) {
        // The order decides which messages survive. RueckgabeDskk keeps only the first nine, so
        // reordering these calls changes what a badly filled record reports.
        validateKE(rueckgabe);
        validateFMNA(rueckgabe);
        validateVONA(rueckgabe);
        validateVOSA(rueckgabe);
        validateNAZU(rueckgabe);
        validateTITEL(rueckgabe);
        validateKENNZAB(rueckgabe);
    }

    /**
     * <p>DBFEDBNA001 KE ungleich DBNA</p>
     * <p>Prüfung, ob Werte von kE ungleich DBNA sind</p>
     *
     * @param rueckgabe
     */
    private void validateKE(RueckgabeDskk rueckgabe) {
        // Every message text, code included, is padded to 76 characters. New messages must keep
        // that width because RueckgabeDskk.toString joins them without a separator.
        if (!NAME.equals(this.kE))
            if (rueckgabe != null)
                rueckgabe.addMeldung("DBFEDBNA001 KE ungleich DBNA                                                ");
    }

    /**
     * <p>DBFEDBNA005 FMNA fehlt</p>
     * <p>Das Feld FMNA ist mit Blanks belegt.</p>
     *
     * @param rueckgabe
     */
    private void validateFMNA(RueckgabeDskk rueckgabe) {
        PruefungGrundstellung pruefungGrundstellungFMNA = new PruefungGrundstellung(fMNA);

        // A blank FMNA yields only DBFEDBNA005. None of the content checks run on it.
        if (pruefungGrundstellungFMNA.pruefe()) {
            rueckgabe.addMeldung("DBFEDBNA005 FMNA fehlt                                                      ");
        } else {
            boolean pruefungGelaufen = false;
            // Any plus sign stops the content checks below. A correct plus form passes silently,
            // and any other form yields DBFEDBNA021 only.
            if (this.fMNA.contains("+")) {
                if (NameHelper.hatRichtigePlusZeichenKombination(this.fMNA)) {
                    pruefungGelaufen = true;
                } else {
                    //DBFEDBNA021 Im FMNA + nicht auf erster Stelle und Rest nicht Leerzeichen
                    rueckgabe.addMeldung("DBFEDBNA021 Im FMNA + nicht auf erster Stelle und Rest nicht Leerzeichen    ");
                    pruefungGelaufen = true;
                }
            }
            if (!pruefungGelaufen) {
                if (AdressHelper.hatMehrfachGleicheSonderLeerzeichen(this.fMNA)) {
                    //DBFEDBNA010 FMNA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen
                    rueckgabe.addMeldung("DBFEDBNA010 FMNA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ");

                }
                //DBFEDBNA011 FMNA beginnt mit mindestens 3 gleichen Buchstaben
                if (AdressHelper.hatDreiGleicheAnfangsbuchstaben(this.fMNA)) {
                    rueckgabe.addMeldung("DBFEDBNA011 FMNA beginnt mit mindestens 3 gleichen Buchstaben               ");
                }

                //DBFEDBNA012 FMNA enthält vor oder nach Bindestrichen Leerzeichen
                if (NameHelper.hatLeerzeichenVorOderNachBindestrich(this.fMNA)) {
                    rueckgabe.addMeldung("DBFEDBNA012 FMNA enthält vor oder nach Bindestrichen Leerzeichen            ");
                }

                //DBFEDBNA014 FMNA unzulässiges Zeichen
                final char apostroph = '\'';
                final char klammerAuf = '(';
                final char klammerZu = ')';
                // The characters passed after the field differ per field. FMNA passes blank,
                // hyphen, dot, apostrophe and both parentheses. VONA drops the parentheses, VOSA
                // and NAZU also drop the hyphen, and TITEL drops the apostrophe.
                if(Feldpruefung.hatUnzulaessigeZeichen(Feldpruefung.BUCHSTABE_ZIFFER, this.fMNA, ' ', '-', '.', apostroph, klammerAuf,klammerZu)){
                    rueckgabe.addMeldung("DBFEDBNA014 FMNA unzulässiges Zeichen                                       ");
                }

                if(!NameHelper.hatRichtigeZiffernFMNA(this.fMNA)) {
                    rueckgabe.addMeldung("DBFEDBNA015 FMNA mehr als 2 Ziff. / 2 Ziff. nicht unmittelbar hintereinander");
                }

                if(!NameHelper.hatLeerzeichenVorZifferFMNA(this.fMNA)) {
                    rueckgabe.addMeldung("DBFEDBNA018 FMNA enthält vor einer Ziffer(nfolge) kein Leerzeichen          ");
                }

                if(!NameHelper.hatRichtigeErsteStelleFMNA(this.fMNA)) {
                    rueckgabe.addMeldung("DBFEDBNA020 FMNA beginnt mit unzulässigem Zeichen                           ");
                }
                // FMNA passes dot, closing parenthesis and apostrophe here. TITEL passes only dot
                // and closing parenthesis.
                if(!Feldpruefung.hatRichtigeLetzteStelle(2, this.fMNA, '.', klammerZu, apostroph)) {
                    rueckgabe.addMeldung("DBFEDBNA022 FMNA endet mit einem unzulässigen Zeichen                       ");
                }
            }

        }

    }

    /**
     * <p>DBFEDBNA028 VONA fehlt</p>
     * <p>Das Feld VONA ist mit Blanks belegt.</p>
     *
     * @param rueckgabe
     */
    private void validateVONA(RueckgabeDskk rueckgabe) {
        PruefungGrundstellung pruefungGrundstellungVONA = new PruefungGrundstellung(vONA);
        // A blank VONA yields DBFEDBNA028 only.
        if (pruefungGrundstellungVONA.pruefe()) {
            rueckgabe.addMeldung("DBFEDBNA028 VONA fehlt                                                      ");
        } else {
            boolean pruefungGelaufen = false;
            if (this.vONA.contains("+")) {
                // A plus in both names is reported, but the plus form of VONA is still checked, so
                // DBFEDBNA039 and DBFEDBNA037 can both appear. A plus in FMNA alone does not
                // affect the VONA checks.
                if (this.fMNA.contains("+")) {
                    // DBFEDBNA039 Angabe + in beiden Feldern FMNA und VONA unzulässig
                    rueckgabe.addMeldung("DBFEDBNA039 Angabe + in beiden Feldern FMNA und VONA unzulässig             ");
                    pruefungGelaufen = true;
                }
                //DBFEDBNA037 Im VONA + nicht auf erster Stelle und Rest nicht Leerzeichen
                if (NameHelper.hatRichtigePlusZeichenKombination(this.vONA)) {
                    pruefungGelaufen = true;
                } else {
                    rueckgabe.addMeldung("DBFEDBNA037 Im VONA + nicht auf erster Stelle und Rest nicht Leerzeichen    ");
                    pruefungGelaufen = true;
                }
            }
            // Reached only when VONA contains no plus sign.
            if (!pruefungGelaufen) {
                if (AdressHelper.hatMehrfachGleicheSonderLeerzeichen(this.vONA)) {
                    //DBFEDBNA030 VONA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen
                    rueckgabe.addMeldung("DBFEDBNA030 VONA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ");

                }
                //DBFEDBNA031 VONA beginnt mit mindestens 3 gleichen Buchstaben
                if (AdressHelper.hatDreiGleicheAnfangsbuchstaben(this.vONA)) {
                    rueckgabe.addMeldung("DBFEDBNA031 VONA beginnt mit mindestens 3 gleichen Buchstaben               ");
                }

                //DBFEDBNA032 VONA enthält vor oder nach Bindestrichen Leerzeichen
                if (NameHelper.hatLeerzeichenVorOderNachBindestrich(this.vONA)) {
                    rueckgabe.addMeldung("DBFEDBNA032 VONA enthält vor oder nach Bindestrichen Leerzeichen            ");
                }

                //DBFEDBNA034 VONA unzulässiges Zeichen
                final char apostroph = '\'';
                if(Feldpruefung.hatUnzulaessigeZeichen(Feldpruefung.BUCHSTABE, this.vONA, ' ', '-', apostroph, '.')){
                    rueckgabe.addMeldung("DBFEDBNA034 VONA unzulässiges Zeichen                                       ");
                }
                //DBFEDBNA035 VONA enthält fiktiven Vornamen
                if(NameHelper.hatFiktivenVONA(this.vONA)) {
                    rueckgabe.addMeldung("DBFEDBNA035 VONA enthält fiktiven Vornamen                                  ");
                }
                //DBFEDBNA036 VONA enthält auf erster/letzter Stelle unzulässiges Zeichen

                if(!NameHelper.hatRichtigeErsteLetzteStelleVONA(this.vONA)) {
                    rueckgabe.addMeldung("DBFEDBNA036 VONA enthält auf erster/letzter Stelle unzulässiges Zeichen     ");
                }
                //DBFEDBNA038 VONA und FMNA enthalten unzulässige Angaben

                    if (NameHelper.hatUnzulaessigeNamensKombination(this.vONA, this.fMNA)) {
                        rueckgabe.addMeldung("DBFEDBNA038 VONA und FMNA enthalten unzulässige Angaben                     ");
                    }

            }

        }
    }
    /**
     * <p>VOSA</p>
     * <p>unzulässige Felddaten.</p>
     *
     * @param rueckgabe
     */
    private void validateVOSA(RueckgabeDskk rueckgabe) {
        PruefungGrundstellung pruefungGrundstellungVOSA = new PruefungGrundstellung(vOSA);
        // VOSA is optional, so a blank field produces no message.
        if (!pruefungGrundstellungVOSA.pruefe()) {
            // The table lookup runs only when all four format checks passed. A malformed VOSA gets
            // format messages but never DBFEDBNA050 as well.
            boolean noPreviousVOSAError = true;
            //DBFEDBNA040 VOSA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen
            if (Feldpruefung.hatMehrfachGleicheSonderLeerzeichen(this.vOSA)) {
                rueckgabe.addMeldung("DBFEDBNA040 VOSA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ");
                noPreviousVOSAError = false;
            }

            //DBFEDBNA044 VOSA unzulässiges Zeichen
            final char apostroph = '\'';
            if(Feldpruefung.hatUnzulaessigeZeichen(Feldpruefung.BUCHSTABE, this.vOSA, ' ', apostroph, '.')){
                rueckgabe.addMeldung("DBFEDBNA044 VOSA unzulässiges Zeichen                                       ");
                noPreviousVOSAError = false;
            }

            //DBFEDBNA046 VOSA beginnt nicht mit einem Buchstaben
            if(!Feldpruefung.hatRichtigeErsteStelle(this.vOSA)) {
                rueckgabe.addMeldung("DBFEDBNA046 VOSA beginnt nicht mit einem Buchstaben                         ");
                noPreviousVOSAError = false;
            }

            //DBFEDBNA048 VOSA enthält Punkt; davor keinen Buchstaben
            if(!Feldpruefung.hatRichtigesZeichenVorPunkt(1, this.vOSA)) {
                rueckgabe.addMeldung("DBFEDBNA048 VOSA enthält Punkt; davor keinen Buchstaben                     ");
                noPreviousVOSAError = false;
            }
            //DBFEDBNA050 VOSA nicht in Tabelle (Anlage 6 Gemeinsames Rundschreiben)
            if(noPreviousVOSAError && !Feldpruefung.hatZulaessigesVOSA(this.vOSA)) {
                rueckgabe.addMeldung("DBFEDBNA050 VOSA nicht in Tabelle (Anlage 6 Gemeinsames Rundschreiben)      ");
            }
        }
    }

    /**
     * <p>NAZU</p>
     * <p>unzulässige Felddaten.</p>
     *
     * @param rueckgabe
     */
    private void validateNAZU(RueckgabeDskk rueckgabe) {
        PruefungGrundstellung pruefungGrundstellungNAZU = new PruefungGrundstellung(nAZU);
        if (!pruefungGrundstellungNAZU.pruefe()) {
            // Same pattern as VOSA: DBFEDBNA070 is reported only when no format check fired.
            boolean noPreviousNAZUError = true;
            //DBFEDBNA060 NAZU enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen
            if (AdressHelper.hatMehrfachGleicheSonderLeerzeichen(this.nAZU)) {
                rueckgabe.addMeldung("DBFEDBNA060 NAZU enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ");
                noPreviousNAZUError = false;
            }

            //DBFEDBNA064 NAZU unzulässiges Zeichen
            final char apostroph = '\'';
            if(Feldpruefung.hatUnzulaessigeZeichen(Feldpruefung.BUCHSTABE, this.nAZU, ' ', apostroph, '.')){
                rueckgabe.addMeldung("DBFEDBNA064 NAZU unzulässiges Zeichen                                       ");
                noPreviousNAZUError = false;
            }

            //DBFEDBNA066 NAZU beginnt nicht mit einem Buchstaben
            if(!AdressHelper.hatRichtigeErsteStelle(this.nAZU)) {
                rueckgabe.addMeldung("DBFEDBNA066 NAZU beginnt nicht mit einem Buchstaben                         ");
                noPreviousNAZUError = false;
            }

            //DBFEDBNA068 NAZU enthält Punkt; davor keinen Buchstaben
            if(!AdressHelper.hatRichtigesZeichenVorPunkt(1, this.nAZU)) {
                rueckgabe.addMeldung("DBFEDBNA068 NAZU enthält Punkt; davor keinen Buchstaben                     ");
                noPreviousNAZUError = false;
            }
            //DBFEDBNA070 NAZU nicht in Tabelle (Anlage 7 Gemeinsames Rundschreiben)
            if(noPreviousNAZUError && !NameHelper.hatZulaessigenNAZU(this.nAZU)) {
                rueckgabe.addMeldung("DBFEDBNA070 NAZU nicht in Tabelle (Anlage 7 Gemeinsames Rundschreiben)      ");
            }
        }
    }

    /**
     * <p>TITEL</p>
     * <p>unzulässige Felddaten.</p>
     *
     * @param rueckgabe
     */
    private void validateTITEL(RueckgabeDskk rueckgabe) {
        PruefungGrundstellung pruefungGrundstellungTITEL = new PruefungGrundstellung(tITEL);
        // TITEL is optional and has no table check. Each of its checks reports independently of
        // the others.
        if (!pruefungGrundstellungTITEL.pruefe()) {
            //DBFEDBNA080 TITEL enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen
            if (AdressHelper.hatMehrfachGleicheSonderLeerzeichen(this.tITEL)) {
                rueckgabe.addMeldung("DBFEDBNA080 TITEL enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen");

            }
            //DBFEDBNA081 TITEL beginnt mit mindestens 3 gleichen Buchstaben
            if (AdressHelper.hatDreiGleicheAnfangsbuchstaben(this.tITEL)) {
                rueckgabe.addMeldung("DBFEDBNA081 TITEL beginnt mit mindestens 3 gleichen Buchstaben              ");
            }
            //DBFEDBNA082 TITEL enthält vor oder nach Bindestrichen Leerzeichen
            if (NameHelper.hatLeerzeichenVorOderNachBindestrich(this.tITEL)) {
                rueckgabe.addMeldung("DBFEDBNA082 TITEL enthält vor oder nach Bindestrichen Leerzeichen           ");
            }
            //DBFEDBNA084 Titel unzulässiges Zeichen
            final char klammerAuf = '(';
            final char klammerZu = ')';
            if(Feldpruefung.hatUnzulaessigeZeichen(Feldpruefung.BUCHSTABE, this.tITEL, ' ', '.',  '-' , klammerAuf, klammerZu)){
                rueckgabe.addMeldung("DBFEDBNA084 TITEL unzulässiges Zeichen                                      ");
            }
            //DBFEDBNA086 Titel beginnt nicht mit einem Buchstaben
            if(!AdressHelper.hatRichtigeErsteStelle(this.tITEL)) {
                rueckgabe.addMeldung("DBFEDBNA086 TITEL beginnt nicht mit einem Buchstaben                        ");
            }
            //DBFEDBNA088 Titel enthält Punkt; davor keinen Buchstaben
            if(!AdressHelper.hatRichtigesZeichenVorPunkt(1, this.tITEL)) {
                rueckgabe.addMeldung("DBFEDBNA088 TITEL enthält Punkt; davor keinen Buchstaben                    ");
            }
            // DBFEDBNA089 Titel endet nicht mit Buchstabe, Punkt oder schließende Klammer
            if(!AdressHelper.hatRichtigeLetzteStelle(1, this.tITEL, '.', klammerZu)) {
                rueckgabe.addMeldung("DBFEDBNA089 TITEL endet nicht mit Buchstabe, Punkt oder schließende Klammer ");
            }
        }
    }

    /**
     * <p>KENNZAB</p>
     * <p>unzulässige Felddaten.</p>
     *
     * @param rueckgabe
     */
    private void validateKENNZAB(RueckgabeDskk rueckgabe) {

        final String strA = "A";
        final String strM = "M";
        final String strSPACE = " ";
        // KENNZAB is exactly one character. The allowed values are A, M and a single blank.
        if (!(strA.equals(this.kENNZAB) || strM.equals(this.kENNZAB) || strSPACE.equals(this.kENNZAB))) {
            rueckgabe.addMeldung("DBFEDBNA090 KENNZAB unzulässiges Zeichen                                    ");
        }
        if (strM.equals(this.kENNZAB)) {
            // M is additionally refused when the VOSZ VFMM is AGDEU. Such a record gets
            // DBFEDBNA092 only, not DBFEDBNA090.
            if ("AGDEU".equals(this.getVfmmVOSZ()))
            {
                rueckgabe.addMeldung("DBFEDBNA092 Bei VFMM im VOSZ = AGDEU ist M im KENNZAB unzulässig            ");

            }
        }
    }

}
