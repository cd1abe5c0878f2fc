/*
 * Validates one fixed-width BW02 record of exactly 678 characters and adds a coded message for
 * each rule it breaks. The constructor only stores the record, the Verfahrensmerkmal vfmm and the
 * VOSZ sender number. pruefe checks the length first, then calls splitBW02Datensatz to cut the
 * record into fields, then runs the field checks in a fixed order through CheckMethods, writing
 * every message into the passed RueckgabeBw02. The flags edOk, fekzOk, zrbegOk and zrendOk carry
 * earlier results into later checks, so the order of the checks matters. bw02ToString prints the
 * split fields between bars and shows real values only after a successful split.
 */
package de.weltedex.gb0500.kernpruefung.struktur.bw02;

import de.weltedex.gb0500.kernpruefung.struktur.bw02.util.CheckMethods;

/**
 * Diese Klasse beinhaltet die Pruefungen des Satzartes 02 (BW).
 *
 */
final class BW02 {	
	/*
	 * Deklaration aller moeglichen benoetigten Variablen.
	 */

	/** Instanz der Klasse, welche die gemachten meldungen ueber den gesamten Durchlauf aufnimmt. */
	private RueckgabeBw02 rueckgabe;

	/** Globales flag das das Ergebnis der DatumErstellung-validierung zwischenspeichert. */
	private boolean edOk;
	/** Globales flag das das Ergebnis der Periodenstart-Validierung zwischenspeichert. */
	private boolean zrbegOk;
	/** Globales flag das das Ergebnis der Periodenende-Validierung zwischenspeichert. */
	private boolean zrendOk;
	/**
	 * Set by pruefe: it stays true unless FEHLER-KENNZ fails the numeric, charset or BWNAC rule.
	 * The FEHLER-ANZAHL check only applies its zero rule while this is true.
	 */
	private boolean fekzOk;
	
	/** Original-SAZTART 02 stringlaenge */
	private final int datensatzLength = 678;
	
	/**
	 * Full record text as given. pruefe calls length() on it first, so it must not be null.
	 */
	private final String datensatz;
	/**
	 * Read only by the FEHLER-KENNZ check: when it equals BWNAC, fekz must be 0.
	 */
	private final String vfmm;
	/**
	 * Compared exactly with the 15-character bbnrab field, padding included, so it must be padded
	 * the same way to match.
	 */
	private final String bbnrabV;

	/**
	 * These fields are null until splitBW02Datensatz runs. After that they hold the raw substrings
	 * with any padding kept.
	 */
	private String ke;
	private String vf;
	private String bbnrab;
	private String bbnrep;
	private String vernr;
	private String ed;
	private String fekz;
	private String fean;
	private String dsid;
	private String reserve1;
	private String azkk;
	private String keart;
	private String keinsbn;
	private String reserve;
	private String bbnrag;
	private String zrbeg;
	private String zrend;

	/**
	 * Paired fields: each vz field is a one-character sign that pruefe requires to be + or -. The
	 * field after it is an 11-character value.
	 */
	private String vzkv1;
	private String kvbeitr1;
	private String vzkv2;
	private String kvbeitr2;
	private String vzkv3;
	private String kvbeitr3;

	private String vzpv;
	private String pvbeitr;

	private String vzrv1;
	private String rvbeitr1;

	private String vzzbp;
	private String zbp;

	private String vzav1;
	private String avbeitr1;

	private String vzrv3;
	private String rvbeitr3;

	private String vzinsg;
	private String insgu;

	private String vzav2;
	private String avbeitr2;

	private String vzu1;
	private String u1;

	private String vzu2;
	private String u2;

	private String vzkv6;
	private String kvbeitr6;

	private String vzkv5;
	private String rvbeitr5;

	private String vorzeichen1;
	private String reserve2;

	private String vzzws;
	private String zws;

	private String vzkvf;
	private String kvbeitrf;

	private String vzpvf;
	private String pvbeitrf;

	private String vzerstu1;
	private String erstaag;

	private String vzzbf;
	private String zbf;

	private String vzbeitr2;
	private String beitr2;

	private String vzbeitr3;
	private String beitr3;

	private String vzsum;
	private String sum;

	/**
	 * ldkz (3 characters) and plz (10 characters) decide between the inland and foreign
	 * postal-code rules in pruefe.
	 */
	private String name1;
	private String name2;
	private String str;
	private String ldkz;
	private String plz;
	private String ort;
	private String abrechn1;
	private String abrechn2;
	private String ordn;
	private String vamm;
	private String beitrsa;
	private String beitrse;
	private String beitrsh;
	private String reserve4;
	private String kennzuml;
	private String lfdnr;
	private String wg;
	private String vzbeitr;
	private String beitr;
	private String stnr;

	/**
	 * Konstruktor des BW02.
	 * @param datensatz ein SAZTART 02 (BW).
	 * @param vfmm Verfahrensmerkmal.
	 * @param bbnrabV Absendernummer aus dem VOSZ.
	 */
	BW02(String datensatz, String vfmm, String bbnrabV) {
		// No validation happens here. A record of the wrong length can still be wrapped, and all
		// checking is deferred to pruefe.
		this.datensatz = datensatz;
		this.vfmm = vfmm;
		this.bbnrabV = bbnrabV;
	}

