/*
 * What a check definition can say and how it is applied to a record: Vorpruefungen with AND, OR
 * and NOT, a negated check, a definition and a value list taken in with xi:include (plain, "./" and
 * a nested "../") and adapted with each kind of Pruefungsanpassung, a fixed date that stays the same
 * from record to record, and a date with whitespace around it.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import static de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.TestKernpruefung.antrag;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PruefungsdefinitionTest {

    /**
     * V1 AND(A, B), V2 OR(A, B), V3 NOT(A), V4 OR(AND(A, B), NOT(A)), V5 a negated check without
     * Vorpruefung, V6 a single check as Vorpruefung (A = N); A and B stand for the value J.
     */
    @ParameterizedTest
    @CsvSource({"J, J, V1 V2 V4 V5", "J, N, V2 V5", "N, N, V3 V4 V5 V6"})
    void vorpruefungenEntscheidenObEinePruefungLaeuft(final String a, final String b, final String hinweise) {
        final Rueckgabe rueckgabe = new TestKernpruefung("vorpruefungen_pruefungen.xml")
                .pruefe(antrag("<A>" + a + "</A><B>" + b + "</B><Wert>x</Wert>"), null);

        assertEquals(1, rueckgabe.getReturnCode());
        assertEquals(Arrays.asList(hinweise.split(" ")),
                Arrays.stream(rueckgabe.getRueckgabeMeldungen()).map(meldung -> meldung.substring(4, 6)).toList());
    }

    @Test
    void eingebundeneDefinitionWirdAngepasst() {
        final Rueckgabe rueckgabe = new TestKernpruefung("anpassungen_pruefungen.xml").pruefe(antrag("<Wert>x</Wert>"), null);

        assertEquals(1, rueckgabe.getReturnCode());
        assertArrayEquals(new String[] {"G0 eingefuegt", "G1", "G2b ueberschrieben", "G4 angehaengt"},
                Arrays.stream(rueckgabe.getRueckgabeMeldungen()).map(meldung -> meldung.substring(4).trim()).toArray());
    }

    @Test
    void festesDatumBleibtVonDatensatzZuDatensatzGleich() {
        final TestKernpruefung kernpruefung = new TestKernpruefung("datum_pruefungen.xml");
        final String antrag = antrag("<Datum>2030-03-15</Datum>");

        // 2030-03-15 liegt nicht vor 2030-01-31 plus ein Monat
        assertEquals(2, kernpruefung.pruefe(antrag, null).getReturnCode());
        assertEquals(2, kernpruefung.pruefe(antrag, null).getReturnCode());
    }

    @Test
    void datumMitLeerraumDrumherumWirdGeprueft() {
        final Rueckgabe rueckgabe = new TestKernpruefung("datum_pruefungen.xml").pruefe(antrag("<Datum>\n 2030-02-15 \n</Datum>"), null);

        assertEquals(0, rueckgabe.getReturnCode());
    }
}
