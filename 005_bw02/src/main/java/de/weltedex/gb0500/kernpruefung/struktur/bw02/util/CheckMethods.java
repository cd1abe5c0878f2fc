/*
 * The field checks of the BW02 record. Most hand on to the DSKK field helpers and to the check
 * classes of the core; the rules of their own are the sender number (a letter-led "gesonderte"
 * number only where allowed), the period start against the creation month, and the employer's
 * country code and postcode. The foreign country codes are read once from laenderkennzeichen.txt
 * beside this class, one code per line.
 */
package de.weltedex.gb0500.kernpruefung.struktur.bw02.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumVorDatum;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.BetriebsnummerHelper;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.Feldpruefung;

/**
 * Prüfmethoden für die Felder des BW02. Alle Felder werden in ihrer vollen Breite übergeben.
 */
public final class CheckMethods {

	/** Ausländische Länderkennzeichen (ohne Füllzeichen). */
	private static final Set<String> LAENDERKENNZEICHEN = leseLaenderkennzeichen();

	/** Jahr und Monat eines Datums yyyyMMdd. */
	private static final DateTimeFormatter JAHR_MONAT = DateTimeFormatter.ofPattern("yyyyMM");

	private CheckMethods() {
	}

	/**
	 * Ist die Absendernummer (Betriebsnummer, linksbündig, mit Leerzeichen aufgefüllt) gültig?
	 * @param absendernummer Feldinhalt
	 * @param gesonderteErlaubt true, wenn eine gesonderte Absendernummer (beginnt mit einem Buchstaben) zulässig ist
	 * @return true, wenn gültig
	 */
	public static boolean absendernummerValide(String absendernummer, boolean gesonderteErlaubt) {
		return BetriebsnummerHelper.isGueltigeAbsendernummer(absendernummer, gesonderteErlaubt);
	}

	/** @return true, wenn der Wert nur aus Ziffern besteht */
	public static boolean isNumeric(String wert) {
		return Feldpruefung.isNumeric(wert);
	}

	/** @return true, wenn das Datum (yyyyMMdd) logisch richtig ist */
	public static boolean isDate(String datum) {
		return Feldpruefung.isLogicalDate(datum);
	}

	/** @return true, wenn das Datum (yyyyMMdd) nicht nach dem Verarbeitungsdatum (heute) liegt */
	public static boolean isDateNotLaterToday(String datum) {
		return Feldpruefung.isDateNoMoreCurrentThanVerarbeitungsdatum(datum);
	}

	/** @return true, wenn die Uhrzeit (hhmmss) logisch richtig ist; false auch bei Nicht-Ziffern */
	public static boolean isTime(String uhrzeit) {
		return Feldpruefung.isLogicalTime(uhrzeit);
	}

	/** @return true, wenn das Zeichen eines der erlaubten Zeichen ist */
	public static boolean isInCharSet(char zeichen, String erlaubt) {
		return Feldpruefung.istZeichen(zeichen, erlaubt.toCharArray());
	}

	/** @return true, wenn ein numerisches Feld in Grundstellung (nur Nullen) ist */
	public static boolean isNDefaultValue(String wert) {
		return new PruefungGrundstellung(wert, true).pruefe();
	}

	/** @return true, wenn ein alphanumerisches Feld in Grundstellung (nur Leerzeichen) ist */
	public static boolean isANDefaultValue(String wert) {
		return new PruefungGrundstellung(wert).pruefe();
	}

	/** @return true, wenn der Wert null oder leer ist */
	public static boolean isEmptyOrNull(String wert) {
		return Feldpruefung.isEmptyOrNull(wert);
	}

	/**
	 * @param datum1 Datum yyyyMMdd
	 * @param datum2 Datum yyyyMMdd
	 * @return true, wenn datum1 nach datum2 liegt (nicht gleich)
	 */
	public static boolean isDate1LaterDate2(String datum1, String datum2) {
		return new PruefungDatumVorDatum(alsDate(datum2), alsDate(datum1)).pruefe();
	}

	/**
	 * Liegt datum1 nicht nach dem Monat von datum2 plus monate Monate? Verglichen werden Jahr und Monat.
	 * @param datum1 Datum yyyyMMdd
	 * @param datum2 Datum yyyyMMdd
	 * @param monate Anzahl der Monate, die auf den Monat von datum2 addiert werden
	 * @return true, wenn der Monat von datum1 höchstens der Monat von datum2 plus monate ist
	 */
	public static boolean isDate1NotLaterDate2PlusXMonths(String datum1, String datum2, int monate) {
		YearMonth monat1 = YearMonth.parse(datum1.substring(0, 6), JAHR_MONAT);
		YearMonth monat2 = YearMonth.parse(datum2.substring(0, 6), JAHR_MONAT);
		return !monat1.isAfter(monat2.plusMonths(monate));
	}

	/**
	 * @param ldkz Länderkennzeichen, 3 Stellen, linksbündig mit Leerzeichen aufgefüllt
	 * @return true, wenn es ein ausländisches Länderkennzeichen ist
	 */
	public static boolean hasForeignLDKZ(String ldkz) {
		return LAENDERKENNZEICHEN.contains(Feldpruefung.rtrim(ldkz));
	}

	/**
	 * @param plz PLZ, 10 Stellen
	 * @return true, wenn es eine inländische PLZ ist: fünf Ziffern, danach Leerzeichen
	 */
	public static boolean hasHomePLZ(String plz) {
		return isNumeric(plz.substring(0, 5)) && isANDefaultValue(plz.substring(5));
	}

	/**
	 * @param plz PLZ, 10 Stellen
	 * @return true, wenn die ausländische PLZ nur Buchstaben (ohne Umlaute), Ziffern, Leerzeichen und Bindestriche enthält
	 */
	public static boolean hasPLZCharsItl(String plz) {
		return Feldpruefung.containsValidCharsOnly(Feldpruefung.BUCHSTABE_OHNE_UMLAUTE_ZIFFER, plz, ' ', '-');
	}

	private static Date alsDate(String datum) {
		return Feldpruefung.dateString2Calendar(datum).getTime();
	}

	private static Set<String> leseLaenderkennzeichen() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				CheckMethods.class.getResourceAsStream("laenderkennzeichen.txt"), StandardCharsets.UTF_8))) {
			return reader.lines().collect(Collectors.toSet());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
