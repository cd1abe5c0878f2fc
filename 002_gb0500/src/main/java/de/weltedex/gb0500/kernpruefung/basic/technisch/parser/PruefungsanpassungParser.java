/*
 * Applies the adjustments attached to each field check to that check's own list of check units,
 * changing the definition in place. executePruefungsanpassungen walks every entry of the set,
 * fails on anything that is not a field check, and for each field check that has adjustments runs
 * four list edits on its Pruefungsdefinition: insert-before, overwrite, append and deactivate. The
 * edits locate units through List.indexOf and List.remove, so they match by equals on the
 * referenced unit object. They are not idempotent: running the method twice on the same set
 * inserts and appends the units again.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.AbstractFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsanpassungen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsdefinition;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungseinheit;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.PruefungseinheitAnhaengen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.PruefungseinheitDeaktivieren;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.PruefungseinheitEinfuegenVor;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.PruefungseinheitUeberschreiben;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsmenge;

import jakarta.xml.bind.JAXBElement;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parser für Pruefungsanpassungen
 *
 */
public class PruefungsanpassungParser {

  private final static Logger LOGGER = Logger.getLogger(PruefungsanpassungParser.class.getName());

  /**
   * Verarbeitet die Pruefungsbeschreibung komplett und wendet bei jeder Feldpruefung enthaltene
   * Pruefungsanpassungen an.
   *
   * @param pruefungsmenge Kompletter Beschreibungsbaukasten für alle Pruefungen
   */
  public void executePruefungsanpassungen(final Pruefungsmenge pruefungsmenge) {
    // Entries are processed in list order, and each field check only edits its own definition.
    for (JAXBElement<?> feldpruefung : pruefungsmenge.getAbstractFeldpruefungOrAbstractBausteinpruefungen()) {
      // Hinweis: Solange nur Feldpruefungen verarbeitet werden wird die Verarbeitung unterbrochen wenn nicht nur Feldpruefungen beschrieben sind
      if (!(feldpruefung.getValue() instanceof AbstractFeldpruefung)) {
        // The loop stops here. Field checks earlier in the set have already been adjusted, so the
        // set is left partly changed.
        throw new IllegalStateException("Bei der Durchfuehrung von Pruefungsanpassungen wurde ein Pruefungsanteil identifiziert der keiner Feldpruefung entspricht.");
      }
      AbstractFeldpruefung pruefungsanteil = (AbstractFeldpruefung) feldpruefung.getValue();

      final Pruefungsanpassungen pruefungsanpassungen = pruefungsanteil.getPruefungsanpassungen();
      // Field checks without adjustments are left untouched.
      if (pruefungsanpassungen != null) {
        final Pruefungsdefinition pruefungsdefinition = pruefungsanteil.getPruefungsdefinition();
        // Reihenfolge der Bearbeitung ist speziell und muss so beibehalten werden
        this.addBeforePruefungen(pruefungsdefinition, pruefungsanpassungen.getEinfuegenVor());
        this.overridePruefungen(pruefungsdefinition, pruefungsanpassungen.getUeberschreiben());
        this.appendPruefungen(pruefungsdefinition, pruefungsanpassungen.getAnhaengen());
        this.deletePruefungen(pruefungsdefinition, pruefungsanpassungen.getDeaktivieren());
      }
    }
  }

  /**
   * Fuegt die Pruefungseinheiten vor einem referenzierten Element in die Pruefungsdefinition ein
   *
   * @param pruefungsdefinition die Pruefungsdefinition
   * @param addBefores Es werden Pruefungseinheiten vor der beschriebene Pruefungseinheit eingefuegt.
   */
  private void addBeforePruefungen(final Pruefungsdefinition pruefungsdefinition, final List<PruefungseinheitEinfuegenVor> addBefores) {
    for (PruefungseinheitEinfuegenVor addBefore : addBefores) {
      // Pruefungseinheiten die zu einer Referenz oben drueber eingeschoben werden.
      // In umgekehrter Reihenfolge werden alle Pruefungseinheiten an die Referenz geschoben
      if (LOGGER.isLoggable(Level.FINE)) {
        // The guard avoids building the message with String.format unless FINE logging is enabled.
        LOGGER.log(Level.FINE,
            String.format("Setzte '%d' Pruefungseinheit(en) vor Pruefungseinheit '%s' ein",
                addBefore.getPruefungseinheit().size(),
                addBefore.getPruefungseinheitRef().getId()
            )
        );
      }
      // The position is looked up once per insert-before entry. If the reference is not in the
      // list, indexOf yields -1 and the add below throws IndexOutOfBoundsException.
      final int indexOfOriginal = pruefungsdefinition.getPruefungseinheit().indexOf(addBefore.getPruefungseinheitRef());
      // Adding each unit at the same index, from the last unit to the first, keeps the given
      // order. For example, units [A, B] before R in [X, Y, R] put B at index 2, then A at index
      // 2, giving [X, Y, A, B, R].
      for (int i = addBefore.getPruefungseinheit().size()-1; i >= 0; i--) {
        final Pruefungseinheit einfuegen = addBefore.getPruefungseinheit().get(i);
        pruefungsdefinition.getPruefungseinheit().add(indexOfOriginal, einfuegen);
      }
    }
  }

