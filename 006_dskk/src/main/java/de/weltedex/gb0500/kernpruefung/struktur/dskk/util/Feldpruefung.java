package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumLogischRichtig;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge.PruefungInList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils.Sonderzeichen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.utils.StringUtils;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungNumerisch;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungBeginntMit;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungErwarteterWertVorZeichen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungNichtMehrfachAufeinanderfolgend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Class Feldpruefung
 *
 * Bei Methoden werden zu prüfende inhalte/Strings immer als erster Parameter übergeben! 
 */
public class Feldpruefung {

	
	// CONSTANTS
	/** Wenn bei 'ContainsValidCharsOnly' geprüft werden soll, ob nur Buchstaben enthalten sind. */
	public static final int BUCHSTABE = 1;
	/** Wenn bei 'ContainsValidCharsOnly' geprüft werden soll, ob nur Buchstaben oder Ziffern enthalten sind. */
	public static final int BUCHSTABE_ZIFFER = 2;
	/** Wenn bei 'ContainsValidCharsOnly' geprüft werden soll, ob nur Buchstaben (ohne Umlaute) oder Ziffern enthalten sind. */
	public static final int BUCHSTABE_OHNE_UMLAUTE_ZIFFER = 3;
	
	/** Optionales Verarbeitungsdatum. */
	private static Calendar verarbeitungsdatum = null;
	
	/** Gültige Namenszusätze */
	private static final List<String> VALID_VOSA =
			Arrays.asList("A", "AAN DE", "AAN DEN", "AL", "AM", "AN", "AN DER", "AUF", "AUF DEM", "AUF DER", "AUF M", "AUFM", "AUFF M",
					"AUS", "AUS DEM", "AUS DEN", "AUS DER", "B", "BE", "BEI", "BEI DER", "BEIM", "BEN", "BEY", "BEY DER", "CHE", "CID", "D", "D.", "D'",
					"DA", "DA COSTA", "DA LAS", "DA SILVA",
					"DAL", "DALL", "DALL'", "DALLA", "DALLE", "DALLO", "DAS", "DE", "DEGLI", "DEI", "DEN", "DE L '", "DE LA", "DE LAS", "DE LE", "DE LOS", "DEL", "DEL COZ", "DELI", "DELL",
					"DELL'", "DELLA", "DELLE", "DELLI", "DELLO", "DER", "DES", "DI", "DIT",
					"DO", "DO CEU", "DON", "DON LE", "DOS", "DOS SANTOS", "DU", "DY",
					"EL", "G", "GEN", "GIL", "GLI", "GROSSE", "GROßE", 
					"I", "IM", "IN", "IN DE", "IN DEN", "IN DER", "IN HET", "IN'T", "KL", "KLEINE", 
					"L", "L.", "L'", "LA", "LE", "LEE", "LI", "LO",
					"M", "MC", "MAC", "N", "O", "O'", "OP", "OP DE", "OP DEN", "OP GEN", "OP HET", "OP TE", "OP TEN", "OUDE", "PLA", "PRO",
					"S", "ST.", "T", "TE", "TEN", "TER", "THI", "THO", "THOM", "THOR", "THUM", "TO", "TOM", "TOR", "TU", "TUM",
					"UNTEN", "UNTER", "UNTERM", "V.", "V. D.", "V. DEM", "V. DEN", "V. DER", "V.D.", "V.DEM", "V.DEN", "V.DER",
					"VAN", "VAN DE", "VAN DEM", "VAN DEN", "VAN DER", "VANDE", "VANDEM", "VANDEN", "VANDER", "VAN GEN", "VAN HET", "VAN T",
					"VEN", "VEN DER", "VER", "VO", "VOM", "VOM UND ZU", "VON", "VON UND ZU", "VON UND ZU DER", "VON UND ZUR", "VON DE", "VON DEM", "VON DEN", "VON DER", "VON LA", "VON ZU", "VON ZUM",
					"VON ZUR", "VONDE", "VONDEN", "VONDEM", "VONDER", "VON EINEM", "VON MAST", "VOR", "VOR DEM", "VOR DEN", "VOR DER", "VORM", "VORN",
					"Y", "Y DEL",
					"ZU", "ZUM", "ZUR");
	
	/** yyyyMMdd = Standard wenn Parameter 'dateFormat' nicht verwendet wird. */
	private static final String DATEFORMAT = "yyyyMMdd";
	
	
	
