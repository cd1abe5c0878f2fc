/*
 * Holds the fixed error texts that the structure checks of the DSKK record and its attached data
 * blocks report. Each text is DBFE, then the rule id (for example DBFEDSKKV01 for DSKKV01), a
 * space and the German message. The constants are package-private and static, so check classes in
 * this package pass them by reference, as the checks in DBKB and DBMB do through
 * rueckgabe.addMeldung. The class has no state and no methods, so there is no call order to keep.
 * A new rule needs a constant here and a check that adds it.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk;

/**
 * Die Meldungen für den Feldkontext der unterschiedlichen Datenbausteine sind als Konstante abgelegt.
 * Diese werden im Rahmen der Kernprüfung verwendet und durch Referenzierung genutzt.
 */
public final class DBFE {

    /**
     * Private, and the class is final, so no instance or subclass can be made; the constants are
     * reached only statically, as DBFE.DBKB001 and the like.
     */
    private DBFE() {

    }

    // Datensatz DSKK
    static final String DSKKV01 = "DBFEDSKKV01 KE ungleich DSKK                                                ";
    /**
     * Trailing spaces are part of each value, so the string is longer than its words. Anything
     * that compares or stores the whole string sees the padding, so reworded text should keep it.
     */
    static final String DSKK004 = "DBFEDSKK004 VFMM im VOSZ unzulässig                                         ";
    static final String DSKKV05 = "DBFEDSKKV05 Im Feld VF ist nur DEUEV Zulässig                               ";
    static final String DSKK020 = "DBFEDSKK020 ABSENDERNUMMER fehlerhaft (Ziffer 1.3.2.2 Gem. Rundschreiben)   ";
    static final String DSKKV10 = "DBFEDSKKV10 BBNRAB nicht gültig                                             ";
    static final String DSKKV15 = "DBFEDSKKV15 BBNRAB nicht gleich BBNRAB im VOSZ                              ";
    static final String DSKK030 = "DBFEDSKK030 EMPFAENGERNUMMER fehlerhaft (Ziffer 1.3.2.2 Gem. Rundschreiben) ";
    static final String DSKK032 = "DBFEDSKK032 EMPFAENGERNUMMER fehlerhaft (Ziffer 1.3.2.4 Gem. Rundschreiben) ";
    static final String DSKKV20 = "DBFEDSKKV20 BBNREP nicht gültig                                             ";
    static final String DSKK040 = "DBFEDSKK040 VERNR nicht numerisch                                           ";
    static final String DSKK042 = "DBFEDSKK042 VERNR ungleich 03                                               ";
    static final String DSKK050 = "DBFEDSKK050 ED nicht numerisch                                              ";
    static final String DSKK052 = "DBFEDSKK052 ED logisch falsch                                               ";
    static final String DSKK054 = "DBFEDSKK054 ED darf nicht größer als Verarbeitungsdatum sein                ";
    static final String DSKK056 = "DBFEDSKK056 Die Uhrzeit im ED muss logisch richtig sein                     ";
    static final String DSKK060 = "DBFEDSKK060 FEKZ nicht numerisch                                            ";
    static final String DSKK062 = "DBFEDSKK062 FEKZ ungleich 0 oder 1                                          ";
    /**
     * Here the words run to the end of the string with no trailing space, unlike most texts around
     * it.
     */
    static final String DSKKV35 = "DBFEDSKKV35 FEKZ ungleich 0 bei Meldungen von Kassen an Weiterleitungsstelle";
    static final String DSKK070 = "DBFEDSKK070 FEAN nicht numerisch                                            ";
    /**
     * By the wording, FEKZ and FEAN go together: FEKZ 0 with FEAN 3 falls under DSKK072, and FEKZ
     * 1 with FEAN 0 falls under DSKKV50.
     */
    static final String DSKK072 = "DBFEDSKK072 Ist FEKZ 0, muss FEAN auch 0 sein                               ";
    static final String DSKKV50 = "DBFEDSKKV50 Ist FEKZ > 0, muss FEAN ein Wert von 1 bis 9 sein               ";
    /**
     * By the wording, FEAN is checked against a count of errors, so FEKZ 1 with FEAN 2 against one
     * counted error gives this text.
     */
    static final String DSKKV52 = "DBFEDSKKV52 FEAN stimmt mit gezählten Fehler im Datensatz nicht überein     ";
    static final String DSKK080 = "DBFEDSKK080 Zulässig ist nur eine gültige Versicherungsnummer               ";
    static final String DSKK082 = "DBFEDSKK082 VSNR unvollständig oder enthält unzulässige Zeichen             ";
    static final String DSKK084 = "DBFEDSKK084 Stellen 1-2 im VSNR fehlerhaft                                  ";
    static final String DSKK086 = "DBFEDSKK086 VSNR (Geburtsdatum) unzulässig                                  ";
    static final String DSKK088 = "DBFEDSKK088 VSNR - Pruefziffer falsch                                       ";
    static final String DSKK090 = "DBFEDSKK090 Die Angabe einer Interimsversicherungsnummer ist unzulässig     ";
    static final String DSKK092 = "DBFEDSKK092 GD = 06 nur Grundstellung (Leerzeichen) zulässig                ";
    static final String DSKK100 = "DBFEDSKK100 MG nicht numerisch                                              ";
    static final String DSKK102 = "DBFEDSKK102 MG ungleich 10, 30 oder 40                                      ";
    static final String DSKK130 = "DBFEDSKK130 BBNRAG fehlerhaft (Ziffer 1.3.2.2 Gem. Rundschreiben)           ";
    static final String DSKK150 = "DBFEDSKK150 BBNRAS fehlerhaft (Ziffer 1.3.2.2 Gem. Rundschreiben)           ";
    static final String DSKK160 = "DBFEDSKK160 GD nicht numerisch                                              ";
    static final String DSKK162 = "DBFEDSKK162 Im Feld GD sind nur die Werte 01 - 07 zulässig                  ";
    static final String DSKK180 = "DBFEDSKK180 MMMM ungleich N oder J                                          ";
    static final String DSKK190 = "DBFEDSKK190 MM-BESTAETIGUNG ungleich N oder J                               ";
    static final String DSKK200 = "DBFEDSKK200 MM-ANFORDERUNG MELDUNG ungleich N oder J                        ";
    static final String DSKK210 = "DBFEDSKK210 MMMG ungleich N oder J                                          ";
    static final String DSKK220 = "DBFEDSKK220 MMNA ungleich J                                                 ";
    static final String DSKK230 = "DBFEDSKK230 MMKU ungleich N oder J                                          ";
    static final String DSKK240 = "DBFEDSKK240 DATENSATZ-ID enthält unzulässige Zeichen                        ";
    static final String DSKK250 = "DBFEDSKK250 DATENSATZ-ID URSPRUNGSMELDUNG enthält unzulässige Zeichen       ";
    static final String DSKK260 = "DBFEDSKK260 RESERVE (Stellen 255-286 DSKK) bei Meldung nicht Grundstellung  ";
    /**
     * By the wording, the total includes the attached blocks. Of the block classes in this
     * package, DBMB is fixed at 64 characters and DBKB at 20, so one of each adds 84 to the
     * record.
     */
    static final String DSKK910 = "DBFEDSKK910 Gesamtlänge DSKK einschließl. Der angeh. Datenbausteine falsch  ";
    /**
     * These pair with the flags in DSKK180, DSKK210 and DSKK220: a flag of J without its block
     * gives the matching text. Since DSKK220 only allows J in MMNA, by the wording a DBNA block
     * belongs in every valid record.
     */
    static final String DSKK920 = "DBFEDSKK920 MMMM gleich J,Datenbaustein DBMM nicht vorhanden                ";
    static final String DSKK927 = "DBFEDSKK927 MMMG gleich J,Datenbaustein DBBG nicht vorhanden                ";
    static final String DSKK931 = "DBFEDSKK931 MMNA gleich J,Datenbaustein DBNA nicht vorhanden                ";
    /**
     * By the wording, the DBMB, DBAM and DBKB blocks must be present and also in the right
     * position, so the order of the attached blocks matters.
     */
    static final String DSKK932 = "DBFEDSKK932 DBMB - Mitgliedsbestätigung fehlt oder an falscher Stelle       ";
    /**
     * The dash after DBAM here and after DBKB below is not an ASCII hyphen. Written out as UTF-8,
     * it and the umlauts take more than one byte each, so a byte count of the text differs from
     * its character count.
     */
    static final String DSKK933 = "DBFEDSKK933 DBAM – Anforderung Meldung fehlt oder an falscher Stelle        ";
    static final String DSKK934 = "DBFEDSKK934 DBKB – Rückmeldung kurzfr. Besch. fehlt oder an falscher Stelle ";

