/*
 * Turns a set of check descriptions into concrete field checkers for one fixed-length record.
 * getFeldpruefungen walks the descriptions and accepts only field checks. For each one,
 * addFeldpruefung looks up every field that the check's path selects in the record and hands each
 * field to the inherited createFeldPruefungForFeld. Field objects for this variant come from a
 * FixLengthFeldFactory built over the inherited xPathParser.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.DatensatzElement;
import de.weltedex.gb0500.datensatz.Feld;
import de.weltedex.gb0500.kernpruefung.basic.technisch.configuration.PruefungClassesCache;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FixLengthFeldFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.IFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.AbstractFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsmenge;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.FeldPruefer;

import jakarta.xml.bind.JAXBElement;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Implementierung für den Parser der Beschreibung der Pruefungen
 * mit 'classic' Datensatzverarbeitung.
 * 
 *
 */
public final class PruefungParserDatensatz extends PruefungParser<DatensatzElement> {
  /**
   * Constructor
   * 
   * @param pruefungsklassenCache Cache der die Klassen der Pruefungen und Funktionen enthaelt
   */
  public PruefungParserDatensatz(final PruefungClassesCache pruefungsklassenCache) {
    super(pruefungsklassenCache);
  }

  @Override
  protected FeldFactory<DatensatzElement> getFeldFactory() {
    // A new factory is built on every call, and each one shares the parser's xPathParser.
    return new FixLengthFeldFactory(xPathParser);
  }

  public List<FeldPruefer> getFeldpruefungen(
      final Datensatz datensatz,
      final Pruefungsmenge pruefungBlueprint
  ) throws ParserException {
    List<FeldPruefer> feldPruefungenDatensatz = new ArrayList<>();
    // One cache is passed to every checker creation for this record, not one cache per check. It
    // tells the record's elements apart by identity: a Feld of the record equals every Feld of the
    // same name and value.
    FeldCache<DatensatzElement> datensatzContext = new FeldCache<>(new IdentityHashMap<>());
    for (JAXBElement<?> pruefungsanteil : pruefungBlueprint.getAbstractFeldpruefungOrAbstractBausteinpruefungen()) {
      // Only field checks are supported. The first entry of any other kind ends the whole call
      // with a ParserException, and the checkers collected so far are dropped.
      if (pruefungsanteil.getValue() instanceof AbstractFeldpruefung) {
        addFeldpruefung(feldPruefungenDatensatz, datensatz, (IFeldpruefung) pruefungsanteil.getValue(), datensatzContext);
      } else {
        throw new ParserException("Fuer den Pruefungsanteil konnte keine Feldpruefung eingelesen werden: " + pruefungsanteil.getValue());
      }
    }
    return feldPruefungenDatensatz;
  }

  /**
   * Fuegt eine (oder mehrere) Feldpruefungen hinzu.
   *
   * @param feldPruefungenDatensatz Liste, der die Feldpruefungen hinzugefuegt werden
   * @param datensatz the datensatz mit der zu pruefenden Nachricht
   * @param feldpruefung Blueprint fuer die durchzufuehrende(n) Feldpruefung(en)
   * @param datensatzContext Datencontext ('Datenhaltung') innerhalb der Pruefungen auf dem Datensatz
   */
  private void addFeldpruefung(
      final List<FeldPruefer> feldPruefungenDatensatz, 
      final Datensatz datensatz,
      final IFeldpruefung feldpruefung,
      final FeldCache<DatensatzElement> datensatzContext
  ) {
    String pfadFeldPruefung = feldpruefung.getPfad();
    // Each field the path selects in the record is handed on below. If the path matches nothing,
    // no checker is added for this check.
    List<Feld> felder = datensatz.getFelder(pfadFeldPruefung);
    // The running index restarts at 1 for each check. Every createFeldPruefungForFeld call returns
    // the index for the next field, so numbering continues across all fields matched by the same
    // path.
    int index = 1;
    for (Feld feldItem : felder) {
      index = this.createFeldPruefungForFeld(feldPruefungenDatensatz, feldpruefung, datensatzContext, feldItem, pfadFeldPruefung, index);
    }
  }

}
