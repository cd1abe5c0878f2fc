/*
 * Parses the fixed-length test record against test_beschreibung.xml, then queries fields and
 * Bausteine by path (with index, wildcard and substring expressions), rebuilds records with
 * DatensatzBuilder and expects DatensatzParserException for input the description cannot take. As
 * the assertions show, DATENSATZ splits into the type TEST, the name Mustermann, two DBAA
 * Bausteine with A1 = 01 and 02, and a DBAL on its X alternative holding abc.
 */
package de.weltedex.gb0500.datensatz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import de.weltedex.gb0500.datensatz.beschreibung.Datensatzbeschreibung;
import de.weltedex.gb0500.datensatz.parser.DatensatzParser;
import de.weltedex.gb0500.datensatz.parser.DatensatzParserException;

/**
 * Einen Datensatz fester Laenge zerlegen, abfragen und neu aufbauen.
 */
class DatensatzParserTest {

    /**
     * Shared input of several tests; the deletion test asserts at its end that it still prints
     * unchanged.
     */
    private static final String DATENSATZ = "TESTMustermannDBAA01DBAA02DBALXabc";

    /**
     * Built from the classpath description; JUnit creates a fresh test instance per method by
     * default, so each test gets its own parser.
     */
    private final DatensatzParser parser = DatensatzParser.of(Datensatzbeschreibung.fromClasspath("/datensatz/test_beschreibung.xml"));

    /**
     * Turns found fields into their values so a query can be compared with a plain list; no match
     * gives an empty list.
     */
    private static List<String> werte(final List<Feld> felder) {
        return felder.stream().map(Feld::getWert).collect(Collectors.toList());
    }

    @Test
    void zerlegtDatensatzUndFindetFelderUeberPfade() {
        final Datensatz datensatz = parser.parse(DATENSATZ);

        assertEquals("TEST", datensatz.getDatensatzTyp());
        assertEquals(List.of("Mustermann"), werte(datensatz.getFelder("/TEST/NAME")));
        // Without an index the path returns the A1 of every DBAA in record order; the index [2] in
        // the next query picks only the second, counted from 1.
        assertEquals(List.of("01", "02"), werte(datensatz.getFelder("/TEST/DBAA/A1")));
        assertEquals(List.of("02"), werte(datensatz.getFelder("/TEST/DBAA[2]/A1")));
        assertEquals(List.of("abc"), werte(datensatz.getFelder("/TEST/DBAL/X1")));
        // DBAL was read as its X alternative, so asking for Y1 of the other alternative yields no
        // fields rather than an error.
        assertEquals(List.of(), werte(datensatz.getFelder("/TEST/DBAL/Y1")));
        assertEquals(2, datensatz.getBausteine("/TEST/DBAA").size());
        // The substring expression runs on the single field it is asked on: start 1, length 4 of
        // Mustermann gives Must.
        assertEquals(List.of("Must"), werte(datensatz.getFelder("/TEST/NAME").get(0).getFelder("substring( ., 1, 4)")));
    }

    @Test
    void platzhalterUeberFeldernUndBausteinen() {
        final Datensatz datensatz = parser.parse(DATENSATZ);

        // The wildcard one level under TEST matches the two fields TEST and Mustermann, while
        // getBausteine counts the three Bausteine, two DBAA and one DBAL.
        assertEquals(List.of("TEST", "Mustermann"), werte(datensatz.getFelder("/TEST/*")));
        assertEquals(List.of("01", "02"), werte(datensatz.getFelder("/TEST/*/A1")));
        assertEquals(3, datensatz.getBausteine("/TEST/*").size());
        // DBAA sits directly under TEST, so a path that puts it one level deeper finds nothing.
        assertEquals(List.of(), datensatz.getBausteine("/TEST/*/DBAA"));
    }

    @Test
    void waehltDieAlternativeNachDemUnterscheidungsfeld() {
        // The letter after DBAL selects the alternative: with Y, the field Y1 takes abcde, and no
        // DBAA is found because none is in the input.
        final Datensatz datensatz = parser.parse("TESTMustermannDBALYabcde");

        assertEquals(List.of("abcde"), werte(datensatz.getFelder("/TEST/DBAL/Y1")));
        assertEquals(List.of(), datensatz.getBausteine("/TEST/DBAA"));
    }

    @Test
    void baustDenDatensatzUnveraendertWiederAuf() {
        final Datensatz datensatz = parser.parse(DATENSATZ);

        // An unchanged builder reproduces the input exactly; the change to DBAA[1]/A1 replaces
        // only its two characters 01 with 07.
        assertEquals(DATENSATZ, new DatensatzBuilder(datensatz).build().toString());
        assertEquals("TESTMustermannDBAA07DBAA02DBALXabc",
                new DatensatzBuilder(datensatz).changeFeld("/TEST/DBAA[1]/A1", "07").build().toString());
    }

    @Test
    void changeFeldAendertDenGewaehltenVonZweiGleichenBausteinen() {
        // Both DBAA carry 01, so the change has to follow the index and not the equal value: only
        // the second becomes 07.
        final Datensatz datensatz = parser.parse("TESTMustermannDBAA01DBAA01DBALXabc");

        assertEquals("TESTMustermannDBAA01DBAA07DBALXabc",
                new DatensatzBuilder(datensatz).changeFeld("/TEST/DBAA[2]/A1", "07").build().toString());
    }

    @Test
    void neuerZehnterBausteinFolgtDemNeunten() {
        // Nine identical DBAA with A1 = 01; writing to index 10 creates a tenth DBAA, which lands
        // after the ninth and before DBAL.
        final String neunGleiche = "TESTMustermann" + "DBAA01".repeat(9);

        assertEquals(neunGleiche + "DBAA10DBALXabc", new DatensatzBuilder(parser.parse(neunGleiche + "DBALXabc"))
                .changeFeld("/TEST/DBAA[10]/A1", "10").build().toString());
    }

    @Test
    void loeschenImBausteinAendertNichtDenGeteiltenBaustein() {
        // The new builder gets only the type and the DBAL taken from the parsed record; after
        // deleting X1 it prints DBALX, while the parsed record still prints abc, so the Baustein
        // was not changed in place.
        final Datensatz datensatz = parser.parse(DATENSATZ);
        final DatensatzBuilder builder = new DatensatzBuilder().datensatztyp("TEST");
        builder.addDatensatzElement(datensatz.getBausteine("/TEST/DBAL").get(0));

        builder.deleteElement("/TEST/DBAL/X1");

        assertEquals("DBALX", builder.build().toString());
        assertEquals(DATENSATZ, datensatz.toString());
    }

    @Test
    void datensatzDerNichtPasstWirftDatensatzParserException() {
        // Three inputs the description rejects: the unknown Baustein DBZZ, characters left after
        // the last Baustein, and a record ending inside the name.
        assertThrows(DatensatzParserException.class, () -> parser.parse("TESTMustermannDBZZXabc"));
        assertThrows(DatensatzParserException.class, () -> parser.parse("TESTMustermannDBALXabcUEBERLANG"));
        assertThrows(DatensatzParserException.class, () -> parser.parse("TESTMuster"));
    }
}