    // Datenbaustein DBMM
    static final String DBMM001 = "DBFEDBMM001 KE ungleich DBMM                                                ";
    static final String DBMM010 = "DBFEDBMM010 KENNZST ungleich N oder J                                       ";
    static final String DBMM030 = "DBFEDBMM030 ZRBG nicht numerisch                                            ";
    static final String DBMM031 = "DBFEDBMM031 ZRBG logisch falsch                                             ";
    /**
     * DBMM032 and DBBG114 carry the same date bound in their wording, so a change to the bound has
     * to be made in both texts.
     */
    static final String DBMM032 = "DBFEDBMM032 ZRBG darf nicht vor dem 01.01.2015 liegen                       ";
    static final String DBMM040 = "DBFEDBMM040 ZREN nicht numerisch                                            ";
    static final String DBMM041 = "DBFEDBMM041 ZREN ist logisch falsch                                         ";
    /**
     * DBMM044 and DBBG125 state the same ordering rule for ZREN against ZRBG, once for each block;
     * keep both texts in step.
     */
    static final String DBMM044 = "DBFEDBMM044 ZREN muss größer oder gleich ZRBG sein                          ";

    // Datenbaustein DBMB - Mitgliedsbestätigung
    static final String DBMB001 = "DBFEDBMB001 KENNUNG ungleich DBMB                                           ";
    /**
     * Added by DBMB.fPDBMB010, which accepts only the exact names of JNVEnum.J and JNVEnum.N for
     * the one character cut at position 4. A blank or a lower-case letter gets this text. If the
     * string given to DBMB is not 64 characters long, kE, kENNZST and mGST stay null, so DBMB001,
     * this text and DBMB020 are all added. DBMB001 comes from fPDBMB000, so method suffixes and
     * message ids don't match one to one.
     */
    static final String DBMB010 = "DBFEDBMB010 KENNZ-STORNO ungleich N oder J                                  ";
    /**
     * Same J-or-N test as DBMB010, applied to MGST, the character at position 5.
     */
    static final String DBMB020 = "DBFEDBMB020 MITGLIEDSCHAFT ungleich N oder J                                ";
    /**
     * DBMB.fPDBMB030 adds this only when ZRBM, the eight characters from position 6 to 14, is not
     * exactly 00000000 and the date check then returns false. A zero-filled field passes without
     * any date check.
     */
    static final String DBMB030 = "DBFEDBMB030 ZRBM logisch falsch oder ungleich Nullen                        ";

