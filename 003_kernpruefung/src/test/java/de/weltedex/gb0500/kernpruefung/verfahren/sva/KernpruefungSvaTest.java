/*
 * KernpruefungSva as the host runs it: each record goes through Krips to the Kernpruefung of its
 * kind and Verfahrensmerkmal, VNIF is answered with the Metadaten, and what no Kernpruefung serves
 * is aborted. The DSKK and BW02 records are the test data of 006_dskk and 005_bw02.
 */
package de.weltedex.gb0500.kernpruefung.verfahren.sva;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungSvaTest {

    private static final String DSKK_KLASSE = "de.weltedex.gb0500.kernpruefung.struktur.dskk.KernpruefungDskk";
    private static final String BW02_KLASSE = "de.weltedex.gb0500.kernpruefung.struktur.bw02.KernpruefungBw02";

    private static final String DSKK_KORREKT = lies("../006_dskk/src/test/resources/dskk/dskk_korrekt.txt");
    private static final String DSKK_FEHLERHAFT = lies("../006_dskk/src/test/resources/dskk/dskk_fehlerhaft.txt");
    private static final String DSKK_VOSZ = lies("../006_dskk/src/test/resources/dskk/vosz.txt");
    private static final String BW02_FEHLERHAFT = lies("../005_bw02/src/test/resources/bw02/bw02_fehlerhaft.txt");
    private static final String BW02_VOSZ = lies("../005_bw02/src/test/resources/bw02/vosz.txt");

    /** Eine Instanz fuer alle Aufrufe, wie beim Aufrufer. */
    private final Kernpruefung kernpruefungSva = erzeuge("de.weltedex.gb0500.kernpruefung.verfahren.sva.KernpruefungSva");

    @Test
    void dskkUndBw02ErhaltenDieAntwortIhrerKernpruefung() {
        for (final String[] aufruf : new String[][] {
                { DSKK_KORREKT, DSKK_VOSZ, DSKK_KLASSE },
                { DSKK_FEHLERHAFT, DSKK_VOSZ, DSKK_KLASSE },
                { BW02_FEHLERHAFT, BW02_VOSZ, BW02_KLASSE } }) {
            final Rueckgabe erwartet = erzeuge(aufruf[2]).pruefe(aufruf[0], aufruf[1]);
            final Rueckgabe rueckgabe = this.kernpruefungSva.pruefe(aufruf[0], aufruf[1]);

            assertTrue(erwartet.getReturnCode() < 4);
            assertEquals(erwartet.getReturnCode(), rueckgabe.getReturnCode());
            assertArrayEquals(erwartet.getRueckgabeMeldungen(), rueckgabe.getRueckgabeMeldungen());
        }
    }

    @Test
    void vnifWirdMitDenMetadatenBeantwortet() {
        final String vnif = lies("src/test/resources/krips/vnif.txt");

        final Rueckgabe rueckgabe = this.kernpruefungSva.pruefe(vnif, lies("src/test/resources/krips/vosz_vernr.txt"));

        assertEquals(0, rueckgabe.getReturnCode());
        assertEquals(1, rueckgabe.getRueckgabeMeldungen().length);
        // Ausserhalb eines Jars gibt es keine Version im Manifest, die Metadaten koennen leer sein.
        assertTrue(rueckgabe.getRueckgabeMeldungen()[0].startsWith(vnif));
    }

    @Test
    void wasKeineKernpruefungBedientBrichtAb() {
        for (final String[] aufruf : new String[][] {
                // kein Typ mit dieser Kennung
                { "XXXX" + DSKK_KORREKT.substring(4), DSKK_VOSZ },
                // DSKK gibt es nicht mit dem Verfahrensmerkmal BWNAC
                { DSKK_KORREKT, BW02_VOSZ },
                // DSKO mit KVDEU: die Klasse des Typs gibt es nicht
                { "DSKO" + DSKK_KORREKT.substring(4), DSKK_VOSZ },
                // VOSZ ohne Verfahrensmerkmal
                { DSKK_KORREKT, DSKK_VOSZ.substring(0, 8) },
                { DSKK_KORREKT, null } }) {
            final Rueckgabe rueckgabe = this.kernpruefungSva.pruefe(aufruf[0], aufruf[1]);

            assertEquals(4, rueckgabe.getReturnCode());
            assertEquals(0, rueckgabe.getRueckgabeMeldungen().length);
        }
    }

    private static Kernpruefung erzeuge(final String klasse) {
        try {
            return (Kernpruefung) Class.forName(klasse).getDeclaredConstructor().newInstance();
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Liest eine Datei relativ zum Modul; ein abschliessender Zeilenumbruch wird entfernt. */
    private static String lies(final String datei) {
        try {
            return Files.readString(Path.of(datei), StandardCharsets.UTF_8).replaceFirst("\r?\n$", "");
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
