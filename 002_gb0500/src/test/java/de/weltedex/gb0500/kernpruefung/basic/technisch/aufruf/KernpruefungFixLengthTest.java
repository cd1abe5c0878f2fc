/*
 * A caller's own fixed-length Kernpruefung (TestKernpruefungFixLength) checks TFIX records with
 * their VOSZ: the checks of its definition, its input validators, the VNIF query, and the rules of
 * the datensatz framework the checks rest on (occurrence of Bausteine, missing fields, repeated
 * fields of equal value).
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import static de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.TestKernpruefung.dbfe;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungFixLengthTest {

    private static final String VOSZ = "VOSZTFIX0";

    private static final String KOPF = "TFIX01MustermannJ";

    private static final String[] PASST_NICHT = {dbfe("TFX0001 Der Datensatz passt nicht zur Datensatzbeschreibung TFIX."),
            dbfe("TFX0002 VERNR fehlt oder ist ungleich 01.")};

    private final TestKernpruefungFixLength kernpruefung = new TestKernpruefungFixLength();

    private void pruefeAufFehler(final String datensatz, final String vorlaufsatz, final String... meldungen) {
        final Rueckgabe rueckgabe = kernpruefung.pruefe(datensatz, vorlaufsatz);

        assertEquals(2, rueckgabe.getReturnCode());
        assertArrayEquals(meldungen, rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void gueltigerDatensatzGibtRcOk() {
        assertEquals(0, kernpruefung.pruefe(KOPF + "DBAA05DBINabcDBAA07", VOSZ).getReturnCode());
    }

    @Test
    void verletztePruefungenGebenIhreFehlernummern() {
        pruefeAufFehler(KOPF + "DBAA05DBINabcDBAAx7", "VOSZTFIX1", dbfe("TFX02M MENGE im DBAA ist nicht numerisch."),
                dbfe("TFX0003 Das Verfahrensmerkmal im VOSZ ist nicht TFIX0."));
    }

    @Test
    void datensatzFalscherLaengeGibtDieFehlernummerDerValidierung() {
        pruefeAufFehler(KOPF + "DBAA05DBINabcDBAA07X", VOSZ, PASST_NICHT);
        pruefeAufFehler("TFIX01Muster", VOSZ, PASST_NICHT);
    }

    @Test
    void vnifGibtDieMetadaten() {
        final Rueckgabe rueckgabe = kernpruefung.pruefe("VNIF", null);

        assertEquals(0, rueckgabe.getReturnCode());
        assertArrayEquals(new String[] {"VNIF08152025010201.0020250701TFIX"}, rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void bausteinKommtHoechstensMaxUndMindestensMinMalVor() {
        // DBAA darf zwei- bis dreimal vorkommen, auch wenn jeder DBAA einen DBIN enthaelt
        pruefeAufFehler(KOPF + "DBAA05DBINabc".repeat(4), VOSZ, PASST_NICHT);
        pruefeAufFehler(KOPF + "DBAA05DBINabc", VOSZ, PASST_NICHT);
    }

    @Test
    void fehlendesFeldEinesVorhandenenBausteinsHatKeinenWert() {
        pruefeAufFehler(KOPF + "DBAA05DBAA07", VOSZ, dbfe("TFX0004 Bei KZDBIN J fehlt der Baustein DBIN."));
    }

    @Test
    void gleicheWerteVerschiedenerFelderWerdenEinzelnGeprueft() {
        pruefeAufFehler(KOPF + "DBAAxxDBINabcDBAAxx", VOSZ, dbfe("TFX01M MENGE im DBAA ist nicht numerisch."),
                dbfe("TFX02M MENGE im DBAA ist nicht numerisch."));
    }
}