    // Datenbaustein DBAM - Anforderung Meldung
    static final String DBAM001 = "DBFEDBAM001 KENNUNG ungleich DBAM                                           ";
    static final String DBAM010 = "DBFEDBAM010 ANFORDERUNG KALENDERJAHR nicht größer 2019                      ";

    // Datenbaustein DBBG
    static final String DBBG001 = "DBFEDBBG001 KE ungleich DBBG                                                ";
    static final String DBBG010 = "DBFEDBBG010 KENNZST ungleich N oder J                                       ";
    static final String DBBG050 = "DBFEDBBG050 GAEGKV nicht numerisch                                          ";
    static final String DBBG051 = "DBFEDBBG051 Bei KENNZKVL=N ist nur Grundstellung im GAEGKV zulässig         ";
    static final String DBBG060 = "DBFEDBBG060 GAEGRV nicht numerisch                                          ";
    /**
     * DBBG061, 071, 092, 095-style pairs differ from the KV ones: for RV and ALV the flag value V
     * also calls for a blank amount, while for KV only N does.
     */
    static final String DBBG061 = "DBFEDBBG061 Bei KENNZRVL=N oder V ist nur Grundstellung im GAEGRV zulässig  ";
    static final String DBBG070 = "DBFEDBBG070 GAEGALV nicht numerisch                                         ";
    static final String DBBG071 = "DBFEDBBG071 Bei KENNZALVL=N oder V ist nur Grundstellung im GAEGALV zulässig";
    static final String DBBG080 = "DBFEDBBG080 EGAKV nicht numerisch                                           ";
    /**
     * DBBG081, 091 and 101 share one GD rule for the three EGA fields, and DBBG082, 092 and 102
     * share one flag rule. A change to one of these texts usually belongs in all three.
     */
    static final String DBBG081 = "DBFEDBBG081 Bei GD=2 im DSKK ist nur Grundstellung im EGAKV zulässig        ";
    static final String DBBG082 = "DBFEDBBG082 Bei KENNZKVE =N ist nur Grundstellung im EGAKV zulässig         ";
    static final String DBBG090 = "DBFEDBBG090 EGARV nicht numerisch                                           ";
    static final String DBBG091 = "DBFEDBBG091 Bei GD=2 im DSKK ist nur Grundstellung im EGARV zulässig        ";
    static final String DBBG092 = "DBFEDBBG092 Bei KENNZRVE =N oder V ist nur Grundstellung im EGARV zulässig  ";
    static final String DBBG100 = "DBFEDBBG100 EGALV nicht numerisch                                           ";
    static final String DBBG101 = "DBFEDBBG101 Bei GD=2 im DSKK ist nur Grundstellung im EGALV zulässig        ";
    static final String DBBG102 = "DBFEDBBG102 Bei KENNZALVE =N oder V ist nur Grundstellung im EGALV zulässig ";
    static final String DBBG110 = "DBFEDBBG110 ZRBG nicht numerisch                                            ";
    static final String DBBG112 = "DBFEDBBG112 ZRBG logisch falsch                                             ";
    static final String DBBG114 = "DBFEDBBG114 ZRBG darf nicht vor dem 01.01.2015 liegen                       ";
    static final String DBBG120 = "DBFEDBBG120 ZREN nicht numerisch                                            ";
    static final String DBBG125 = "DBFEDBBG125 ZREN muss größer oder gleich ZRBG sein                          ";
    /**
     * The only values named in the wording are W and O; other texts in this block use N, J and V
     * instead.
     */
    static final String DBBG130 = "DBFEDBBG130 KENNZRK ist ungleich W oder O                                   ";
    static final String DBBG140 = "DBFEDBBG140 SVTG nicht numerisch                                            ";
    static final String DBBG141 = "DBFEDBBG141 SVTG nicht kleiner 31                                           ";
    static final String DBBG150 = "DBFEDBBG150 KENNZKVL ungleich N oder J                                      ";
    static final String DBBG160 = "DBFEDBBG160 KENNZRVL ungleich N, J oder V                                   ";
    static final String DBBG170 = "DBFEDBBG170 KENNZALVL ungleich N, J oder V                                  ";
    /**
     * The pairs 180/181, 190/191 and 200/201 split the rule for one field by GD 02 against GD 03.
     * DSKK162 allows GD 01 to 07, and these texts name no rule for the other values.
     */
    static final String DBBG180 = "DBFEDBBG180 Bei GD = 02 im DSKK ist im KENNZKVE nur Grundstellung zulässig  ";
    static final String DBBG181 = "DBFEDBBG181 Bei GD = 03 im DSKK ist nur J oder N im KENNZKVE zulässig       ";
    static final String DBBG190 = "DBFEDBBG190 Bei GD = 02 im DSKK ist im KENNZRVE nur Grundstellung zulässig  ";
    static final String DBBG191 = "DBFEDBBG191 Bei GD = 03 im DSKK ist nur J, N oder V im KENNZRVE zulässig    ";
    static final String DBBG200 = "DBFEDBBG200 Bei GD = 02 im DSKK ist im KENNZALVE nur Grundstellung zulässig ";
    static final String DBBG201 = "DBFEDBBG201 Bei GD = 03 im DSKK ist nur J, N oder V im KENNZALVE zulässig   ";