	/**
	 * Enthält der String nur gültige Zeichen?
	 * Es wird geprüft, ob der angegebene String nur die für die Variante zulässigen Zeichen enthält. 
	 * 
	 * @param 		variante		Prüfvariante welches Muster der String besitzen muss.
	 * 								Beispiele: {@link Feldpruefung#BUCHSTABE}, {@link Feldpruefung#BUCHSTABE_ZIFFER} 
	 * @param       pString         Zu prüfender String
	 * @param       zeichen         Definierte Zeichen werden mit geprüft. 
	 * 								(Erlaubte Buchstaben gelten, zusätzlich zu den Buchstaben, immer als gültige Zeichen.)
	 * 
	 * @return      Ist der Inhalt für dieses Feld zulässig (true) oder nicht (false)?
	 *              Bei false besitzt das Feld für das Kriterium ein unzulässiges Zeichen!
	 */
	public static boolean containsValidCharsOnly(final int variante, final String pString, char...zeichen) {
		
		// Variante values outside 1 to 3 give false before the string is read, so
		// hatUnzulaessigeZeichen reports them as invalid content.
		if (variante < BUCHSTABE || variante > BUCHSTABE_OHNE_UMLAUTE_ZIFFER) {
			return false;
		}
		
        // An empty string never enters the loop and counts as valid. The first disallowed
        // character ends the check with false.
        for (int nIndex = 0; nIndex < pString.length(); nIndex++) {
            
    		char pChar = pString.charAt(nIndex);

    		boolean erlaubt;
    		switch(variante) {
    			case BUCHSTABE:
    				// Characters from zeichen only widen the allowed set. With no varargs the
    				// array is empty and istZeichen adds nothing.
    				erlaubt = istBuchstabe(pChar) || istZeichen(pChar, zeichen);
    				break;
    			case BUCHSTABE_ZIFFER:
    				erlaubt = istBuchstabe(pChar) || istZiffer(pChar) || istZeichen(pChar, zeichen);
    				break;
    			case BUCHSTABE_OHNE_UMLAUTE_ZIFFER:
    				// This variant uses the German letter list without Ä, Ö, Ü in either case, not
    				// LIST_ALL_ALPHABETICAL as the other two variants do.
    				erlaubt = istBuchstabeOhneUmlaute(pChar) || istZiffer(pChar) || istZeichen(pChar, zeichen);
    				break;
    			// Not reached after the range check above. The branch keeps erlaubt definitely
    			// assigned for the compiler.
    			default:
    				erlaubt = false;
    		}

    		if(!erlaubt) {
    			return false;
    		}
        }
		return true;
	}
		
	/**
	 * Text - Datum in Form 'yyyyMMdd' versuchen in Calendar-Objekt umzuwandeln.
	 * @param 	pDate	Datum als String in Form 'yyyyMMdd'
	 * @return	Calendar-Objekt
	 */
	public static Calendar dateString2Calendar(String pDate) {
		
		// Uses the default pattern yyyyMMdd. The result is null when the text cannot be parsed.
		return dateString2Calendar(pDate, DATEFORMAT);
	}
	
	/**
	 * Text - Datum, in einem beliebigen Format, in Calendar-Objekt umwandeln.
	 * @param 	pDate			Datum, in einem beliebigen Format, als String
	 * @param 	dateformat		Datumsformat (yyyyMMdd), Anordnung/Bezeichnungen siehe SimpleDateFormat
	 * @return	Calendar-Objekt
	 */
	private static Calendar dateString2Calendar(String pDate, String dateformat) {
		
		// A new SimpleDateFormat is created per call, since instances are not thread-safe. Parsing
		// is lenient by default, so "20230230" is accepted and rolls over to 2 March 2023.
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat);
		// The calendar takes the default time zone. setTime then replaces its current instant with
		// the parsed one.
		Calendar datum = Calendar.getInstance();

