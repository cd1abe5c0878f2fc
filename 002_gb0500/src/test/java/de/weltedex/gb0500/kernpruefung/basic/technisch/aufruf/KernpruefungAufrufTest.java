/*
 * A caller's own Kernpruefung: an input validator built through KernpruefungFacade stops the check
 * before the check definition runs, a record that cannot be parsed fails the schema validation,
 * and the log reaches the stream handed to the constructor, which stays open and keeps getting
 * the log while further Kernpruefungen are built.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import static de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.TestKernpruefung.antrag;
import static de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.TestKernpruefung.dbfe;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

/**
 * Each test builds its own TestKernpruefung on meldungen_pruefungen.xml; its constructor adds the
 * schema validator before any validator passed in.
 */
class KernpruefungAufrufTest {

    @Test
    void validatorHaeltDiePruefungAn() {
        // The validator requires /Antrag/Art and reports VAL0001; the empty prefix is bound to the
        // test namespace so the unprefixed path matches the Antrag elements.
        final TestKernpruefung kernpruefung = new TestKernpruefung("meldungen_pruefungen.xml", null, new KernpruefungFacade()
                .createXmlValueOccurenceValidator("/Antrag/Art", "VAL0001", true, Map.of("", TestKernpruefung.NAMESPACE)));

        // Art is missing, so the validator fails; Nr x would give a P01N error from the
        // definition, and its absence from the single message shows the definition did not run.
        final Rueckgabe rueckgabe = kernpruefung.pruefe(antrag("<Pos><Nr>x</Nr></Pos>"), null);

        assertEquals(2, rueckgabe.getReturnCode());
        assertArrayEquals(new String[] {dbfe("VAL0001 Art fehlt")}, rueckgabe.getRueckgabeMeldungen());
    }

    @Test
    void nichtLesbarerDatensatzGibtRcXmlSchema() {
        // An unclosed tag that cannot be parsed; the result is return code 5, not an exception.
        final Rueckgabe rueckgabe = new TestKernpruefung("meldungen_pruefungen.xml").pruefe("<Antrag", null);

        assertEquals(5, rueckgabe.getReturnCode());
    }

    @Test
    void protokollErreichtDenUebergebenenStream() {
        final ByteArrayOutputStream protokoll = new ByteArrayOutputStream();
        // The log target is a plain OutputStream passed to the constructor; its bytes are read
        // back as UTF-8.
        final TestKernpruefung kernpruefung = new TestKernpruefung("meldungen_pruefungen.xml", protokoll);

        kernpruefung.pruefe(antrag("<Pos><Nr>1</Nr></Pos>"), null);

        assertTrue(protokoll.toString(StandardCharsets.UTF_8).contains("Pruefung des Datensatz abgeschlossen"));
    }

    @Test
    void protokollBleibtBeimStreamWennWeitereKernpruefungenEntstehen() {
        final ByteArrayOutputStream protokoll = new ByteArrayOutputStream();
        // checkError flushes this PrintStream and returns true once any write to it has failed.
        final PrintStream stream = new PrintStream(protokoll, true, StandardCharsets.UTF_8);
        final TestKernpruefung kernpruefung = new TestKernpruefung("meldungen_pruefungen.xml", stream);
        // Two further Kernpruefungen, one with another stream and one without, are built before
        // the first one checks; its log must still reach protokoll.
        new TestKernpruefung("meldungen_pruefungen.xml", new ByteArrayOutputStream());
        new TestKernpruefung("meldungen_pruefungen.xml");

        kernpruefung.pruefe(antrag("<Pos><Nr>1</Nr></Pos>"), null);

        assertTrue(protokoll.toString(StandardCharsets.UTF_8).contains("Pruefung des Datensatz abgeschlossen"));
        // A write after the stream had been closed would set the error flag, so false shows that
        // building the other instances left it usable.
        assertFalse(stream.checkError());
    }
}