    // Datenbaustein DBNA - Namensdaten
    static final String DBNA001 = "DBFEDBNA001 KE ungleich DBNA                                                ";
    /**
     * FMNA and VONA use parallel numbers for the same kind of fault: 010/030 repeated special
     * characters, 011/031 three equal letters, 012/032 spaces around hyphens, 014/034 bad
     * characters. TITEL follows the same scheme at 080 to 084, and VOSA and NAZU at 040 to 048 and
     * 060 to 068.
     */
    static final String DBNA005 = "DBFEDBNA005 FMNA fehlt                                                      ";
    static final String DBNA010 = "DBFEDBNA010 FMNA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ";
    static final String DBNA011 = "DBFEDBNA011 FMNA beginnt mit mindestens 3 gleichen Buchstaben               ";
    static final String DBNA012 = "DBFEDBNA012 FMNA enthält vor oder nach Bindestrichen Leerzeichen            ";
    static final String DBNA014 = "DBFEDBNA014 FMNA unzulässiges Zeichen                                       ";
    static final String DBNA015 = "DBFEDBNA015 FMNA mehr als 2 Ziff. / 2 Ziff. nicht unmittelbar hintereinander";
    static final String DBNA016 = "DBFEDBNA016 FMNA enthält einen unzulässigen Punkt                           ";
    static final String DBNA018 = "DBFEDBNA018 FMNA enthält vor einer Ziffer(nfolge) kein Leerzeichen          ";
    static final String DBNA020 = "DBFEDBNA020 FMNA beginnt mit unzulässigem Zeichen                           ";
    static final String DBNA021 = "DBFEDBNA021 Im FMNA + nicht auf erster Stelle und Rest nicht Leerzeichen    ";
    static final String DBNA022 = "DBFEDBNA022 FMNA endet mit einem unzulässigen Zeichen                       ";
    static final String DBNA028 = "DBFEDBNA028 VONA fehlt                                                      ";
    static final String DBNA030 = "DBFEDBNA030 VONA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ";
    static final String DBNA031 = "DBFEDBNA031 VONA beginnt mit mindestens 3 gleichen Buchstaben               ";
    static final String DBNA032 = "DBFEDBNA032 VONA enthält vor oder nach Bindestrichen Leerzeichen            ";
    static final String DBNA034 = "DBFEDBNA034 VONA unzulässiges Zeichen                                       ";
    static final String DBNA035 = "DBFEDBNA035 VONA enthält fiktiven Vornamen                                  ";
    static final String DBNA036 = "DBFEDBNA036 VONA enthält auf erster/letzter Stelle unzulässiges Zeichen     ";
    static final String DBNA037 = "DBFEDBNA037 Im VONA + nicht auf erster Stelle und Rest nicht Leerzeichen    ";
    /**
     * DBNA038 and DBNA039 judge FMNA and VONA together, so they only apply once both fields are
     * known.
     */
    static final String DBNA038 = "DBFEDBNA038 VONA und FMNA enthalten unzulässige Angaben                     ";
    static final String DBNA039 = "DBFEDBNA039 Angabe + in beiden Feldern FMNA und VONA unzulässig             ";
    static final String DBNA040 = "DBFEDBNA040 VOSA enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ";
    static final String DBNA044 = "DBFEDBNA044 VOSA unzulässiges Zeichen                                       ";
    static final String DBNA046 = "DBFEDBNA046 VOSA beginnt nicht mit einem Buchstaben                         ";
    static final String DBNA048 = "DBFEDBNA048 VOSA enthält Punkt; davor keinen Buchstaben                     ";
    /**
     * By the wording, the allowed VOSA values come from a table named in the text, and NAZU in
     * DBNA070 from a second table; neither table is held in this class.
     */
    static final String DBNA050 = "DBFEDBNA050 VOSA nicht in Tabelle (Anlage 6 Gemeinsames Rundschreiben)      ";
    static final String DBNA060 = "DBFEDBNA060 NAZU enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen ";
    static final String DBNA064 = "DBFEDBNA064 NAZU unzulässiges Zeichen                                       ";
    static final String DBNA066 = "DBFEDBNA066 NAZU beginnt nicht mit einem Buchstaben                         ";
    static final String DBNA068 = "DBFEDBNA068 NAZU enthält Punkt; davor keinen Buchstaben                     ";
    static final String DBNA070 = "DBFEDBNA070 NAZU nicht in Tabelle (Anlage 7 Gemeinsames Rundschreiben)      ";
    static final String DBNA080 = "DBFEDBNA080 TITEL enthält mehrf. aufeinanderfolgende Sonder- und Leerzeichen";
    static final String DBNA081 = "DBFEDBNA081 TITEL beginnt mit mindestens 3 gleichen Buchstaben              ";
    static final String DBNA082 = "DBFEDBNA082 TITEL enthält vor oder nach Bindestrichen Leerzeichen           ";
    static final String DBNA084 = "DBFEDBNA084 TITEL unzulässiges Zeichen                                      ";
    static final String DBNA086 = "DBFEDBNA086 TITEL beginnt nicht mit einem Buchstaben                        ";
    static final String DBNA088 = "DBFEDBNA088 TITEL enthält Punkt; davor keinen Buchstaben                    ";
    static final String DBNA089 = "DBFEDBNA089 TITEL endet nicht mit Buchstabe, Punkt oder schließende Klammer ";
    static final String DBNA090 = "DBFEDBNA090 KENNZAB unzulässiges Zeichen                                    ";
    /**
     * Like DSKK004, this text reads the VFMM value in the VOSZ, so this name block rule depends on
     * data outside the block itself.
     */
    static final String DBNA092 = "DBFEDBNA092 Bei VFMM im VOSZ = AGDEU ist M im KENNZAB unzulässig            ";

    // Datenbaustein DBKB - Rückmeldung kurzfristige Beschäftigung
    static final String DBKB001 = "DBFEDBKB001 KE ungleich DBKB                                                ";
    /**
     * Added by DBKB.fPDBKB010 when KENNZKB, the single character at position 4 of the 20-character
     * block, is neither the number of NullEinsEnum.NULL nor that of EINS. If the block string was
     * null or not 20 long, the constructor leaves all fields null. DBKB.pruefe then adds DBKB001
     * from fPDBKB000 and also this text, because getNr().equals(null) is false for both values.
     */
    static final String DBKB010 = "DBFEDBKB010 KENNZKB ungleich 0 oder 1                                       ";

}