		Date tDate;
		try {
			tDate = dateFormat.parse(pDate);
		} catch (ParseException e) {
			// Callers must check for null, because no exception reaches them.
			return null;
		}
		datum.setTime(tDate);
		return datum;
	}
	
	/**
	 * FülltStringLinksAuf 
	 * 
	 * @param	pString					Zu prüfender String
	 * @param	zeichen					Füllzeichen
	 * @param	laenge					Länge des zu prüfenden String
	 * 
	 * @returns	ausFeld 				Prüffeld, rechtsbündig mit Füllzeichen aufgefüllt
	 * 
     */
	public static String fillStringLeft(String pString, char zeichen, int laenge){
		
		if (pString == null ) {
			return null;
		}
		
		// Strings of equal or greater length come back unchanged and are never cut. A laenge of
		// zero or less also returns the input as is.
		if (pString.length() >= laenge) {
			return pString;
		}
		
		StringBuilder ausFeld = new StringBuilder(pString);
		// Each pass prepends one fill character. Example: fillStringLeft("42", '0', 5) gives
		// "00042".
		while(ausFeld.length() < laenge) {
			ausFeld.insert(0, zeichen);
		}
		return ausFeld.toString();
	}	
		
	/**
	 * CalendarObj - Geben ein Calendar-Objekt vom aktuellen Systemdatum zurück. 
	 * 
	 * @return cal		Calendar-Objekt
	 */
	private static Calendar getCalendar() {
		
		// Returns the current date with the current time of day, not midnight.
		return Calendar.getInstance();
	}

	/**
	 * Zeichen vor Punkt - Prüfe, ob das Zeichen vor einem Punkt in 'pString' ein Buchstabe ist.
	 * 
	 * @param	variante		Prüfvariante (wird nicht ausgewertet)
	 * @param	pString			Zu prüfender Inhalt des Felds
	 * 
	 * @return 		Ist der Inhalt für dieses Feld zulässig (true) oder nicht (false)?
	 * 				Bei false besitzt das Feld ein unzulässiges Zeichen vor dem Punkt.
	 */
	public static boolean hatRichtigesZeichenVorPunkt(int variante, String pString) {
		// Null or empty counts as valid. variante is not evaluated at all.
		if (pString == null || pString.length() <= 0) {
			return true;
		}

		List<String> listOnlyPunkt = new ArrayList<String>();
		listOnlyPunkt.add(".");
		// Each '.' in pString must be preceded by a character from LIST_ALL_ALPHABETICAL.
		PruefungErwarteterWertVorZeichen pruefungEWVZ = new PruefungErwarteterWertVorZeichen(pString, listOnlyPunkt, ListHelper.LIST_ALL_ALPHABETICAL);
	    return pruefungEWVZ.pruefe();
	}
    
	/**
	 * Ungültiges Zeichen - Prüfe, ob 'pString' ein ungültiges Zeichen enthält.
	 * 
	 * @param 		variante		Prüfvariante welches Muster der String besitzen muss.
	 * 								Beispiele: {@link Feldpruefung#BUCHSTABE}, {@link Feldpruefung#BUCHSTABE_ZIFFER} 
	 * @param       pString         Zu prüfender String
	 * @param       zeichen         Definierte Zeichen werden mit geprüft. 
	 * 								(Erlaubte Buchstaben gelten, zusätzlich zu den Buchstaben, immer als gültige Zeichen.)
	 * 				
	 * @return 		Ist der Inhalt für dieses Feld zulässig (false) oder nicht (true)?
	 * 				Bei true besitzt das Feld ein unzulässiges Zeichen.
	 */
	public static boolean hatUnzulaessigeZeichen(final int variante, final String pString, char...zeichen) {

		// Plain negation, so an unsupported variante also yields true here.
		return !containsValidCharsOnly(variante, pString, zeichen);
	}

	/**
	 * VOSA(Namenszusatz) Prüfung - Prüfe, ob der angegebene Namenszusatz enthalten ist.
	 * 
	 * Der Namenszusatz wird rechts getrimmt und in Großbuchstaben mit der Liste gültiger Namenszusätze verglichen.
	 * Ein leerer Namenszusatz gilt als zulässig.
	 * 
	 * @param       pString         Zu prüfender String
	 * 
	 * @return Ist der Inhalt für dieses Feld zulässig (true) oder nicht (false)?
	 * 				(Bei false besitzt das Feld einen unzulässigen Namenszusatz (VOSA)!)
	 */
	public static boolean hatZulaessigesVOSA(String pString) {
		// A missing name suffix counts as valid.
		if (pString == null || pString.length() <= 0) {
			return true;
		}

		// Only trailing whitespace is removed, so leading blanks or doubled inner blanks prevent a
		// match. Example: "van der  " becomes "VAN DER", which is in VALID_VOSA. toUpperCase
		// follows the default locale.
		PruefungInList pruefungInList = new PruefungInList(rtrim(pString).toUpperCase(), VALID_VOSA);
	    return pruefungInList.pruefe();
	}
    
	/**
	 * Mehrfach gleiche Sonderzeichen - Prüfe, ob mehr als 1x das gleiche Sonderzeichen aufeinander folgt.
	 * 
	 * @param       pString         Zu prüfender String
	 * 				
	 * @return 		Ist der Inhalt für dieses Feld zulässig (false) oder nicht (true)?
	 * 				Bei true, liegen mehrfach das gleiche Sonderzeichen aufeinander.
	 */
	public static boolean hatMehrfachGleicheSonderLeerzeichen(String pString) {
		// split("") yields one entry per character, so repetition is checked character by
		// character.
		List<String> verboteneZeichen = Arrays.asList(Sonderzeichen.ALL_SPECIAL_CHARACTERS.split(""));
		// pString must not be null, as rtrim dereferences it.
		pString = rtrim(pString); // zulässige Leerzeichen
		PruefungNichtMehrfachAufeinanderfolgend pruefungNMA = new PruefungNichtMehrfachAufeinanderfolgend(pString, verboteneZeichen);
	    // The check returns true when no character repeats. The negation makes true mean a
	    // forbidden repetition was found.
	    return !pruefungNMA.pruefe();
	}
	
	/**
	 * Letzte Stelle - Prüfen, ob die letzte Stelle des zu prüfenden String den Anforderungen entspricht
	 * 
	 * @ Wert		Beschreibung
	 *	1			Prüfung ob das letzte Zeichen ein Buchstabe ist
	 *	2			Prüfung ob das letzte Zeichen ein Buchstabe oder eine Ziffer ist
	 * 
	 * @param 	variante		Prüfvariante welches Muster der String besitzen 
	 * 							(Weitere lassen sich bei Bedarf anhand eines neuen Wertes und einer neuen Variante (siehe Beispiele) in der Methode ergänzen.)
	 * @param 	pString			Zu prüfender String
	 * @param	zeichen			Zusätzlich erlaubte Zeichen
	 *							Bsp.: 	variante = 1
	 *									pString = '3.'
	 *									zeichen = '.'
	 *					
	 * @return	Entspricht der Inhalt des Feldes einer gültigen Letzten Stelle?
	 */
	public static boolean hatRichtigeLetzteStelle(int variante, String pString, char... zeichen) {
		// Only variants 1 and 2 exist here. Any other value gives false.
		if (variante < 1 || variante > 2) {
			return false;
		}

		// Parameter 'pString' auf bestehende Leerzeichen überprüfen und diese anschließend entfernen
		pString = pString.trim();
		
		// A string of blanks only has no valid last character.
		boolean ungueltig = true;
		if (pString.isEmpty()) {
			return false;
		}
		
		// Letztes Zeichen 'pChar'
		char letztesZeichen = pString.charAt(pString.length()-1);
		
		// Gültigkeit des letzten Zeichen von 'pString' überprüfen und ggf. als ungültig kennzeichnen
		switch (variante) {
			// Example: variante 1 with "3." is valid when zeichen contains '.'. Without '.' it is
			// invalid, because '.' is no letter.
			case 1:
				// Prüfung ob das letzte Zeichen ein Buchstabe ist
				if (zeichen == null) {
					// This branch only runs for an explicit null array. Omitted varargs arrive as
					// an empty array, take the else branch and give the same result.
					ungueltig = !istBuchstabe(letztesZeichen);
				}
				else {
					ungueltig = !istBuchstabe(letztesZeichen) && !istZeichen(letztesZeichen, zeichen);
				}
				break;

			case 2:
				// Prüfung ob das letzte Zeichen ein Buchstabe oder eine Ziffer ist
				if (zeichen == null) {
					ungueltig = !istBuchstabe(letztesZeichen) && !istZiffer(letztesZeichen);
				}
				else {
					ungueltig = !istBuchstabe(letztesZeichen) && !istZiffer(letztesZeichen) && !istZeichen(letztesZeichen, zeichen);
				}
				break;
	
			// Not reached, because of the range check at the top.
			default:
				break;
		}
		
		return !ungueltig;
	}
	
	/**
	 * Prüft, ob der erste Buchstabe des zu prüfenden Strings den Anforderungen entspricht
	 * 
	 * @param pString	Zu prüfender String
	 * 
	 * @returns	Entspricht der Inhalt der Anforderung? 
	 */
	public static boolean hatRichtigeErsteStelle(String pString) {
		
		// The first character must be a German letter in either case or a latin digit. This list
		// differs from LIST_ALL_ALPHABETICAL, which istBuchstabe uses.
		PruefungBeginntMit pruefungBeginntMit = new PruefungBeginntMit(pString, ListHelper.LIST_ALL_ALPHABETICAL_DEUTSCH_AND_NUMBERS);
		return pruefungBeginntMit.pruefe();
	}

	/**
	 * Text in Zahl umformen?<br>
	 * Ist ein String komplett numerisch?<br>
	 * 
	 * @param		str		Zu prüfender String
	 *
	 * @return	Entspricht der Inhalt der Anforderung
	 */
	public static boolean isNumeric(String str) {
		PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(str);
		return pruefungNumerisch.pruefe();
	}
	
	/**
	 * Ist Feld Nullen/Zahl 0?<br>
	 * Prüfe, ob der Inhalt nur aus Nullen besteht, z.B. "000000".
	 * 
	 * @param 		str			Zu prüfender String
	 * 
	 * @return 	Entspricht der Inhalt der Anforderung?
	 */
	public static boolean isZeroOnly(String str) {
		
		// Whenever PruefungGrundstellung accepts the value, the result is false before the pattern
		// is tried.
		PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(str);
		if(pruefungGrundstellung.pruefe()) {
			return false;
		}
		// [0]* also matches the empty string.
		return str.matches("[0]*");
	}

	/**
	 * Prüft, ob der zu prüfende String leer ist oder ob er NULL ist.
	 * 
	 * @param	pString		Zu prüfender String
	 * @return	Ist der zu prüfende String leer oder hat er den Wert NULL?
	 */
	public static boolean isEmptyOrNull(String pString) {
		// Delegates to the project's own StringUtils from the pruefungen.utils package, not to
		// Apache Commons.
		return StringUtils.isEmpty(pString);
	}

	/**
	 * Prüft, ob ein gegebenes Datum ein gültiges Datum ist.
	 * 
	 * @param 		pString		Eingabedatum (muss mit yyyyMMdd angegeben werden)
	 * @return					Ist das Datum (true) oder kein gültiges Datum (false)?
	 * 							(Bei false stimmt z.B.: Tag, Monat, Kombination o.ä. nicht oder die Zeichenkette ist 
	 * 							kein Datum. Das eingegebene Datum muss mit "yyyyMMdd" übereinstimmen.
	 */
	public static boolean isLogicalDate(String pString) {
		return isLogicalDate(pString, DATEFORMAT);
	}

	/**
	 * Prüft, ob ein gegebenes Datum ein gültiges Datum ist.
	 * 
	 * @param 		pString		Eingabedatum im Format 'dateformat'
	 * @param 		dateformat	Datumsformat (yyyyMMdd) 
	 * 							Anordnung/Bezeichnungen siehe SimpleDateFormat
	 * @return					Ist das Datum (true) oder kein gültiges Datum (false)?
	 * 							(Bei false stimmt z.B.: Tag, Monat, Kombination o.ä. nicht oder die Zeichenkette ist 
	 * 							kein Datum.)
	 */
	public static boolean isLogicalDate(String pString, String dateformat) {
		
		// Only the exact pattern yyyyMMdd goes to PruefungDatumLogischRichtig. Every other pattern
		// takes the manual checks below.
		if(DATEFORMAT.equals(dateformat)) { 
			PruefungDatumLogischRichtig pruefungDatumLogischRichtig = new PruefungDatumLogischRichtig(pString);
			return pruefungDatumLogischRichtig.pruefe();
		}
		
		final int ddLen = 2;
		final int mmLen = 2;
		final int yyLen4 = 4;
		int yyLen = yyLen4;

		// Sind die Parameter 'pString' und 'dateformat' kompatibel?
		try {
			// Lenient parsing only rejects text it cannot read and may ignore trailing characters.
			// The field checks below catch values such as day 31 in April, which lenient parsing
			// would roll over.
			SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat);
		    @SuppressWarnings("unused")
			Date date = dateFormat.parse(pString);
		} catch (ParseException e) {
			return false;
		}
		
		// Positionen des Datums innerhalb des Datumsformats ('dateformat') suchen und ggf. als ungültig kennzeichnen
		int ddPos = dateformat.indexOf("dd");
		// Positions in the pattern are used as positions in pString, so this works only for
		// fixed-width fields and literals. Example: "dd.MM.yyyy" gives dd at 0, MM at 3 and yyyy
		// at 6.
		int mmPos = dateformat.indexOf("MM");
		int yyPos = dateformat.indexOf("yyyy");
		// Without "yyyy" the two-digit form is searched, and the year is read as two digits.
		if (yyPos < 0) {
			yyLen = 2;
			yyPos = dateformat.indexOf("yy");
		}
		// A pattern that lacks day, month or year is rejected, for example "MMyyyy".
		if (ddPos < 0 || mmPos < 0 || yyPos < 0) {
			return false;
		}

		// Auslesen des Jahres, Monats und Tages und ggf. Kennzeichnen als ungültig
		int year;
		int month;
		int day;
		try {
			// Each substring reads exactly the field width at the pattern position. Non-numeric
			// text there, or text too short for the pattern, gives false.
			year  = Integer.parseInt(pString.substring(yyPos, yyPos+yyLen));		
			month = Integer.parseInt(pString.substring(mmPos, mmPos+mmLen));		
			day   = Integer.parseInt(pString.substring(ddPos, ddPos+ddLen));		
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			return false;
		}

		// Four-digit years must lie between 1800 and 2099 inclusive.
		if (yyLen == yyLen4 && (year < 1800 || year > 2099)) {
			return false;
		}
		if (yyLen == 2 && year < 0) {
			return false;
		}
				
		if ((month < 1) || (month > 12)) {
			return false;
		}
		if (day < 1 || day > 31) {
			return false;
		}
		// April, June, September and November end on day 30.
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			return (day <= 30);
		}
		// February has 29 days in a leap year, else 28. Example: 29.02.2024 passes, 29.02.2023
		// fails.
		if (month == 2) {
			boolean isLeapYear = isLeapYear(year);
			if ((isLeapYear) && (day > 29)) {
				return false;
			}
			return (isLeapYear || day <= 28);
		}
		// The remaining months have 31 days, which is already bounded above.
		return true;
	}

	/**
	 * Prüfung auf Schaltjahr.
	 * 
	 * @param 	year	Jahreszahl
	 * @return	Ist es ein Schaltjahr? (true) 
	 */
	private static boolean isLeapYear(int year) {
		// Gregorian rule: 2000 is a leap year, 1900 is not, 2024 is.
		if (year % 400 == 0) {
			return true;
		}
		if (year % 100 == 0) {
			return false;
		}
		return year % 4 == 0;
	}

	/**
	 * Steht ein Buchstabe in der in der Liste der gültigen Buchstaben?
	 * 
	 * @param pChar Buchstabe als char, welcher in einem String enthalten ist.
	 * @return (true) Wenn der Buchstabe gefunden wurde. (false) Wenn der Buchstabe
	 *         nicht in der Liste der gültigen Buchstaben steht.
	 */
	public static boolean istBuchstabe(char pChar) {

		// The char becomes a one-character String because the list holds Strings. A Character
		// would never be found.
		return ListHelper.LIST_ALL_ALPHABETICAL.contains(""+pChar);
	}

	/**
	 * Steht ein Buchstabe OHNE Umlaute in der Liste der gültigen Buchstaben?
	 * 
	 * @param pChar Buchstabe als char, welcher in einem String enthalten ist.
	 * @return (true) Wenn der Buchstabe gefunden wurde. (false) Wenn der Buchstabe
	 *         nicht in der Liste der gültigen Buchstaben steht.
	 */
	public static boolean istBuchstabeOhneUmlaute(char pChar) {

		// Same lookup against the list without Ä, Ö, Ü in either case.
		return ListHelper.LIST_ALL_ALPHABETICAL_DEUTSCH_OHNE_UMLAUTE.contains(""+pChar);
	}

	
	/**
	 * Ist eine Ziffer?
	 * 
	 * @param pChar Einzelnes Zeichen
	 * @return (true) Zeichen ist eine Ziffer, (false) Zeichen ist keine Ziffer
	 */
	public static boolean istZiffer(char pChar) {

		// A single character is checked as a one-character string.
		PruefungNumerisch pruefungNumerisch = new PruefungNumerisch("" + pChar);
		return pruefungNumerisch.pruefe();
	}
	
	/**
	 * Ist das Zeichen aus der Liste der definierten Zeichen?
	 * Beispiel: "-", "." oder ",".
	 * Sonderzeichen sollen sonst nicht inkludiert werden.
	 * 
	 * @param pChar 		Einzelnes Zeichen
	 * @param zeichen		Zeichenliste
	 * @return (true) Wenn das Zeichen gefunden wurde. (false) Wenn das Zeichen nicht in der Liste steht.
	 */
	public static boolean istZeichen(char pChar, char... zeichen) {
		
		// Only an explicit null array reaches this. Omitted varargs are an empty array and fall
		// through to false.
		if (zeichen == null) {
			return false;
		}
		
		 for(char element: zeichen) {
             if(pChar == element) {
            	 return true;
             }
        }
		return false;
	}
	
	/**
	 * Prüft, ob alle Eingabezeichen nur Leerzeichen sind.
	 * <br>
	 * 
	 * @param pString	Eingabezeichen
	 * 
	 * @return	Sind alle Eingabezeichen nur Leerzeichen (true)
	 */
	public static boolean isBlankOnly(String pString) {

		// Null or empty gives false, so only a non-empty string can count as blank only.
		if(StringUtils.isEmpty(pString)) {
			return false;
		}
		
		return StringUtils.isBlank(pString);
	}
	
	/**
	 * Überprüft die Gültigkeit einer Zeitangabe (hhmmss)
	 * 
	 * @param pString	Zeitangabe (hhmmss)
	 *  
	 * @return	<code>true</code> wenn <code>pString</code> nur Zahlen enthält und
	 * 			als Zeitangabe gültig ist Andernfalls <code>false</code>.
	 */
	public static boolean isLogicalTime(String pString) {
		
		PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(pString);
		// Length is checked first. Exactly six characters in the form hhmmss are required.
		if (pString.length() != 6) {
			return false;
		}
		if(!pruefungNumerisch.pruefe()) {
			return false;
		}
		// Fixed positions: hh at 0 to 1, mm at 2 to 3, ss at 4 to 5. Example: "235959" is valid,
		// while "240000" and "120060" are not.
		int hh = Integer.valueOf(pString.substring(0, 2));
		int mm = Integer.valueOf(pString.substring(2, 4));
		int ss = Integer.valueOf(pString.substring(4, 6));
		return (hh >= 0 && hh <= 23) && (mm >= 0 && mm <= 59) && (ss >= 0 && ss <= 59);
	}

	/**
	 * Daten im String zu Calendar wandeln. String muss im Format yyyyMMdd sein.
	 * Ist das übergebene Datum höchstens so aktuell wie heute?
	 * 
	 * @param pDateToCompare Eingabedatum (muss mit yyyyMMdd angegeben werden)
	 * @return Ist das Datum (true) oder später (false)?
	 * @deprecated
	 */
	@Deprecated
	public static boolean isDateNoMoreCurrentThanToday(String pDateToCompare) {
		
		// isDate requires exactly eight characters that parse as yyyyMMdd.
		if (!isDate(pDateToCompare)) {
			return false;
		}
		
		Calendar datum = Calendar.getInstance();
		// Fields are set on the current instant, and the time is then cleared to midnight.
		// Calendar months are zero-based, hence minus one. Example: "20240315" becomes 15 March
		// 2024 00:00:00.000.
		datum.set(Calendar.DAY_OF_MONTH, Integer.valueOf(pDateToCompare.substring(6, 8)));
		datum.set(Calendar.MONTH, Integer.valueOf(pDateToCompare.substring(4, 6)) - 1);
		datum.set(Calendar.YEAR, Integer.valueOf(pDateToCompare.substring(0, 4)));
		datum.set(Calendar.HOUR_OF_DAY, 0);
		datum.set(Calendar.MINUTE, 0);
		datum.set(Calendar.SECOND, 0);
		datum.set(Calendar.MILLISECOND, 0);

		// heute keeps the current time of day, so a date equal to today is never after it and
		// counts as valid.
		Calendar heute = getCalendar();

		return !datum.after(heute);
	}
	
	/**
	 * Daten im String zu Calendar wandeln. String muss im Format yyyyMMdd sein.
	 * Ist das übergebene Datum höchstens so aktuell wie das Verarbeitungsdatum
	 * (bzw. wie heute, falls kein Verarbeitungsdatum gesetzt ist)?
	 * 
	 * @param pDateToCompare Eingabedatum (muss mit yyyyMMdd angegeben werden)
	 * @return Ist das Datum (true) oder später (false)?
	 */
	public static boolean isDateNoMoreCurrentThanVerarbeitungsdatum(String pDateToCompare) {
		
		if (!isDate(pDateToCompare)) {
			return false;
		}
		
		// Same conversion to midnight as in isDateNoMoreCurrentThanToday.
		Calendar datum = Calendar.getInstance();
		datum.set(Calendar.DAY_OF_MONTH, Integer.valueOf(pDateToCompare.substring(6, 8)));
		datum.set(Calendar.MONTH, Integer.valueOf(pDateToCompare.substring(4, 6)) - 1);
		datum.set(Calendar.YEAR, Integer.valueOf(pDateToCompare.substring(0, 4)));
		datum.set(Calendar.HOUR_OF_DAY, 0);
		datum.set(Calendar.MINUTE, 0);
		datum.set(Calendar.SECOND, 0);
		datum.set(Calendar.MILLISECOND, 0);

		// verarbeitungsdatum is static and shared by all callers. It is compared with whatever
		// time of day it carries, while only datum is cut to midnight.
		if (verarbeitungsdatum != null) {
			return !datum.after(verarbeitungsdatum);
			
		} else {
			Calendar heute = getCalendar();
			return !datum.after(heute);
		}
	}
	
	
	/**
	 * Nur Großbuchstaben?
	 * Geprüft wird, ob der Inhalt Parameter 'pString' nur Großbuchstaben (A-Z) enthält.
	 * 
	 * @param 	pString		Zu prüfender Inhalt des Feldes
	 * @return 				Ist der Inhalt für dieses Feld zulässig (true) oder nicht (false)?
	 * 						(Bei false besitzt das Feld ein unzulässiges Zeichen bzw. es enthält Buchstaben,
	 * 						die keine Großbuchstaben sind!)
	 */
	public static boolean isAlphaCapital(String pString) {
		
		// [A-Z] allows only ASCII capitals, so Ä, Ö, Ü and ß fail. An empty string that gets past
		// the check above matches.
		PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(pString);
		if(pruefungGrundstellung.pruefe()) {
			return false;
		}
		return pString.matches("[A-Z]*");
	}
	
	/**
	 * Nur Buchstaben?
	 * Geprüft wird, ob der Inhalt Parameter 'pString' nur Buchstaben enthält,
	 * z.B. dieses Feld soll kein Bindestrich enthalten sollen usw.
	 * 
	 * @param 	pString		Zu prüfender Inhalt des Feldes
	 * @return 		Ist der Inhalt für dieses Feld zulässig (true) oder nicht (false)?
	 * 				(Bei false besitzt das Feld ein unzulässiges Zeichen bzw. es enthält Zeichen,
	 * 				die keine Buchstaben sind - 'pString' enthält beispielsweise Bindestrich, 
	 *              Punkt oder Komma, Slash, Fragezeichen, Benutzerzeichen und nummerische Zeichen!)
	 */
	public static boolean isAlphaText(String pString) {
		
		PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(pString);
		if(pruefungGrundstellung.pruefe()) {
			return false;
		}
		
		// Every character must be in LIST_ALL_ALPHABETICAL, so digits, blanks and punctuation
		// fail.
		for (int nIndex = 0; nIndex < pString.length(); nIndex++) {
			char pChar = pString.charAt(nIndex);
			if (!istBuchstabe(pChar)) {
				return false;
			}
		}
		return true;
		
	}

	/**
	 * Entspricht das gegebene Eingabedatum dem Muster 'yyyyMMdd'?
	 * 
	 * @param pString	Eingabedatum (muss mit yyyyMMdd angegeben werden)
	 * @return (true) wenn es dem angegebenen Muster entspricht. 
	 *         (false) wenn es dem Muster nicht entspricht.
	 */
	private static boolean isDate(String pString) {
		
		return isDate(pString, DATEFORMAT);
	}

	/**
	 * Entspricht das gegebene Eingabedatum dem Muster 'dateformat'?
	 * 
	 * @param pString		Eingabedatum im Format 'dateformat'
	 * @param dateformat	Datumsformat (yyyyMMdd), Anordnung/Bezeichnungen siehe SimpleDateFormat
	 * @return (true) wenn es dem angegebenen Muster entspricht. 
	 *         (false) wenn es dem Muster nicht entspricht.
	 */
	public static boolean isDate(String pString, String dateformat) {
		
		PruefungGrundstellung pruefungGrundstellung = new PruefungGrundstellung(pString);
		if(pruefungGrundstellung.pruefe()) {
			return false;
		}
		
		// The length must equal the pattern length, since parse may stop early and accept trailing
		// characters. Example: "202401011" is rejected for yyyyMMdd.
		final int anzahlZeichen = dateformat.length();
		if (pString.length() != anzahlZeichen) {
			return false;
		}

		try {
			// A new instance is created per call for thread safety. Any exception, not only
			// ParseException, gives false.
			SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat);
		    @SuppressWarnings("unused")
			Date date = dateFormat.parse(pString);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Entfernt eine beliebige Anzahl an Leerzeichen am Ende des Parameter 'pString'
	 * Parameter 'pString' darf nicht null sein (= Programmfehler). 
	 * 
	 * @param pString 	String
	 * @return 			Ergebnis ohne hintere Zeichen
	 */
	public static String rtrim(String pString){

		// \s+$ strips trailing blanks, tabs and line breaks, while leading whitespace stays.
		// Example: "AB  \t" becomes "AB".
		return pString.replaceAll("\\s+$", "");
	}		
}
