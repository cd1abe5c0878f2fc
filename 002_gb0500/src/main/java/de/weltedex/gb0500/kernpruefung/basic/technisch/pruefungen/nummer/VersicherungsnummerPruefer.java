/*
 * Runs separate plausibility checks on one insurance number; each check returns a boolean and logs
 * the reason at FINE when it fails. The constructor wraps the string in a Versicherungsnummer, and
 * every check reads fields through its getters. The checks cover length and character classes, the
 * area number against fixed tables or a caller's list, the birth date, the name letter and the
 * check digit. They share no mutable state and can run in any order. pruefePruefziffer runs the
 * length and completeness checks itself first.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;

public class VersicherungsnummerPruefer {

	private static final String BEREICHSNUMMER_DER_VSNR_UNGUELTIG = "Bereichsnummer der Versicherungsnummer %s ungueltig";
	private static final Logger LOGGER = Logger.getLogger(VersicherungsnummerPruefer.class.getName());
	/**
	 * This original day value is the only one that makes month 0 fail in pruefeGeburtsDatum.
	 */
	private static final int TAG_UNZULAESSIG_MONAT_0 = 97;
	/**
	 * The day is reduced modulo this value before the calendar check, so 45 becomes 13.
	 */
	private static final int MODULO_TAGE = 32;

	
	private static final int ANZAHL_MONATE = 12;
	private static final int DEZIMALSYSTEM = 10;
	
	/**
	 * These original day values are rejected outright, before the modulo is applied.
	 */
	private static final List<Integer> TAGE_UNZULAESSIG = Arrays.asList(96, 98, 99);
		
	private static final int VSNR_LAENGE = 12;
	
	/**
	 * Bereichsnummern bestehend aus 2 Ziffern, Gruppiert nach gleicher Bedeutung: 
	 * 1 x Wert 
	 * bzw. im zweiten Fall von-bis.
	 */
	private static final int[][] BEREICHSMATRIX = 
		{
			{ 2,  4},
			{ 8, 21},
			{23, 26},
			{28, 29},
			{38, 40},
			{42, 44},
			{48, 61},
			{63, 66},
			{68, 69},
			{78, 82},
			{   89}
		}; 

	/**
	 * Bereichsnummern der Interims-Versicherungsnummer bestehend aus 2 Ziffern, Gruppiert nach gleicher Bedeutung: 
	 * 1 x Wert 
	 * bzw. im zweiten Fall von-bis.
	 */
	private static final int[][] BEREICHINTERIMMATRIX = 
		{
			{0},
			{41},
			{77},
			{83, 88},
			{90, 92},
			{94},
		}; 

	private final static String FORMAT_PRUEFZIFFERBERECHNUNG = "%s%s%02d%s";
	private static final String FORMAT_GEBURTSDATUM = "ddMMyy";
	private static final String DEUTSCH_CAPITAL_OHNE_UMLAUTE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Holds one weight per character of the 12-character check string built in pruefePruefziffer,
	 * so the order must match that string's layout.
	 */
	private static final int[] PRUEFMULT = {2,1,2,5,7,1,2,1,2,1,2,1};

	private final Versicherungsnummer vsnr;
	
	public VersicherungsnummerPruefer(String vsnr) {
		this.vsnr = new Versicherungsnummer(vsnr);
	}
	
	
	/**
	 * @return true wenn die vsnr die korrekte Länge von 12 Zeichen hat.
	 */
	public boolean istGueltigeVersicherungsNummer(){
		boolean istGueltig = StringUtils.length(vsnr.getVersicherungsnummer()) == VSNR_LAENGE;
		if(!istGueltig && LOGGER.isLoggable(Level.FINE)) {
			LOGGER.log(Level.FINE, String.format("Versicherungsnummer >%s< hat falsche Laenge", this.vsnr));
		}
		return istGueltig;
	}
	
	public boolean istVollstaendigeVersicherungsNummer() {
		String bereichsnummer = vsnr.getBereichsnummer();
		String geburtsdatum = vsnr.getGeburtsdatum();
		String geburtsname = vsnr.getGeburtsname();
		String seriennummer = vsnr.getSeriennummer();
		String pruefziffer = vsnr.getPruefziffer();
		
		// StringUtils.indexOf looks for the letter slot in the alphabet. Combined with the length
		// check below, this accepts exactly one plain capital A to Z.
		boolean isGrossbuchstabe = StringUtils.indexOf(DEUTSCH_CAPITAL_OHNE_UMLAUTE, geburtsname) >= 0;
		// The later tests are chained with &&, so the result turns false at the first failure.
		// Every field must be digits except the letter slot.
		boolean isVollstaendigeVsnr = istGueltigeVersicherungsNummer();
		isVollstaendigeVsnr = isVollstaendigeVsnr && StringUtils.isNumeric(bereichsnummer);
		isVollstaendigeVsnr = isVollstaendigeVsnr && StringUtils.isNumeric(geburtsdatum);
		isVollstaendigeVsnr = isVollstaendigeVsnr && isGrossbuchstabe;
		isVollstaendigeVsnr = isVollstaendigeVsnr && StringUtils.isNumeric(seriennummer);
		isVollstaendigeVsnr = isVollstaendigeVsnr && StringUtils.isNumeric(pruefziffer);
		
		if(!isVollstaendigeVsnr && LOGGER.isLoggable(Level.FINE)) {
			LOGGER.log(Level.FINE, String.format("Versicherungsnummer %s enthaelt ungueltigen Character", this.vsnr));

		}
		return isVollstaendigeVsnr;
	}

	
	/** 
	 * Prueft ob eine Zahl in der Matrix liegt
	 * @param nr, z.B. 12
	 * @param matrix e.g. { { 8, 21}, {23, 26}}
	 * @return true wenn die Zahl einem Wert bzw. einem Bereich der Matrix entspricht, sonst false
	 */
	protected static boolean istInMatrix(int nr, int[][] matrix) {

		boolean inMatrix = false;

		// A row of length 1 matches one value, and a row of length 2 matches an inclusive range;
		// rows of other lengths are ignored. For example, 12 matches {8, 21}, while 22 matches no
		// row of BEREICHSMATRIX.
		for (int[] intv : matrix) {
			if (intv.length == 1) {
				if (nr == intv[0]) {
					inMatrix = true;
					break;
				}
			} else if (intv.length == 2) {
				if (nr >= intv[0] && nr <= intv[1]) {
					inMatrix = true;
					break;
				}
			}
		}
		return inMatrix;
	}

	/**
	 * Diese Kontrolliert ob ihre Nummer (erste zwei Ziffern) standard gültig ist.
	 * 
	 * @return true, wenn es gültig ist, sonst false.
	 */
	public boolean pruefeBereichsNr() {
		// Null here means the first two characters are missing or not a number. This is reported
		// as invalid instead of being looked up.
		Integer bereichsnummer = vsnr.getBereichsnummerAsInt();
		if(bereichsnummer == null) {
			if(LOGGER.isLoggable(Level.FINE)) {
				LOGGER.log(Level.FINE, String.format(BEREICHSNUMMER_DER_VSNR_UNGUELTIG, this.vsnr));
			}
			return false;
		} else
			return istInMatrix(bereichsnummer, BEREICHSMATRIX);	
	}

	/**
	 * Diese Kontrolliert ob ihre Nummer (erste zwei Ziffern) eine gültige Interims Nummer 
	 * ist.
	 * 
	 * @return true, wenn es gültig ist, sonst false.
	 */
	public boolean pruefeInterimsNr() {
		Integer bereichsnummer = vsnr.getBereichsnummerAsInt();
		if(bereichsnummer == null) {

			if(LOGGER.isLoggable(Level.FINE)) {
				LOGGER.log(Level.FINE, String.format(BEREICHSNUMMER_DER_VSNR_UNGUELTIG, this.vsnr));
			}

			return false;
		}

		return istInMatrix(bereichsnummer, BEREICHINTERIMMATRIX);

	}

	/**
	 * Diese Kontrolliert ob ihre Nummer (erste zwei Ziffern) in der uebergebenen
	 * Liste gueltiger Bereichsnummern enthalten ist.
	 * 
	 * @return true, wenn es gültig ist, sonst false.
	 */
	public boolean pruefeBereichsNr(List<String> valideBereichsnummern) {
		// The value is compared as text, so list entries need a leading zero (for example "02") to
		// match.
		String bereichsnummer = vsnr.getBereichsnummer();
		if(bereichsnummer == null) {
			if(LOGGER.isLoggable(Level.FINE)) {
				LOGGER.log(Level.FINE, String.format(BEREICHSNUMMER_DER_VSNR_UNGUELTIG, this.vsnr));
			}
			return false;
		} else 
			return valideBereichsnummern.contains(bereichsnummer);
	}

	
	/**
	 * Prueft das Geburtsdatum der vsnr. Der Tag wird modulo 32 gerechnet; Monat 0
	 * (ausser bei Tag 97) und Tag 0 gelten als gueltig, sonst muss das Datum
	 * ein existierendes Datum sein.
	 * 
	 * @return true, wenn es gültig ist, sonst false.
	 */
	public boolean pruefeGeburtsDatum() {

		Integer tag = vsnr.getGeburtstagAsInt();
		Integer monat = vsnr.getGeburtsmonatAsInt();
		Integer jahr = vsnr.getGeburtsjahrAsInt();
		
		// Day and month are required. The year only matters if the calendar check is reached, and
		// a missing year there leaves the result false.
		if(tag != null && monat != null) {
			int tagOrig = tag;
			boolean erfolgreich = false;
			// The forbidden days are tested on the original value, together with the month range 0
			// to 12, before any modulo.
			if (!TAGE_UNZULAESSIG.contains(tag) && monat >= 0 && monat <= ANZAHL_MONATE) {
				tag = tag % MODULO_TAGE;
				// Month 0 passes for any day except 97, without a calendar check.
				if (monat == 0 && tagOrig != TAG_UNZULAESSIG_MONAT_0) {
					erfolgreich = true;
				}
				else if (tag == 0) {
					erfolgreich = true;
				}
				else if (jahr != null) {
					DecimalFormat df = new DecimalFormat("00");
					// Rebuilds DDMMYY with the reduced day, so day 45, month 2 and year 76 give
					// 130276.
					String datum = df.format(tag) + df.format(monat) + df.format(jahr);
					erfolgreich = isValidesGeburtsdatumDatum(datum);
				}
			}
			return erfolgreich;
	
		} else {
			return false;
		}
	}
	
	/**
	 * Prueft, ob das Datum im Format FORMAT_GEBURTSDATUM ein existierendes Datum ist.
	 * Ein unzulässiges Datum ist z.B. 30.02.76.
	 * 
	 * @param datum, string gebildet durch tag, monat, jahr der vsnr
	 * 
	 */
	private boolean isValidesGeburtsdatumDatum(String datum) {
		try {
			DateFormat dateFormat = new SimpleDateFormat(FORMAT_GEBURTSDATUM);
		    // Strict parsing rejects dates that do not exist, such as 300276, instead of rolling
		    // them into the next month.
		    dateFormat.setLenient(false); 
			dateFormat.parse(datum);
			return true;
		} catch (ParseException e1) {
			LOGGER.log(Level.FINE, "Datum nicht gueltig", e1);
			return false;
		}
	}

	
	/**
	 * Diese Kontrolliert ob der Anfangsbuchstabe des Geburtsnamens, einstellig Grossbuchstabe (ohne Umlaute), gültig ist.
	 * @return true, wenn es gültig ist, sonst false.
	 */
	public boolean pruefeGeburtsName() {
		String geburtsname = vsnr.getGeburtsname();
		return StringUtils.length(geburtsname) == 1 && DEUTSCH_CAPITAL_OHNE_UMLAUTE.indexOf(geburtsname) >= 0;
	}

	
	/**
	 * Generiert die Pruefziffer der Versicherungsnummer: Summe der Quersummen der gewichteten Ziffern modulo 10.
	 * @param pruefString Bereichsnummer (2), Geburtsdatum (6), Position des Geburtsnamens im Alphabet (2), Seriennummer (2)
	 * @return Pruefziffer der vsnr, -1 bei ungueltigem Pruefstring
	 */
	private int generatePruefziffer(final String pruefString) {
		int pruefZiffer = -1;

		// Each weighted digit adds its digit sum to the total, which is then taken modulo 10. For
		// example, weight 7 times digit 8 is 56, which adds 5 + 6 = 11.
		for (int i = 0; pruefString != null && i < PRUEFMULT.length; i++) {
			// A string that is not exactly 12 characters long leaves the result at -1. In Java, -1
			// % 10 stays -1, which never equals a single parsed digit.
			if (PRUEFMULT.length == pruefString.length()) {
				if (i == 0) pruefZiffer = 0;
				int mult = PRUEFMULT[i] * Character.getNumericValue(pruefString.charAt(i));
				int quersumme = 0;
				for (quersumme = 0; mult > 0; mult /= DEZIMALSYSTEM) 
					quersumme += mult % DEZIMALSYSTEM;
				pruefZiffer += quersumme;
			}
		}
		if(pruefZiffer == -1 && LOGGER.isLoggable(Level.FINE)) {
			LOGGER.log(Level.FINE, String.format("Kein gueltiger Pruefstring %s der Versicherungsnummer %s", pruefString, this.vsnr));
		}
		pruefZiffer = pruefZiffer % DEZIMALSYSTEM;

		return pruefZiffer;
	}
	
	/**
	 * Prueft die Pruefziffer der vsnr.
	 */
	public boolean pruefePruefziffer() {
		// Both checks must pass first, because the arithmetic needs 12 characters with digits and
		// a capital letter in their places. This also ensures the check digit parses, so unboxing
		// it below cannot meet null.
		boolean istGueltigePruefziffer = istGueltigeVersicherungsNummer() && istVollstaendigeVersicherungsNummer();
		if(istGueltigePruefziffer) {
			String bereichsnummer = vsnr.getBereichsnummer();
			String geburtsdatum = vsnr.getGeburtsdatum();
			String geburtsname = vsnr.getGeburtsname();
			String seriennummer = vsnr.getSeriennummer();
			
			// The letter's position in the alphabet is one-based and written as two digits, so A
			// gives 01 and M gives 13. The check string then has 2+6+2+2 = 12 digits, matching
			// PRUEFMULT.
			int indexGeburtsname = DEUTSCH_CAPITAL_OHNE_UMLAUTE.indexOf(geburtsname) + 1;
			String pruefString = String.format(FORMAT_PRUEFZIFFERBERECHNUNG, bereichsnummer, geburtsdatum, indexGeburtsname, seriennummer);

			int pruefCheck = generatePruefziffer(pruefString);
			int pruefOri = vsnr.getPruefzifferAsInt();
			
			istGueltigePruefziffer = pruefCheck == pruefOri;
			if(!istGueltigePruefziffer && LOGGER.isLoggable(Level.FINE)) {
				LOGGER.log(Level.FINE, String.format("Pruefziffer der Versicherungsnummer %s ungueltig, %d<>%d (Check<>Original)", this.vsnr, pruefCheck, pruefOri));
			}
		} else {
			if(LOGGER.isLoggable(Level.FINE)) {
				LOGGER.log(Level.FINE, String.format("Pruefziffer der Versicherungsnummer %s kann nicht gelesen werden, da die Versicherungsnummer unvollstaendig ist.", this.vsnr));
			}
		}
		return istGueltigePruefziffer;
	}

}
