/*
 * Pins down the CheckMethods rules with accepted and rejected inputs that differ in as few
 * positions as possible. A failing assertion therefore points at the one rule it breaks.
 */
package de.weltedex.gb0500.kernpruefung.struktur.bw02.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Die Regeln von CheckMethods, die nicht nur an die vorhandenen Pruefungen weitergeben.
 */
class CheckMethodsTest {

	@Test
	void absendernummer() {
		// The values are 15 wide with trailing blanks. Changing only the eighth digit, or a digit
		// in the padding, makes the number fail.
		assertTrue(CheckMethods.absendernummerValide("12345671       ", false));
		assertFalse(CheckMethods.absendernummerValide("12345672       ", false));
		assertFalse(CheckMethods.absendernummerValide("12345671  1    ", false));
		assertFalse(CheckMethods.absendernummerValide("               ", true));
		// gesonderte Absendernummer: Buchstabe A und sieben Ziffern, nur wo erlaubt
		assertTrue(CheckMethods.absendernummerValide("A1234562       ", true));
		// The letter form is also judged by its last digit, and it fails when the second argument
		// is false.
		assertFalse(CheckMethods.absendernummerValide("A1234563       ", true));
		assertFalse(CheckMethods.absendernummerValide("A1234562       ", false));
	}

	@Test
	void grundstellungNumerischUndAlphanumerisch() {
		// The numeric default is all zeros and the alphanumeric default is all blanks; each
		// rejects the other's form.
		assertTrue(CheckMethods.isNDefaultValue("00000000000"));
		assertFalse(CheckMethods.isNDefaultValue("           "));
		assertTrue(CheckMethods.isANDefaultValue("   "));
		assertFalse(CheckMethods.isANDefaultValue("0"));
	}

	@Test
	void datumsvergleiche() {
		assertTrue(CheckMethods.isDate1LaterDate2("20250102", "20250101"));
		assertFalse(CheckMethods.isDate1LaterDate2("20250101", "20250101"));
		assertFalse(CheckMethods.isDate1LaterDate2("20241231", "20250101"));
		// Erstellungsmonat +1: verglichen werden Jahr und Monat
		assertTrue(CheckMethods.isDate1NotLaterDate2PlusXMonths("20250228", "20250115", 1));
		// Only year and month count. January plus one month is February, so 1 March fails;
		// December 2025 plus one is January 2026.
		assertFalse(CheckMethods.isDate1NotLaterDate2PlusXMonths("20250301", "20250131", 1));
		assertTrue(CheckMethods.isDate1NotLaterDate2PlusXMonths("20260131", "20251215", 1));
	}

	@Test
	void laenderkennzeichen() {
		assertTrue(CheckMethods.hasForeignLDKZ("A  "));
		assertTrue(CheckMethods.hasForeignLDKZ("GBZ"));
		assertFalse(CheckMethods.hasForeignLDKZ("D  "));
		// The code must be left-aligned.
		assertFalse(CheckMethods.hasForeignLDKZ(" A "));
		assertFalse(CheckMethods.hasForeignLDKZ("XX "));
	}

	@Test
	void postleitzahl() {
		assertTrue(CheckMethods.hasHomePLZ("10115     "));
		assertFalse(CheckMethods.hasHomePLZ("1011      "));
		// A home postcode is exactly five digits followed by blanks.
		assertFalse(CheckMethods.hasHomePLZ("10115 1   "));
		assertTrue(CheckMethods.hasPLZCharsItl("SW1A 1AA  "));
		assertTrue(CheckMethods.hasPLZCharsItl("00-950    "));
		// A slash or an umlaut makes a foreign postcode fail.
		assertFalse(CheckMethods.hasPLZCharsItl("75008/    "));
		assertFalse(CheckMethods.hasPLZCharsItl("ÄB12      "));
	}
}
