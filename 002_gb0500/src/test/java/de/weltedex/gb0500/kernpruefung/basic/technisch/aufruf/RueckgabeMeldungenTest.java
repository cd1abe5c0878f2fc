/*
 * How the DBFE messages of a Rueckgabe are built: 76 characters each, nine at most with the
 * ZuVieleFehler / ZuVieleHinweise marker in the last place, errors before hints, and indexed
 * Fehlernummern counting the repetitions of a field, also of a field that another check read first.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import static de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.TestKernpruefung.antrag;
import static de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.TestKernpruefung.dbfe;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class RueckgabeMeldungenTest {

    /**
     * Together with the DBFE prefix and a four-character number this exceeds 76 characters, so
     * dbfe cuts every expected message; the length assertion shows the real message is cut the
     * same way.
     */
    private static final String TEXT_NUMMER = " Die Nummer der Position ist nicht numerisch; dieser Text ist länger als der Baustein es erlaubt.";

    private final TestKernpruefung kernpruefung = new TestKernpruefung("meldungen_pruefungen.xml");

    @Test
    void zuVieleFehlerEndenMitDerMarkeUndIndiziertenNummern() {
        // Twelve positions with Nr x give twelve errors; only P01N to P08N are listed, indexed by
        // the order of the Nr fields, and the ninth place holds ZVF0001.
        final Rueckgabe rueckgabe = kernpruefung.pruefe(antrag("<Pos><Nr>x</Nr></Pos>".repeat(12)), null);

        assertEquals(2, rueckgabe.getReturnCode());
        final String[] erwartet = new String[9];
        for (int i = 0; i < 8; i++) {
            // %02d gives the index two digits, so the first entry reads P01N.
            erwartet[i] = dbfe(String.format("P%02dN", i + 1) + TEXT_NUMMER);
        }
        erwartet[8] = dbfe("ZVF0001 Zu viele Fehler.");
        assertArrayEquals(erwartet, rueckgabe.getRueckgabeMeldungen());
        assertEquals(76, rueckgabe.getRueckgabeMeldungen()[0].length());
    }

    @Test
    void fehlerStehenVorHinweisenUndZuVieleHinweiseFuellenDenLetztenPlatz() {
        // Errors in Pos 1 and 3, a valid Pos 2, then eight hint positions: both errors come first,
        // P01W to P06W fill places three to eight and ZVH0001 the ninth, with return code 3. The
        // hints count from 01 because the first three Pos carry no Bem, so the index follows the
        // Bem fields, not the Pos.
        final Rueckgabe rueckgabe = kernpruefung.pruefe(
                antrag("<Pos><Nr>x</Nr></Pos><Pos><Nr>1</Nr></Pos><Pos><Nr>y</Nr></Pos>" + "<Pos><Bem>?</Bem></Pos>".repeat(8)), null);

        assertEquals(3, rueckgabe.getReturnCode());
        assertArrayEquals(new String[] {dbfe("P01N" + TEXT_NUMMER), dbfe("P03N" + TEXT_NUMMER),
                dbfe("P01W Bemerkung prüfen."), dbfe("P02W Bemerkung prüfen."), dbfe("P03W Bemerkung prüfen."),
                dbfe("P04W Bemerkung prüfen."), dbfe("P05W Bemerkung prüfen."), dbfe("P06W Bemerkung prüfen."),
                dbfe("ZVH0001 Zu viele Hinweise.")}, rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void nurHinweiseGebenRcHinweis() {
        // Bem ok raises nothing and Bem ? is the second Bem, hence P02W; with hints only, the
        // return code is 1.
        final Rueckgabe rueckgabe = kernpruefung.pruefe(antrag("<Pos><Nr>1</Nr><Bem>ok</Bem></Pos><Pos><Bem>?</Bem></Pos>"), null);

        assertEquals(1, rueckgabe.getReturnCode());
        assertArrayEquals(new String[] {dbfe("P02W Bemerkung prüfen.")}, rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void indizierteFehlernummerZaehltAuchEinVorherReferenziertesFeld() {
        // The valid Nr of Pos 1 still counts, so the two errors carry the indices 02 and 03 rather
        // than 01 and 02.
        final Rueckgabe rueckgabe = kernpruefung.pruefe(antrag("<Pos><Nr>1</Nr><Bem>ok</Bem></Pos>"
                + "<Pos><Nr>x</Nr><Bem>ok</Bem></Pos><Pos><Nr>y</Nr><Bem>ok</Bem></Pos>"), null);

        assertArrayEquals(new String[] {dbfe("P02N" + TEXT_NUMMER), dbfe("P03N" + TEXT_NUMMER)}, rueckgabe.getRueckgabeMeldungen());
    }
}