	/**
	 * Hier wird der gesamte datensatz geprueft.
	 * @param rueckgabe nimmt die Meldungen der Pruefung auf.
	 */
	void pruefe(RueckgabeBw02 rueckgabe) {
		// Every message of this run goes into this object. Calling pruefe again reuses the same
		// instance state and re-splits the record.
		this.rueckgabe = rueckgabe;
		// The length is checked before splitting because splitBW02Datensatz reads substrings up to
		// offset 678, and a shorter record would make substring throw. On a mismatch this single
		// message is the whole result, and the fields stay null.
		if(this.datensatz.length() != this.datensatzLength) {
			rueckgabe.addMeldung("DBFEBW02010 Gesamtlänge BW02 nicht korrekt                                  ");
		} else {
			this.splitBW02Datensatz();
			// The sender and receiver numbers are checked with the flag true, while BBNR-AG below
			// passes false.
			if(!CheckMethods.absendernummerValide(this.bbnrab, true)) {
				rueckgabe.addMeldung("DBFEBW02032 ABSENDERNUMMER fehlerhaft                                       ");
			}
			// This is an exact comparison, so a sender that matches the VOSZ number only after
			// trimming still gets DBFEBW02034.
			if(!this.bbnrab.equals(this.bbnrabV)) {
				rueckgabe.addMeldung("DBFEBW02034 ABSENDERNUMMER ungleich ABSENDERNUMMER im VOSZ                  ");
			}
			if(!CheckMethods.absendernummerValide(this.bbnrep, true)) {
				rueckgabe.addMeldung("DBFEBW02040 EMPFAENGERNUMMER fehlerhaft                                     ");
			}			
			// The checks are chained with else-if, so a non-numeric version gets only 02050 and
			// never 02052 as well.
			if(!CheckMethods.isNumeric(this.vernr)) {
				rueckgabe.addMeldung("DBFEBW02050 VERSIONS-NR nicht numerisch                                     ");
			} else if(!"13".equals(this.vernr)) {
				rueckgabe.addMeldung("DBFEBW02052 VERSIONS-NR ungleich \"13\"                                       ");
			}			
			// edOk starts true and is cleared by whichever of the three date checks fails first.
			// The ZEITRAUM-BEGINN month rule later runs only while it is still true.
			edOk = true;
			// ed is 20 characters. The numeric test covers all of them, positions 0 to 8 are read
			// as the date and positions 8 to 14 as the time.
			if(!CheckMethods.isNumeric(this.ed)) {
				rueckgabe.addMeldung("DBFEBW02060 DATUM ERSTELLUNG nicht numerisch                                ");
				edOk = false;
			} else if(!CheckMethods.isDate(this.ed.substring(0, 8))) {
				rueckgabe.addMeldung("DBFEBW02062 DATUM ERSTELLUNG nicht logisch                                  ");
				edOk = false;
			} else if(!CheckMethods.isDateNotLaterToday(this.ed.substring(0, 8))) {
				rueckgabe.addMeldung("DBFEBW02064 DATUM ERSTELLUNG größer Verarbeitungsdatum                      ");
				edOk = false;
			}
			// The time check sits outside the else-if chain. It runs, and can add 02066, even when
			// the date part has already failed, and it never changes edOk.
			if(!CheckMethods.isTime(this.ed.substring(8, 14))) {
				rueckgabe.addMeldung("DBFEBW02066 Uhrzeit in DATUM ERSTELLUNG nicht logisch                       ");
			}
			fekzOk = true;
			if(!CheckMethods.isNumeric(this.fekz)) {
				fekzOk = false;
				rueckgabe.addMeldung("DBFEBW02070 FEHLER-KENNZ nicht numerisch                                    ");
			} else {
				// The charset rule and the BWNAC rule can both fire. For example, with vfmm BWNAC
				// and fekz 2, the value is numeric but not in 013, which gives 02072, and it is
				// not 0, which gives 02074.
				if(!CheckMethods.isInCharSet(this.fekz.charAt(0), "013")) {
					fekzOk = false;
					rueckgabe.addMeldung("DBFEBW02072 FEKZ ungleich 0, 1 oder 3                                       ");
				}
				// The empty then-branch means only a fekz of 0 is accepted for BWNAC. Calling
				// equals on the constant also copes with a null vfmm.
				if("BWNAC".equals(this.vfmm)) {
					if("0".equals(this.fekz)) {
						//alles super, passt ++
					} else {
						fekzOk = false;
						rueckgabe.addMeldung("DBFEBW02074 FEHLER-KENNZ ungleich \"0\"                                       ");							
					}
				}
			}
			// FEHLER-ANZAHL is one character. It must be 0 only when fekz passed every check and
			// is itself 0; otherwise any digit is accepted.
			if(!CheckMethods.isNumeric(this.fean)) {
				rueckgabe.addMeldung("DBFEBW02080 FEHLER-ANZAHL nicht numerisch                                   ");
			} else {
				if(fekzOk && "0".equals(this.fekz)) {
					if(!"0".equals(this.fean)) {
						rueckgabe.addMeldung("DBFEBW02082 FEHLER-ANZAHL ungleich 0, FEHLER-KZ gleich 0                    ");
					}
				}
			}
			// The single-character flags are read through charAt(0). After the length check these
			// substrings are always one character long, so charAt cannot fail.
			if(!CheckMethods.isInCharSet(this.keart.charAt(0), "01")) {
				rueckgabe.addMeldung("DBFEBW02090 KENNZEICHEN ART ungleich „0“ oder „1“                           ");
			}
			if(!CheckMethods.isInCharSet(this.keinsbn.charAt(0), "01")) {
				rueckgabe.addMeldung("DBFEBW02100 KEINSBN ungleich 0 oder 1                                       ");
			}
			if(!CheckMethods.isNDefaultValue(this.reserve)) {
				rueckgabe.addMeldung("DBFEBW02110 RESERVE ungleich Grundstellung                                  ");
			}
			if(!CheckMethods.absendernummerValide(this.bbnrag, false)) {
				rueckgabe.addMeldung("DBFEBW02120 BBNR-AG fehlerhaft (1.3.2.2 gRS DEÜV)                           ");
			}
			// The ZEITRAUM-BEGINN checks form one else-if chain, so only the first failure is
			// reported. Each failing branch clears zrbegOk, which gates the end-date comparisons
			// and every later date-dependent rule.
			zrbegOk = true;
			if(!CheckMethods.isNumeric(this.zrbeg)) {
				zrbegOk = false;
				rueckgabe.addMeldung("DBFEBW02130 ZEITRAUM-BEGINN nicht numerisch                                 ");
			} else if(!CheckMethods.isDate(this.zrbeg)) {
				zrbegOk = false;
				rueckgabe.addMeldung("DBFEBW02134 ZEITRAUM-BEGINN logisch falsch                                  ");
			} else if(CheckMethods.isDate1LaterDate2("19000101", this.zrbeg)) {
				zrbegOk = false;
				rueckgabe.addMeldung("DBFEBW02135 ZEITRAUM-BEGINN vor 01.01.1900                                  ");
			} else if(edOk) {
				// Reached only when the creation date is valid. The first eight characters of ed
				// give that date, and zrbeg may lie at most one month past it, as computed by
				// isDate1NotLaterDate2PlusXMonths.
				if(!CheckMethods.isDate1NotLaterDate2PlusXMonths(this.zrbeg, this.ed.substring(0, 8), 1)) {
					zrbegOk = false;
					rueckgabe.addMeldung("DBFEBW02136 ZEITRAUM-BEGINN größer Erstellungsmonat +1                      ");
				}
			}
			// Unlike the start date, the end-date checks are not one chain. Once the numeric test
			// passes, the logic check and the month and year comparison run separately, so several
			// messages can appear together.
			zrendOk = true;
			if(!CheckMethods.isNumeric(this.zrend)) {
				zrendOk = false;
				rueckgabe.addMeldung("DBFEBW02140 ZEITRAUM-ENDE nicht numerisch                                   ");
			} else {
				if(!CheckMethods.isDate(this.zrend)) {
					zrendOk = false;
					rueckgabe.addMeldung("DBFEBW02148 ZEITRAUM-ENDE logisch falsch                                    ");
				} else if(zrbegOk && zrendOk) {
					// Ordering is compared only when both dates are valid. An end date earlier
					// than the start date gives 02144.
					if(CheckMethods.isDate1LaterDate2(this.zrbeg, this.zrend)) {
						zrendOk = false;
						rueckgabe.addMeldung("DBFEBW02144 ZEITRAUM-ENDE kleiner ZEITRAUM-BEGINN                           ");
					}
				}					
				if(zrbegOk) {
					// Runs whenever zrbeg is valid and zrend is numeric, even if zrend failed
					// isDate. substring(0, 6) is year and month in the YYYYMMDD form used
					// throughout. An end date in a later month gives only 02146, while one in an
					// earlier month gives both 02144 and 02146.
					if(!zrbeg.substring(0, 6).equals(this.zrend.substring(0, 6))) {
						zrendOk = false;
						rueckgabe.addMeldung("DBFEBW02146 ZEITRAUM-ENDE Monat und Jahr ungleich ZEITRAUM-BEGINN           ");
					}
				}
			}
			// From here on, each sign must be + or - and each value must pass isNumeric. The two
			// tests are independent, so one pair can produce two messages.
			if(!CheckMethods.isInCharSet(this.vzkv1.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02150 VORZEICHEN KV-BEITRAG1 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.kvbeitr1)) {
				rueckgabe.addMeldung("DBFEBW02160 KV-BEITRAG ALLGEMEIN nicht numerisch                            ");
			}
			if(!CheckMethods.isInCharSet(this.vzkv2.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02170 VORZEICHEN KV-BEITRAG2 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.kvbeitr2)) {
				rueckgabe.addMeldung("DBFEBW02180 KV-BEITRAG ERHOEHT nicht numerisch                              ");
			}
			// When zrbeg is valid and later than the fixed cutoff, the raised KV amount must be in
			// numeric default state. If zrbeg is invalid, this rule is skipped entirely.
			if(zrbegOk && CheckMethods.isDate1LaterDate2(this.zrbeg, "20081231") && !CheckMethods.isNDefaultValue(this.kvbeitr2)) {
				rueckgabe.addMeldung("DBFEBW02182 KV-BEITRAG ERHOEHT ungleich Grundstellung                       ");
			}
			if(!CheckMethods.isInCharSet(this.vzkv3.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02190 VORZEICHEN KV-BEITRAG3 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.kvbeitr3)) {
				rueckgabe.addMeldung("DBFEBW02200 KV-BEITRAG ERMAESSIGT nicht numerisch                           ");
			}
			if(!CheckMethods.isInCharSet(this.vzpv.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02210 VORZEICHEN PV-BEITRAG ungleich „+“ oder „-“                     ");
			}
			if(!CheckMethods.isNumeric(this.pvbeitr)) {
				rueckgabe.addMeldung("DBFEBW02220 PV-BEITRAG nicht numerisch                                      ");
			}
			if(!CheckMethods.isInCharSet(this.vzrv1.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02230 VORZEICHEN RV-BEITRAG1 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.rvbeitr1)) {
				rueckgabe.addMeldung("DBFEBW02240 RV-BEITRAG1 nicht numerisch                                     ");
			}
			if(!CheckMethods.isInCharSet(this.vzzbp.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02250 VORZEICHEN ZUSATZBEITRAG PFLICHTBEITRAEGE „+“ oder „-“          ");
			}
			if(!CheckMethods.isNumeric(this.zbp)) {
				rueckgabe.addMeldung("DBFEBW02260 ZUSATZBEITRAG PFLICHTBEITRAEGE nicht numerisch                  ");
			}
			// This runs the opposite way to the KV-BEITRAG ERHOEHT rule: zbp must be in default
			// state when zrbeg is not after its cutoff, so a value is only allowed for later
			// periods.
			if(zrbegOk && !CheckMethods.isDate1LaterDate2(this.zrbeg, "20141231") && !CheckMethods.isNDefaultValue(this.zbp)) {
				rueckgabe.addMeldung("DBFEBW02262 ZUSATZBEITRAG PFLICHTBEITRAEGE ungleich Grundstellung           ");
			}
			if(!CheckMethods.isInCharSet(this.vzav1.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02270 VORZEICHEN AV-BEITRAG1 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.avbeitr1)) {
				rueckgabe.addMeldung("DBFEBW02280 AV-BEITRAG1 nicht numerisch                                     ");
			}
			if(!CheckMethods.isInCharSet(this.vzrv3.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02290 VORZEICHEN RV-BEITRAG3 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.rvbeitr3)) {
				rueckgabe.addMeldung("DBFEBW02300 RV-BEITRAG3 nicht numerisch                                     ");
			}
			if(!CheckMethods.isInCharSet(this.vzinsg.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02310 VORZEICHEN INSG-UMLAGE ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.insgu)) {
				rueckgabe.addMeldung("DBFEBW02320 INSG-UMLAGE nicht numerisch                                     ");
			}
			if(!CheckMethods.isInCharSet(this.vzav2.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02330 VORZEICHEN AV-BEITRAG2 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.avbeitr2)) {
				rueckgabe.addMeldung("DBFEBW02340 AV-BEITRAG2 nicht numerisch                                     ");
			}
			if(!CheckMethods.isInCharSet(this.vzu1.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02350 VORZEICHEN UMLAGE1 ungleich „+“ oder „-“                        ");
			}
			if(!CheckMethods.isNumeric(this.u1)) {
				rueckgabe.addMeldung("DBFEBW02360 UMLAGE KRANKHEIT nicht numerisch                                ");
			}
			if(!CheckMethods.isInCharSet(this.vzu2.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02370 VORZEICHEN UMLAGE2 ungleich „+“ oder „-“                        ");
			}
			if(!CheckMethods.isNumeric(this.u2)) {
				rueckgabe.addMeldung("DBFEBW02380 UMLAGE MUTTERSCHAFT nicht numerisch                             ");
			}
			if(!CheckMethods.isInCharSet(this.vzkv6.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02390 VORZEICHEN KV-BEITRAG6 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.kvbeitr6)) {
				rueckgabe.addMeldung("DBFEBW02400 KV-BEITRAG PAUSCHAL nicht numerisch                             ");
			}
			// Empfaenger ist keiner der KBS-Empfaenger
			if(!"98000006".equals(this.bbnrep.trim())
					&& !"98000001".equals(this.bbnrep.trim())
					&& !"98094037".equals(this.bbnrep.trim())
					&& !"98094032".equals(this.bbnrep.trim())
					&& !"99086875".equals(this.bbnrep.trim())
					) {
				// Reached only when the trimmed receiver number matches none of the five listed
				// numbers. Trimming removes the padding of the 15-character bbnrep. The same list
				// guards RV-BEITRAG PAUSCHAL and BEITRAG below, so any change to it must be made
				// in all three places.
				if(!CheckMethods.isNDefaultValue(this.kvbeitr6)) {
					rueckgabe.addMeldung("DBFEBW02402 KV-BEITRAG PAUSCHAL nur bei KBS zulässig                        ");
				}
			}
			if(!CheckMethods.isInCharSet(this.vzkv5.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02410 VORZEICHEN RV-BEITRAG5 ungleich „+“ oder „-“                    ");
			}
			if(!CheckMethods.isNumeric(this.rvbeitr5)) {
				rueckgabe.addMeldung("DBFEBW02420 RV-BEITRAG PAUSCHAL nicht numerisch                             ");
			}
			// Empfaenger ist keiner der KBS-Empfaenger
			if(!"98000006".equals(this.bbnrep.trim())
					&& !"98000001".equals(this.bbnrep.trim())
					&& !"98094037".equals(this.bbnrep.trim())
					&& !"98094032".equals(this.bbnrep.trim())
					&& !"99086875".equals(this.bbnrep.trim())
					) {
				// This uses the same five-number receiver list as above: rvbeitr5 must stay in
				// default state for every other receiver.
				if(!CheckMethods.isNDefaultValue(this.rvbeitr5)) {
					rueckgabe.addMeldung("DBFEBW02422 RV-BEITRAG PAUSCHAL nur bei KBS zulässig                        ");
				}
			}
			// vorzeichen1 is checked as a sign, but the field after it, reserve2, is checked for
			// default state rather than as a number.
			if(!CheckMethods.isInCharSet(this.vorzeichen1.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02430 VORZEICHEN „+“ oder „-“                                         ");
			}
			if(!CheckMethods.isNDefaultValue(this.reserve2)) {
				rueckgabe.addMeldung("DBFEBW02440 RESERVE ungleich Grundstellung                                  ");
			}
			if(!CheckMethods.isInCharSet(this.vzzws.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02450 VORZEICHEN ZWISCHENSUMME „+“ oder „-“                           ");
			}
			if(!CheckMethods.isNumeric(this.zws)) {
				rueckgabe.addMeldung("DBFEBW02460 ZWISCHENSUMME nicht numerisch                                   ");
			}
			if(!CheckMethods.isInCharSet(this.vzkvf.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02470 VORZEICHEN KV-FREIW „+“ oder „-“                                ");
			}
			if(!CheckMethods.isNumeric(this.kvbeitrf)) {
				rueckgabe.addMeldung("DBFEBW02480 KV-BEITRAG FREIW-MITG nicht numerisch                           ");
			}
			if(!CheckMethods.isInCharSet(this.vzpvf.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02490 VORZEICHEN PV-FREIW „+“ oder „-“                                ");
			}
			if(!CheckMethods.isNumeric(this.pvbeitrf)) {
				rueckgabe.addMeldung("DBFEBW02500 PV-BEITRAG FREIW-MITG nicht numerisch                           ");
			}
			if(!CheckMethods.isInCharSet(this.vzerstu1.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02510 VORZEICHEN ERSTATTUNG AAG „+“ oder „-“                          ");
			}
			if(!CheckMethods.isNumeric(this.erstaag)) {
				rueckgabe.addMeldung("DBFEBW02520 ERSTATTUNG AAG nicht numerisch                                  ");
			}
			if(!CheckMethods.isInCharSet(this.vzzbf.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02530 VORZEICHEN ZUSATZBEITRAG KV-FREIW „+“ oder „-“                  ");
			}
			if(!CheckMethods.isNumeric(this.zbf)) {
				rueckgabe.addMeldung("DBFEBW02540 ZUSATZBEITRAG KV-FREIW nicht numerisch                          ");
			}
			// This is the same cutoff rule as for zbp, applied to the KV-FREIW additional
			// contribution.
			if(zrbegOk && !CheckMethods.isDate1LaterDate2(this.zrbeg, "20141231") && !CheckMethods.isNDefaultValue(this.zbf)) {
				rueckgabe.addMeldung("DBFEBW02542 ZUSATZBEITRAG KV-FREIW ungleich Grundstellung                   ");
			}
			if(!CheckMethods.isInCharSet(this.vzbeitr2.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02550 VORZEICHEN BETRAG2 „+“ oder „-“                                 ");
			}
			if(!CheckMethods.isNumeric(this.beitr2)) {
				rueckgabe.addMeldung("DBFEBW02560 BETRAG2 nicht numerisch                                         ");
			}
			if(!CheckMethods.isInCharSet(this.vzbeitr3.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02570 VORZEICHEN BETRAG3 „+“ oder „-“                                 ");
			}
			if(!CheckMethods.isNumeric(this.beitr3)) {
				rueckgabe.addMeldung("DBFEBW02580 BETRAG3 nicht numerisch                                         ");
			}
			if(!CheckMethods.isInCharSet(this.vzsum.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02590 VORZEICHEN SUMME „+“ oder „-“                                   ");
			}
			if(!CheckMethods.isNumeric(this.sum)) {
				rueckgabe.addMeldung("DBFEBW02600 SUMME nicht numerisch                                           ");
			}
			// DS-ID is optional. Only a non-empty value is checked, and it must then consist only
			// of letters, digits, dot, slash, space or hyphen.
			if(!CheckMethods.isEmptyOrNull(this.dsid)) {
				if(!this.dsid.matches("^([a-zA-Z0-9./ \\-])+$")) {
					rueckgabe.addMeldung("DBFEBW02610 DS-ID unzulässige Zeichen                                       ");
				}
			}
			// Name, postal code and place use isANDefaultValue, so a field still in its default
			// state is reported as empty.
			if(CheckMethods.isANDefaultValue(this.name1)) {
				rueckgabe.addMeldung("DBFEBW02670 NAME1 ARBEITGEBER leer                                          ");
			}
			// The country code has 3 characters. All blanks, or D followed by two blanks, mean
			// inland. Any other value is treated as foreign even when hasForeignLDKZ rejects it,
			// so the foreign postal-code rules then apply.
			boolean inland = true;
			if(!"   ".equals(this.ldkz)) {
				if(!"D  ".equals(this.ldkz)) {
					inland = false;
					if(!CheckMethods.hasForeignLDKZ(this.ldkz)) {
						rueckgabe.addMeldung("DBFEBW02680 Länderkennzeichen unzulässig                                    ");
					}
				}
			}
			// The empty check and the inland or foreign check are independent, so an empty PLZ can
			// also fail hasHomePLZ.
			if(CheckMethods.isANDefaultValue(this.plz)) {
				rueckgabe.addMeldung("DBFEBW02690 PLZ-ARBEITGEBER leer                                            ");
			}
			if(inland) {
				if(!CheckMethods.hasHomePLZ(this.plz)) {
					rueckgabe.addMeldung("DBFEBW02692 Unzulässige PLZ-ARBEITGEBER bei Inlandsanschrift                ");
				}
			}else {
				// For foreign addresses, the permitted characters and the ban on a double hyphen
				// are checked separately, so both messages can appear together.
				if(!CheckMethods.hasPLZCharsItl(this.plz)) {
					rueckgabe.addMeldung("DBFEBW02694 Unzulässiges Zeichen im Feld PLZ-ARBEITGEBER                    ");
				}
				if(this.plz.contains("--")) {
					rueckgabe.addMeldung("DBFEBW02696 Unzulässige Zeichenverwendung im Feld PLZ-Arbeitgeber           ");					
				}
			}
			if(CheckMethods.isANDefaultValue(this.ort)) {
				rueckgabe.addMeldung("DBFEBW02700 ORT-ARBEITGEBER leer                                            ");
			}
			// The charset string holds a space and S, so only a blank or S passes.
			if(!CheckMethods.isInCharSet(this.vamm.charAt(0), " S")) {
				rueckgabe.addMeldung("DBFEBW02710 KENNZEICHEN VERARBEITUNGSMERKMAL nicht Blank oder „S“           ");
			}
			if(!CheckMethods.isNumeric(this.beitrsa)) {
				rueckgabe.addMeldung("DBFEBW02720 BEITRAGSSATZ ALLGEM nicht numerisch                             ");
			}
			if(!CheckMethods.isNumeric(this.beitrse)) {
				rueckgabe.addMeldung("DBFEBW02730 BEITRAGSSATZ ERHOEHT nicht numerisch                            ");
			}
			// The year is the first four digits of zrbeg. Integer.valueOf cannot fail here because
			// zrbegOk implies zrbeg passed isNumeric. Years above 2008 require BEITRAGSSATZ
			// ERHOEHT to be in default state.
			if(zrbegOk && Integer.valueOf(this.zrbeg.substring(0, 4)) > 2008 && !CheckMethods.isNDefaultValue(this.beitrse)) {
				rueckgabe.addMeldung("DBFEBW02732 BEITRAGSSATZ ERHOEHT nicht Grundstellung                        ");
			}
			if(!CheckMethods.isNumeric(this.beitrsh)) {
				rueckgabe.addMeldung("DBFEBW02740 BEITRAGSSATZ ERMAESSIGT nicht numerisch                         ");
			}
			if(!CheckMethods.isANDefaultValue(this.reserve4)) {
				rueckgabe.addMeldung("DBFEBW02750 Es ist nur die Grundstellung zulässig                           ");
			}
			if(!CheckMethods.isInCharSet(this.kennzuml.charAt(0), "01")) {
				rueckgabe.addMeldung("DBFEBW02760 KENNZEICHEN UMLAGE ungleich „0“ oder „1“                        ");
			}
			if(!CheckMethods.isNumeric(this.lfdnr)) {
				rueckgabe.addMeldung("DBFEBW02770 LAUFENDE NR nicht numerisch                                     ");
			}
			// The charset holds only E, so E is the only accepted currency code.
			if(!CheckMethods.isInCharSet(this.wg.charAt(0), "E")) {
				rueckgabe.addMeldung("DBFEBW02780 WAEHRUNGS-KENNZ ungleich „E“                                    ");
			}
			if(!CheckMethods.isInCharSet(this.vzbeitr.charAt(0), "+-")) {
				rueckgabe.addMeldung("DBFEBW02790 VORZEICHEN ungleich „+“ oder „-\"                                ");
			}
			if(!CheckMethods.isNumeric(this.beitr)) {
				rueckgabe.addMeldung("DBFEBW02800 BEITRAG nicht numerisch                                         ");
			}
			// Empfaenger ist keiner der KBS-Empfaenger
			if(!"98000006".equals(this.bbnrep.trim())
					&& !"98000001".equals(this.bbnrep.trim())
					&& !"98094037".equals(this.bbnrep.trim())
					&& !"98094032".equals(this.bbnrep.trim())
					&& !"99086875".equals(this.bbnrep.trim())
					) {
				// This is the third use of the receiver list: BEITRAG must stay in default state
				// for every receiver not listed.
				if(!CheckMethods.isNDefaultValue(this.beitr)) {
					rueckgabe.addMeldung("DBFEBW02802 BEITRAG nur bei KBS zulässig                                    ");
				}
			}
		}
	}

	/**
	 * Trennt die Felder des Saztarts voneinander
	 */
	private void splitBW02Datensatz() {
		// Cuts the record at fixed offsets. Each field starts where the previous one ends, and the
		// last ends at 678, the value of datensatzLength, so this must only run after the length
		// check in pruefe. For example, ed takes positions 41 to 61, which is 20 characters.
		this.ke = this.datensatz.substring(0,4);
		this.vf = this.datensatz.substring(4,9);
		this.bbnrab = this.datensatz.substring(9,24);
		this.bbnrep = this.datensatz.substring(24,39);
		this.vernr = this.datensatz.substring(39,41);
		this.ed = this.datensatz.substring(41,61);
		this.fekz = this.datensatz.substring(61,62);
		this.fean = this.datensatz.substring(62,63);
		this.reserve1 = this.datensatz.substring(63,83);
		this.azkk = this.datensatz.substring(83,103);
		this.keart = this.datensatz.substring(103,104);
		this.keinsbn = this.datensatz.substring(104,105);
		this.reserve = this.datensatz.substring(105,106);
		this.bbnrag = this.datensatz.substring(106,121);
		this.zrbeg = this.datensatz.substring(121,129);
		this.zrend = this.datensatz.substring(129,137);

		// Positions 137 to 413 hold 23 pairs of a one-character sign and an 11-character field, 12
		// characters per pair and 276 in total.
		this.vzkv1 = this.datensatz.substring(137,138);
		this.kvbeitr1 = this.datensatz.substring(138,149);
		this.vzkv2 = this.datensatz.substring(149,150);
		this.kvbeitr2 = this.datensatz.substring(150,161);
		this.vzkv3 = this.datensatz.substring(161,162);
		this.kvbeitr3 = this.datensatz.substring(162,173);
		this.vzpv = this.datensatz.substring(173,174);
		this.pvbeitr = this.datensatz.substring(174,185);
		this.vzrv1 = this.datensatz.substring(185,186);
		this.rvbeitr1 = this.datensatz.substring(186,197);
		this.vzzbp = this.datensatz.substring(197,198);
		this.zbp = this.datensatz.substring(198,209);
		this.vzav1 = this.datensatz.substring(209,210);
		this.avbeitr1 = this.datensatz.substring(210,221);
		this.vzrv3 = this.datensatz.substring(221,222);
		this.rvbeitr3 = this.datensatz.substring(222,233);
		this.vzinsg = this.datensatz.substring(233,234);
		this.insgu = this.datensatz.substring(234,245);
		this.vzav2 = this.datensatz.substring(245,246);
		this.avbeitr2 = this.datensatz.substring(246,257);
		this.vzu1 = this.datensatz.substring(257,258);
		this.u1 = this.datensatz.substring(258,269);
		this.vzu2 = this.datensatz.substring(269,270);
		this.u2 = this.datensatz.substring(270,281);
		this.vzkv6 = this.datensatz.substring(281,282);
		this.kvbeitr6 = this.datensatz.substring(282,293);
		this.vzkv5 = this.datensatz.substring(293,294);
		this.rvbeitr5 = this.datensatz.substring(294,305);
		this.vorzeichen1 = this.datensatz.substring(305,306);
		this.reserve2 = this.datensatz.substring(306,317);
		this.vzzws = this.datensatz.substring(317,318);
		this.zws = this.datensatz.substring(318,329);
		this.vzkvf = this.datensatz.substring(329,330);
		this.kvbeitrf = this.datensatz.substring(330,341);
		this.vzpvf = this.datensatz.substring(341,342);
		this.pvbeitrf = this.datensatz.substring(342,353);
		this.vzerstu1 = this.datensatz.substring(353,354);
		this.erstaag = this.datensatz.substring(354,365);
		this.vzzbf = this.datensatz.substring(365,366);
		this.zbf = this.datensatz.substring(366,377);
		this.vzbeitr2 = this.datensatz.substring(377,378);
		this.beitr2 = this.datensatz.substring(378,389);
		this.vzbeitr3 = this.datensatz.substring(389,390);
		this.beitr3 = this.datensatz.substring(390,401);
		this.vzsum = this.datensatz.substring(401,402);
		this.sum = this.datensatz.substring(402,413);


		// DS-ID takes 36 characters. It is followed by 30-character name and street fields, a
		// 3-character country code, a 10-character postal code and a 25-character place.
		this.dsid = this.datensatz.substring(413,449);
		this.name1 = this.datensatz.substring(449,479);
		this.name2 = this.datensatz.substring(479,509);
		this.str = this.datensatz.substring(509,539);
		this.ldkz = this.datensatz.substring(539,542);
		this.plz = this.datensatz.substring(542,552);
		this.ort = this.datensatz.substring(552,577);
		this.abrechn1 = this.datensatz.substring(577,592);
		this.abrechn2 = this.datensatz.substring(592,607);

		this.ordn = this.datensatz.substring(607,627);
		this.vamm = this.datensatz.substring(627,628);
		this.beitrsa = this.datensatz.substring(628,632);
		this.beitrse = this.datensatz.substring(632,636);
		this.beitrsh = this.datensatz.substring(636,640);
		this.reserve4 = this.datensatz.substring(640,641);
		this.kennzuml = this.datensatz.substring(641,642);
		// The running number is 3 characters, the currency code 1, and the final sign and value
		// pair 1 plus 11.
		this.lfdnr = this.datensatz.substring(642,645);
		this.wg = this.datensatz.substring(645,646);
		this.vzbeitr = this.datensatz.substring(646,647);
		this.beitr = this.datensatz.substring(647,658);
		// The last field ends exactly at the record length, so the whole record is consumed.
		this.stnr = this.datensatz.substring(658,678);		
	}

	/**
	 * Schreibt alle Felder des Saztarts in einer separierten Weise in einen darzustellenden String.
	 * @return separierter String des BW02.
	 */
	String bw02ToString() {
		// Joins all split fields in record order, each enclosed by bars with its padding kept.
		// Called before a successful split, string concatenation prints each field as null.
		return "|"+this.ke+"|"+this.vf+"|"+this.bbnrab+"|"+this.bbnrep+"|"+this.vernr+"|"+this.ed+"|"+this.fekz+"|"+this.fean+"|"+this.reserve1+"|"+this.azkk+"|"+this.keart+"|"+this.keinsbn+"|"+this.reserve+"|"+this.bbnrag+"|"
				+this.zrbeg+"|"+this.zrend+"|"+this.vzkv1+"|"+this.kvbeitr1+"|"+this.vzkv2+"|"+this.kvbeitr2+"|"+this.vzkv3+"|"+this.kvbeitr3+"|"+this.vzpv+"|"+this.pvbeitr
				+"|"+this.vzrv1+"|"+this.rvbeitr1+"|"+this.vzzbp+"|"+this.zbp+"|"+this.vzav1+"|"+this.avbeitr1+"|"+this.vzrv3+"|"+this.rvbeitr3+"|"+this.vzinsg+"|"+this.insgu
				+"|"+this.vzav2+"|"+this.avbeitr2+"|"+this.vzu1+"|"+this.u1+"|"+this.vzu2+"|"+this.u2+"|"+this.vzkv6+"|"+this.kvbeitr6+"|"+this.vzkv5+"|"+this.rvbeitr5
				+"|"+this.vorzeichen1+"|"+this.reserve2+"|"+this.vzzws+"|"+this.zws+"|"+this.vzkvf+"|"+this.kvbeitrf+"|"+this.vzpvf+"|"+this.pvbeitrf+"|"+this.vzerstu1+"|"+this.erstaag
				+"|"+this.vzzbf+"|"+this.zbf+"|"+this.vzbeitr2+"|"+this.beitr2+"|"+this.vzbeitr3+"|"+this.beitr3+"|"+this.vzsum+"|"+this.sum
				+"|"+this.dsid+"|"+this.name1+"|"+this.name2+"|"+this.str+"|"+this.ldkz+"|"+this.plz+"|"+this.ort+"|"+this.abrechn1+"|"+this.abrechn2
				+"|"+this.ordn+"|"+this.vamm+"|"+this.beitrsa+"|"+this.beitrse+"|"+this.beitrsh+"|"+this.reserve4+"|"+this.kennzuml+"|"+this.lfdnr+"|"+this.wg+"|"+this.vzbeitr+"|"+this.beitr+"|"+this.stnr+"|";
	}
}