  /**
   * Ersetzt vorhandene Pruefungseinheiten in der Pruefungsdefinition.
   *
   * @param pruefungsdefinition die Pruefungsdefinition
   * @param overrides Liste der zu ersetzenden Pruefungseinheiten
   */
  private void overridePruefungen(final Pruefungsdefinition pruefungsdefinition, final List<PruefungseinheitUeberschreiben> overrides) {
    for (PruefungseinheitUeberschreiben override : overrides) {
      // Same guard as above, so the ids are only read for logging when FINE is enabled.
      if (LOGGER.isLoggable(Level.FINE)) {
        LOGGER.log(Level.FINE,
            String.format("Ueberschreibe Pruefungseinheit '%s' mit Pruefungseinheit '%s'",
                override.getPruefungseinheitRef().getId(),
                override.getPruefungseinheit().getId()
            )
        );
      }
      // Pruefungseinheiten die aus der Pruefungseinheitbeschreibung ueberschrieben werden
      // Die zu ueberschreibenden Pruefungen sind mit einer ID ausgewiesen, wir ersetzen die Pruefungen in dem wir die "Position"
      // der referenzierten finden und dann die entsprechender Pruefung ersetzen
      final int indexOfOriginal = pruefungsdefinition.getPruefungseinheit().indexOf(override.getPruefungseinheitRef());
      // die referenzierte Pruefungseinheit muss zwingend in der Beschreibung vorhanden sein
      pruefungsdefinition.getPruefungseinheit().set(indexOfOriginal, override.getPruefungseinheit());
    }
  }

  /**
   * Haengt Pruefungseinheiten ("Pruefungen hinter der letzten Pruefung") in der Pruefungsdefinition an.
   *
   * @param pruefungsdefinition die Pruefungsdefinition
   * @param append die anzuhaengenden Pruefungseinheiten
   */
  private void appendPruefungen(final Pruefungsdefinition pruefungsdefinition, final PruefungseinheitAnhaengen append) {
    // Haenge ich Pruefungseinheiten an (also "Pruefungen hinter der letzten Pruefung") kommen die aktuell auch ans Ende
    if (append != null) {
      // Units are added at the very end in the given order, after any units inserted before a
      // reference. A null append block skips this step entirely.
      for (Pruefungseinheit pruefEinheit : append.getPruefungseinheit()) {
        if (LOGGER.isLoggable(Level.FINE)) {
          LOGGER.log(Level.FINE,
              String.format("Haenge Pruefungseinheit '%s' an",
                  pruefEinheit.getId()
              )
          );
        }
        // Nothing checks for duplicates, so a unit that is already present is added a second time.
        pruefungsdefinition.getPruefungseinheit().add(pruefEinheit);
      }
    }
  }

  /**
   * Loescht Pruefungseinheiten in der Pruefungsdefinition.
   *
   * @param pruefungsdefinition die Pruefungsdefinition
   * @param deactivates Liste der zu loeschenden Pruefungseinheiten
   */
  private void deletePruefungen(final Pruefungsdefinition pruefungsdefinition, final List<PruefungseinheitDeaktivieren> deactivates) {
    for (PruefungseinheitDeaktivieren deactivate : deactivates) {
      // The null check only protects the log call. With a null reference the removal below still
      // runs.
      if (LOGGER.isLoggable(Level.FINE) && (deactivate.getPruefungseinheitRef() != null)) {
        LOGGER.log(Level.FINE,
            String.format("Loesche Pruefungseinheit '%s'",
                deactivate.getPruefungseinheitRef().getId()
            )
        );
      }
      // remove(Object) drops only the first equal entry and does nothing when none matches. A
      // missing reference is therefore ignored without error, and a later duplicate of the same
      // unit stays.
      pruefungsdefinition.getPruefungseinheit().remove(deactivate.getPruefungseinheitRef());
    }
  }

}
