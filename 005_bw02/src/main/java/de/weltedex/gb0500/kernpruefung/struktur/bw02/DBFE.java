/*
 * Holds the fixed message texts for failed checks of a BW02 data record as public string
 * constants, one per check result. Each value is one literal made of the prefix DBFE, the
 * constant's own name as the error code, a space, a German description of the failed check and
 * trailing blank padding. The class keeps no state and needs no call order. Each constant is a
 * compile-time constant, so classes that use it get the text copied in when they compile, and a
 * changed text only reaches them once they are recompiled.
 */
package de.weltedex.gb0500.kernpruefung.struktur.bw02;

/**
 * Final, with a private constructor and only static constants, so it can be neither extended nor
 * instantiated and serves purely as a holder for texts.
 */
public final class DBFE {

  /**
   * The three characters after BW02 group the checks by field. The first check on a field takes a
   * value ending in zero, and further checks on that field take the next even values. For example,
   * VERSIONS-NR gets 050 for a non-numeric value and 052 for a value other than 13. The trailing
   * spaces are part of each value, so an equals comparison with a trimmed text never matches;
   * compare both sides in the same form.
   */
  public static final String BW02010 = "DBFEBW02010 Gesamtlänge BW02 nicht korrekt                                  ";
  public static final String BW02032 = "DBFEBW02032 ABSENDERNUMMER fehlerhaft                                       ";
  public static final String BW02034 = "DBFEBW02034 ABSENDERNUMMER ungleich ABSENDERNUMMER im VOSZ                  ";
  /**
   * The code part after BW02 is not always digits: H50 here and the v codes further down contain
   * letters, so any handling of codes has to treat them as text, not as numbers.
   */
  public static final String BW02H50 = "DBFEBW02H50 Keine Eigenerklärung als Meldestelle vorhanden                  ";
  public static final String BW02040 = "DBFEBW02040 EMPFAENGERNUMMER fehlerhaft                                     ";
  public static final String BW02050 = "DBFEBW02050 VERSIONS-NR nicht numerisch                                     ";
  /**
   * The escaped quotes put plain double-quote characters into the value, so the stored message
   * reads VERSIONS-NR ungleich "13".
   */
  public static final String BW02052 = "DBFEBW02052 VERSIONS-NR ungleich \"13\"                                       ";
  public static final String BW02060 = "DBFEBW02060 DATUM ERSTELLUNG nicht numerisch                                ";
  public static final String BW02062 = "DBFEBW02062 DATUM ERSTELLUNG nicht logisch                                  ";
  public static final String BW02064 = "DBFEBW02064 DATUM ERSTELLUNG größer Verarbeitungsdatum                      ";
  public static final String BW02066 = "DBFEBW02066 Uhrzeit in DATUM ERSTELLUNG nicht logisch                       ";
  public static final String BW02070 = "DBFEBW02070 FEHLER-KENNZ nicht numerisch                                    ";
  /**
   * Two separate checks on the same error indicator: 072 allows the values 0, 1 or 3, while 074 is
   * the stricter form that accepts only 0.
   */
  public static final String BW02072 = "DBFEBW02072 FEKZ ungleich 0, 1 oder 3                                       ";
  public static final String BW02074 = "DBFEBW02074 FEHLER-KENNZ ungleich \"0\"                                       ";
  public static final String BW02080 = "DBFEBW02080 FEHLER-ANZAHL nicht numerisch                                   ";
  /**
   * Ties the error count to the indicator: when the indicator is 0, the count must be 0 as well.
   * The opposite case, an indicator above 0, is covered by v50.
   */
  public static final String BW02082 = "DBFEBW02082 FEHLER-ANZAHL ungleich 0, FEHLER-KZ gleich 0                    ";
  public static final String BW02090 = "DBFEBW02090 KENNZEICHEN ART ungleich „0“ oder „1“                           ";
  public static final String BW02100 = "DBFEBW02100 KEINSBN ungleich 0 oder 1                                       ";
  /**
   * Grundstellung means the field's initial value. 110 and 440 carry the same text after the code,
   * so only the code tells the two reserve checks apart.
   */
  public static final String BW02110 = "DBFEBW02110 RESERVE ungleich Grundstellung                                  ";
  public static final String BW02120 = "DBFEBW02120 BBNR-AG fehlerhaft (1.3.2.2 gRS DEÜV)                           ";
  public static final String BW02130 = "DBFEBW02130 ZEITRAUM-BEGINN nicht numerisch                                 ";
  public static final String BW02134 = "DBFEBW02134 ZEITRAUM-BEGINN logisch falsch                                  ";
  /**
   * The period start is bounded on both sides. 135 rejects anything before 01.01.1900, and 136
   * rejects anything later than one month after the creation month.
   */
  public static final String BW02135 = "DBFEBW02135 ZEITRAUM-BEGINN vor 01.01.1900                                  ";
  public static final String BW02136 = "DBFEBW02136 ZEITRAUM-BEGINN größer Erstellungsmonat +1                      ";
  public static final String BW02140 = "DBFEBW02140 ZEITRAUM-ENDE nicht numerisch                                   ";
  /**
   * Checks on the period end follow the numeric test: 144 rejects an end before the begin, and 146
   * rejects an end in a different month or year from the begin.
   */
  public static final String BW02144 = "DBFEBW02144 ZEITRAUM-ENDE kleiner ZEITRAUM-BEGINN                           ";
  public static final String BW02146 = "DBFEBW02146 ZEITRAUM-ENDE Monat und Jahr ungleich ZEITRAUM-BEGINN           ";
  public static final String BW02148 = "DBFEBW02148 ZEITRAUM-ENDE logisch falsch                                    ";
  /**
   * Most amount fields come in pairs: a sign check for + or - on one code, then the numeric check
   * on the next code ten higher. For example, 150 checks the sign and 160 the digits of KV-BEITRAG
   * ALLGEMEIN.
   */
  public static final String BW02150 = "DBFEBW02150 VORZEICHEN KV-BEITRAG1 ungleich „+“ oder „-“                    ";
  public static final String BW02160 = "DBFEBW02160 KV-BEITRAG ALLGEMEIN nicht numerisch                            ";
  public static final String BW02170 = "DBFEBW02170 VORZEICHEN KV-BEITRAG2 ungleich „+“ oder „-“                    ";
  public static final String BW02180 = "DBFEBW02180 KV-BEITRAG ERHOEHT nicht numerisch                              ";
  /**
   * 182, 262, 542 and 732 are the same kind of check: the field may hold nothing but its initial
   * value.
   */
  public static final String BW02182 = "DBFEBW02182 KV-BEITRAG ERHOEHT ungleich Grundstellung                       ";
  public static final String BW02190 = "DBFEBW02190 VORZEICHEN KV-BEITRAG3 ungleich „+“ oder „-“                    ";
  public static final String BW02200 = "DBFEBW02200 KV-BEITRAG ERMAESSIGT nicht numerisch                           ";
  public static final String BW02210 = "DBFEBW02210 VORZEICHEN PV-BEITRAG ungleich „+“ oder „-“                     ";
  public static final String BW02220 = "DBFEBW02220 PV-BEITRAG nicht numerisch                                      ";
  public static final String BW02230 = "DBFEBW02230 VORZEICHEN RV-BEITRAG1 ungleich „+“ oder „-“                    ";
  public static final String BW02240 = "DBFEBW02240 RV-BEITRAG1 nicht numerisch                                     ";
  public static final String BW02250 = "DBFEBW02250 VORZEICHEN ZUSATZBEITRAG PFLICHTBEITRAEGE „+“ oder „-“          ";
  public static final String BW02260 = "DBFEBW02260 ZUSATZBEITRAG PFLICHTBEITRAEGE nicht numerisch                  ";
  public static final String BW02262 = "DBFEBW02262 ZUSATZBEITRAG PFLICHTBEITRAEGE ungleich Grundstellung           ";
  public static final String BW02270 = "DBFEBW02270 VORZEICHEN AV-BEITRAG1 ungleich „+“ oder „-“                    ";
  public static final String BW02280 = "DBFEBW02280 AV-BEITRAG1 nicht numerisch                                     ";
  public static final String BW02290 = "DBFEBW02290 VORZEICHEN RV-BEITRAG3 ungleich „+“ oder „-“                    ";
  public static final String BW02300 = "DBFEBW02300 RV-BEITRAG3 nicht numerisch                                     ";
  public static final String BW02310 = "DBFEBW02310 VORZEICHEN INSG-UMLAGE ungleich „+“ oder „-“                    ";
  public static final String BW02320 = "DBFEBW02320 INSG-UMLAGE nicht numerisch                                     ";
  public static final String BW02330 = "DBFEBW02330 VORZEICHEN AV-BEITRAG2 ungleich „+“ oder „-“                    ";
  public static final String BW02340 = "DBFEBW02340 AV-BEITRAG2 nicht numerisch                                     ";
  public static final String BW02350 = "DBFEBW02350 VORZEICHEN UMLAGE1 ungleich „+“ oder „-“                        ";
  public static final String BW02360 = "DBFEBW02360 UMLAGE KRANKHEIT nicht numerisch                                ";
  public static final String BW02370 = "DBFEBW02370 VORZEICHEN UMLAGE2 ungleich „+“ oder „-“                        ";
  public static final String BW02380 = "DBFEBW02380 UMLAGE MUTTERSCHAFT nicht numerisch                             ";
  public static final String BW02390 = "DBFEBW02390 VORZEICHEN KV-BEITRAG6 ungleich „+“ oder „-“                    ";
  public static final String BW02400 = "DBFEBW02400 KV-BEITRAG PAUSCHAL nicht numerisch                             ";
  /**
   * 402, 422 and 802 restrict an amount to the case the message calls KBS; the field is checked
   * for digits first under 400, 420 or 800.
   */
  public static final String BW02402 = "DBFEBW02402 KV-BEITRAG PAUSCHAL nur bei KBS zulässig                        ";
  public static final String BW02410 = "DBFEBW02410 VORZEICHEN RV-BEITRAG5 ungleich „+“ oder „-“                    ";
  public static final String BW02420 = "DBFEBW02420 RV-BEITRAG PAUSCHAL nicht numerisch                             ";
  public static final String BW02422 = "DBFEBW02422 RV-BEITRAG PAUSCHAL nur bei KBS zulässig                        ";
  /**
   * Unlike its neighbours, 430 names no field in its text, so the code is the only thing that
   * identifies which sign it concerns.
   */
  public static final String BW02430 = "DBFEBW02430 VORZEICHEN „+“ oder „-“                                         ";
  public static final String BW02440 = "DBFEBW02440 RESERVE ungleich Grundstellung                                  ";
  public static final String BW02450 = "DBFEBW02450 VORZEICHEN ZWISCHENSUMME „+“ oder „-“                           ";
  public static final String BW02460 = "DBFEBW02460 ZWISCHENSUMME nicht numerisch                                   ";
  public static final String BW02470 = "DBFEBW02470 VORZEICHEN KV-FREIW „+“ oder „-“                                ";
  public static final String BW02480 = "DBFEBW02480 KV-BEITRAG FREIW-MITG nicht numerisch                           ";
  public static final String BW02490 = "DBFEBW02490 VORZEICHEN PV-FREIW „+“ oder „-“                                ";
  public static final String BW02500 = "DBFEBW02500 PV-BEITRAG FREIW-MITG nicht numerisch                           ";
  public static final String BW02510 = "DBFEBW02510 VORZEICHEN ERSTATTUNG AAG „+“ oder „-“                          ";
  public static final String BW02520 = "DBFEBW02520 ERSTATTUNG AAG nicht numerisch                                  ";
  public static final String BW02530 = "DBFEBW02530 VORZEICHEN ZUSATZBEITRAG KV-FREIW „+“ oder „-“                  ";
  public static final String BW02540 = "DBFEBW02540 ZUSATZBEITRAG KV-FREIW nicht numerisch                          ";
  public static final String BW02542 = "DBFEBW02542 ZUSATZBEITRAG KV-FREIW ungleich Grundstellung                   ";
  public static final String BW02550 = "DBFEBW02550 VORZEICHEN BETRAG2 „+“ oder „-“                                 ";
  public static final String BW02560 = "DBFEBW02560 BETRAG2 nicht numerisch                                         ";
  public static final String BW02570 = "DBFEBW02570 VORZEICHEN BETRAG3 „+“ oder „-“                                 ";
  public static final String BW02580 = "DBFEBW02580 BETRAG3 nicht numerisch                                         ";
  public static final String BW02590 = "DBFEBW02590 VORZEICHEN SUMME „+“ oder „-“                                   ";
  public static final String BW02600 = "DBFEBW02600 SUMME nicht numerisch                                           ";
  public static final String BW02610 = "DBFEBW02610 DS-ID unzulässige Zeichen                                       ";
  /**
   * The employer address checks cover name, postcode and place being empty, plus country code and
   * postcode characters.
   */
  public static final String BW02670 = "DBFEBW02670 NAME1 ARBEITGEBER leer                                          ";
  public static final String BW02690 = "DBFEBW02690 PLZ-ARBEITGEBER leer                                            ";
  /**
   * The declaration order 692, 696, 680, 694 is not numeric. That has no effect, since each
   * constant's value comes only from its own literal.
   */
  public static final String BW02692 = "DBFEBW02692 Unzulässige PLZ-ARBEITGEBER bei Inlandsanschrift                ";
  public static final String BW02696 = "DBFEBW02696 Unzulässige Zeichenverwendung im Feld PLZ-Arbeitgeber           ";
  public static final String BW02680 = "DBFEBW02680 Länderkennzeichen unzulässig                                    ";
  public static final String BW02694 = "DBFEBW02694 Unzulässiges Zeichen im Feld PLZ-ARBEITGEBER                    ";
  public static final String BW02700 = "DBFEBW02700 ORT-ARBEITGEBER leer                                            ";
  public static final String BW02710 = "DBFEBW02710 KENNZEICHEN VERARBEITUNGSMERKMAL nicht Blank oder „S“           ";
  public static final String BW02720 = "DBFEBW02720 BEITRAGSSATZ ALLGEM nicht numerisch                             ";
  public static final String BW02730 = "DBFEBW02730 BEITRAGSSATZ ERHOEHT nicht numerisch                            ";
  public static final String BW02732 = "DBFEBW02732 BEITRAGSSATZ ERHOEHT nicht Grundstellung                        ";
  public static final String BW02740 = "DBFEBW02740 BEITRAGSSATZ ERMAESSIGT nicht numerisch                         ";
  /**
   * Like 430, this text names no field, so the code alone identifies the check.
   */
  public static final String BW02750 = "DBFEBW02750 Es ist nur die Grundstellung zulässig                           ";
  public static final String BW02760 = "DBFEBW02760 KENNZEICHEN UMLAGE ungleich „0“ oder „1“                        ";
  public static final String BW02770 = "DBFEBW02770 LAUFENDE NR nicht numerisch                                     ";
  public static final String BW02780 = "DBFEBW02780 WAEHRUNGS-KENNZ ungleich „E“                                    ";
  /**
   * Generic sign and amount checks with no field name in the text; 802 applies the KBS restriction
   * to this amount.
   */
  public static final String BW02790 = "DBFEBW02790 VORZEICHEN ungleich „+“ oder „-\"                                ";
  public static final String BW02800 = "DBFEBW02800 BEITRAG nicht numerisch                                         ";
  public static final String BW02802 = "DBFEBW02802 BEITRAG nur bei KBS zulässig                                    ";
  /**
   * The v codes check fixed identifiers and numbers in the record. For example, KENNUNG must equal
   * BW02, and v20 requires VERFAHREN to equal BWNAC.
   */
  public static final String BW02v01 = "DBFEBW02v01 KENNUNG ungleich „BW02“                                         ";
  public static final String BW02v10 = "DBFEBW02v10 BBNR-AG keine gültige BBNRAG                                    ";
  public static final String BW02v20 = "DBFEBW02v20 VERFAHREN ungleich „BWNAC“                                      ";
  /**
   * The text after the code is identical to 032, as v42 is to 040, so only the code tells apart
   * which check found the sender or receiver number wrong.
   */
  public static final String BW02v30 = "DBFEBW02v30 ABSENDERNUMMER fehlerhaft                                       ";
  public static final String BW02v40 = "DBFEBW02v40 BBNR-EMPFAENGER keine BBNR der ges. KK                          ";
  public static final String BW02v42 = "DBFEBW02v42 EMPFAENGERNUMMER fehlerhaft                                     ";
  /**
   * When the indicator is above 0, the count must lie between 1 and 9. v52 then also requires that
   * count to equal the number of DBFE error blocks actually attached.
   */
  public static final String BW02v50 = "DBFEBW02v50 FEHLER-KZ größer 0, FEAN ungleich 1 – 9                         ";
  public static final String BW02v52 = "DBFEBW02v52 FEHLER-ANZAHL ungleich Anzahl Datenbausteine DBFE-Fehler        ";

  /**
   * Private and empty so that no instance can be created; all access goes through the static
   * constants.
   */
  private DBFE() {}

}
