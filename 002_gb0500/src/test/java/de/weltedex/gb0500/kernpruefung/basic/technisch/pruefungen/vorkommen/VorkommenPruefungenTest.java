/*
 * Exercises the occurrence checks with a letter list (a to z plus A, B, C) and a digit list: start
 * and content, a required predecessor, doubled special characters, three equal leading characters
 * and a minimum count.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Regeln der Vorkommensprüfungen, wie die Namens- und Adressprüfungen sie nutzen.
 */
class VorkommenPruefungenTest {

    /**
     * split("") yields one-character strings, the form the checks look up with contains for each
     * character of the value.
     */
    private static final List<String> BUCHSTABEN = Arrays.asList("abcdefghijklmnopqrstuvwxyzABC".split(""));
    private static final List<String> ZIFFERN = Arrays.asList("0123456789".split(""));

    @Test
    void beginntMitUndBestehtAus() {
        assertTrue(new PruefungBeginntMit("Abc", BUCHSTABEN).pruefe());
        assertFalse(new PruefungBeginntMit("1bc", BUCHSTABEN).pruefe());
        // The empty string fails both the start and the content check.
        assertFalse(new PruefungBeginntMit("", BUCHSTABEN).pruefe());

        assertTrue(new PruefungBestehtAus("123", ZIFFERN).pruefe());
        assertFalse(new PruefungBestehtAus("12 3", ZIFFERN).pruefe());
        assertFalse(new PruefungBestehtAus("", ZIFFERN).pruefe());
    }

    @Test
    void erwarteterWertVorZeichen() {
        final List<String> punkt = List.of(".");
        // Both dots follow a letter (r and d); a value without any dot passes.
        assertTrue(new PruefungErwarteterWertVorZeichen("Dr. med.", punkt, BUCHSTABEN).pruefe());
        assertTrue(new PruefungErwarteterWertVorZeichen("ohne", punkt, BUCHSTABEN).pruefe());
        // Here the dot follows a blank; in .X it stands first and has no predecessor.
        assertFalse(new PruefungErwarteterWertVorZeichen("Dr .", punkt, BUCHSTABEN).pruefe());
        assertFalse(new PruefungErwarteterWertVorZeichen(".X", punkt, BUCHSTABEN).pruefe());
    }

    @Test
    void nichtMehrfachAufeinanderfolgend() {
        final List<String> sonderzeichen = List.of("-", "/", " ");
        // Different listed characters side by side pass, and so do doubled letters, which are not
        // in the list.
        assertTrue(new PruefungNichtMehrfachAufeinanderfolgend("A-/B C", sonderzeichen).pruefe());
        assertTrue(new PruefungNichtMehrfachAufeinanderfolgend("Aabb", sonderzeichen).pruefe());
        assertFalse(new PruefungNichtMehrfachAufeinanderfolgend("A--B", sonderzeichen).pruefe());
        assertFalse(new PruefungNichtMehrfachAufeinanderfolgend("A  B", sonderzeichen).pruefe());
    }

    @Test
    void dreiGleicheZeichenAmAnfang() {
        assertFalse(new PruefungBeginntNichtMitDreiGleichenZeichen("aaab", BUCHSTABEN).pruefe());
        assertTrue(new PruefungBeginntNichtMitDreiGleichenZeichen("aaba", BUCHSTABEN).pruefe());
        assertTrue(new PruefungBeginntNichtMitDreiGleichenZeichen("aa", BUCHSTABEN).pruefe());
        // 111 starts with three equal characters, but 1 is not in the letter list, so it passes;
        // aa is too short to fail.
        assertTrue(new PruefungBeginntNichtMitDreiGleichenZeichen("111", BUCHSTABEN).pruefe());
    }

    @Test
    void anzahlVorkommenMehrAls() {
        // a1b has two letters, more than 1, and passes; a12 has only one and fails.
        assertTrue(new PruefungAnzahlVorkommenZeichenMehr("a1b", BUCHSTABEN, 1).pruefe());
        assertFalse(new PruefungAnzahlVorkommenZeichenMehr("a12", BUCHSTABEN, 1).pruefe());
    }
}
