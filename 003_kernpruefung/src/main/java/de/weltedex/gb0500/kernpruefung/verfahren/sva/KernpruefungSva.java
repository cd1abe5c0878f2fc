/*
 * Implements Kernpruefung by passing each data record and its leading record to a Krips instance
 * that is created once per object and returning its result unchanged.
 */
package de.weltedex.gb0500.kernpruefung.verfahren.sva;

import de.weltedex.gb0500.kernpruefung.krips.impl.Krips;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

public class KernpruefungSva implements Kernpruefung {

    private final Krips krips;

    public KernpruefungSva() {
        krips = new Krips();
    }

    @Override
    public Rueckgabe pruefe(String datensatz, String vorlaufsatz) {
        return krips.pruefe(datensatz, vorlaufsatz);
    }
}
