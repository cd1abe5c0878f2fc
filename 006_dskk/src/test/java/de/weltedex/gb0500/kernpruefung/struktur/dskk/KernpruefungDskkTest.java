/*
 * Runs whole DSKK records with a fixed VOSZ through KernpruefungDskk and compares the return code
 * and the 7-character message codes. Variants of the correct record are built by overwriting
 * characters in place or by inserting a Baustein. This lets each test target the length walk over
 * the Datenbausteine, the Storno rule for RESERVE or a single field.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kernpruefung.Rueckgabe;

/**
 * Einen DSKK-Datensatz mit seinem VOSZ prüfen; dazu der Gang über die Datenbausteine.
 */
class KernpruefungDskkTest {

    /**
     * The records are read once and shared by all tests.
     */
    private static final String KORREKT = lies("/dskk/dskk_korrekt.txt");
    private static final String VOSZ = lies("/dskk/vosz.txt");

    /** Stelle (0-basiert) des Kennzeichens MMMM; MMMB, MMAM, MMMG, MMNA und MMKU folgen. */
    private static final int MMMM = 176;
    /**
     * MMKU is the last flag, for DBKB.
     */
    private static final int MMKU = 181;
    /** Ende des Grunddatensatzes, Beginn des DBBG im korrekten Satz */
    private static final int GRUNDSATZ_ENDE = 286;
    /**
     * DBMM_OFFEN is 22 characters, the length of a DBMM.
     */
    private static final String DBMM_OFFEN = "DBMMN 2024010100000000";
    /**
     * DBKB is 20 characters, the length of a DBKB.
     */
    private static final String DBKB = "DBKB1               ";

    private static String lies(final String pfad) {
        try (InputStream in = KernpruefungDskkTest.class.getResourceAsStream(pfad)) {
            // Strips a single trailing line break, because any extra character would already make
            // the total length wrong (DSKK910).
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceFirst("\r?\n$", "");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Overwrites wert.length() characters, so the record length stays the same.
     */
    private static String ersetze(final String satz, final int stelle, final String wert) {
        return satz.substring(0, stelle) + wert + satz.substring(stelle + wert.length());
    }

    /**
     * Inserts the value, so the record grows by wert.length().
     */
    private static String einfuegen(final String satz, final int stelle, final String wert) {
        return satz.substring(0, stelle) + wert + satz.substring(stelle);
    }

    /** Prüft den Satz mit dem VOSZ und liefert die Fehlercodes (z.B. DSKK910) der Meldungen. */
    private static List<String> codes(final String satz) {
        final Rueckgabe rueckgabe = new KernpruefungDskk().pruefe(satz, VOSZ);
        // Characters 4 to 10 of each message hold the code after the DBFE prefix, for example
        // "DSKK042".
        final List<String> codes = Arrays.stream(rueckgabe.getRueckgabeMeldungen())
                .map(meldung -> meldung.substring(4, 11)).collect(Collectors.toList());
        // Each check also asserts the return code: 0 when there are no messages, 2 otherwise.
        assertEquals(codes.isEmpty() ? 0 : 2, rueckgabe.getReturnCode());
        return codes;
    }

    @Test
    void korrekterSatzGibtReturncode0() {
        final Rueckgabe rueckgabe = new KernpruefungDskk().pruefe(KORREKT, VOSZ);

        assertEquals(0, rueckgabe.getReturnCode());
        assertArrayEquals(new String[0], rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void fehlerhafterSatzGibtReturncode2UndDieMeldungen() {
        final Rueckgabe rueckgabe = new KernpruefungDskk().pruefe(lies("/dskk/dskk_fehlerhaft.txt"), VOSZ);

        assertEquals(2, rueckgabe.getReturnCode());
        // The expected order is the base-field messages first, then the DBBG and DBNA messages, as
        // DSKK.pruefe emits them.
        assertArrayEquals(new String[] {
            "DBFEDSKK042 VERNR ungleich 03                                               ",
            "DBFEDSKK072 Ist FEKZ 0, muss FEAN auch 0 sein                               ",
            "DBFEDSKK102 MG ungleich 10, 30 oder 40                                      ",
            "DBFEDSKK240 DATENSATZ-ID enthält unzulässige Zeichen                        ",
            "DBFEDBBG191 Bei GD = 03 im DSKK ist nur J, N oder V im KENNZRVE zulässig    ",
            "DBFEDBNA035 VONA enthält fiktiven Vornamen                                  " },
                rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void falscherVoszOderSatzartBrichtAb() {
        // The cases are a missing VOSZ, a VOSZ shifted by one character, a wrong VOSZ record type
        // and a record type other than DSKK; each gives 4 and no messages.
        for (final String[] aufruf : new String[][] {
                { KORREKT, null },
                { KORREKT, VOSZ.substring(1) },
                { KORREKT, "XXXX" + VOSZ.substring(4) },
                { "BW02" + KORREKT.substring(4), VOSZ } }) {
            final Rueckgabe rueckgabe = new KernpruefungDskk().pruefe(aufruf[0], aufruf[1]);
            assertEquals(4, rueckgabe.getReturnCode());
            assertEquals(0, rueckgabe.getRueckgabeMeldungen().length);
        }
    }

    @Test
    void bausteineFolgenIhrenKennzeichen() {
        // Kennzeichen J ohne Baustein
        assertEquals(List.of("DSKK934"), codes(ersetze(KORREKT, MMKU, "J")));
        // Baustein ohne Kennzeichen, Baustein doppelt, Zeichen zu viel
        assertEquals(List.of("DSKK910"), codes(KORREKT + DBKB));
        // DBBG runs from 286 to 381, so the tail from 381 on repeats the Bausteine after it.
        assertEquals(List.of("DSKK910"), codes(KORREKT + KORREKT.substring(381)));
        // A single extra blank leaves the walk short of the end and gives DSKK910.
        assertEquals(List.of("DSKK910"), codes(KORREKT + " "));
        // Baustein mit Kennzeichen an seiner Stelle; ein offenes ZREN (Nullen) ist kein Fehler
        assertEquals(List.of(), codes(ersetze(KORREKT, MMKU, "J") + DBKB));
        // Inserting at 286 puts DBMM before DBBG, where the flag order expects it.
        assertEquals(List.of(), codes(einfuegen(ersetze(KORREKT, MMMM, "J"), GRUNDSATZ_ENDE, DBMM_OFFEN)));
        // Baustein an falscher Stelle: DBMM muss vor DBBG stehen
        assertEquals(List.of("DSKK920", "DSKK910"), codes(ersetze(KORREKT, MMMM, "J") + DBMM_OFFEN));
        // Satz kürzer als der Grunddatensatz
        assertEquals(List.of("DSKK910"), codes(KORREKT.substring(0, 100)));
    }

    @Test
    void reserveNurBeiStornoBelegt() {
        // RESERVE starts at 254.
        final String reserveBelegt = ersetze(KORREKT, 254, "X");

        assertEquals(List.of("DSKK260"), codes(reserveBelegt));
        // KENNZST im DBBG = J: Storno
        assertEquals(List.of(), codes(ersetze(reserveBelegt, GRUNDSATZ_ENDE + 4, "J")));
    }

    @Test
    void nameNurAusTabulatorEndetUnzulaessig() {
        // The first occurrence of the Kennung is taken as the start of DBNA.
        final int dbna = KORREKT.indexOf("DBNA");

        // Thirty characters after the DBNA Kennung become a tab followed by blanks.
        assertEquals(List.of("DBNA014", "DBNA020", "DBNA022"), codes(ersetze(KORREKT, dbna + 4, "\t" + " ".repeat(29))));
        assertEquals(List.of("DBNA084", "DBNA086", "DBNA089"), codes(ersetze(KORREKT, dbna + 104, "\t")));
    }

    @Test
    void nummernfelder() {
        // Gesonderte Absendernummer nur als BBNRAB/BBNREP, nicht als BBNRAG
        assertEquals(List.of(), codes(ersetze(KORREKT, 9, "A1234567")));
        // Offset 9 is BBNRAB and offset 144 is BBNRAG. Only BBNRAB and BBNREP are checked with the
        // letter form allowed.
        assertEquals(List.of("DSKK130"), codes(ersetze(KORREKT, 144, "A1234567")));
        // Prüfziffer falsch
        assertEquals(List.of("DSKK020"), codes(ersetze(KORREKT, 9, "12345672")));
        // The VSNR starts at 63, and only its last digit differs here.
        assertEquals(List.of("DSKK088"), codes(ersetze(KORREKT, 63, "65170839J004")));
        // GD 06: VSNR nur Leerzeichen
        final String gd06 = ersetze(KORREKT, 174, "06");
        // Offset 174 is GD. With 06, a VSNR that is not blank gives DSKK092 alone.
        assertEquals(List.of("DSKK092"), codes(gd06));
        assertEquals(List.of(), codes(ersetze(gd06, 63, "            ")));
    }
}
