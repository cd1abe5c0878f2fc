/*
 * The Rueckgabe of the check machinery: a return code and the messages, copied at construction so
 * that a sub-list view handed in cannot change afterwards. No messages give an empty array.
 */
package de.weltedex.gb0500.kernpruefung.basic.aufruf.impl;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;

import java.util.List;

import kernpruefung.Rueckgabe;

/**
 * Ergebnis einer Kernpruefung aus Returncode und Rueckgabemeldungen (DBFE-Bausteine).
 */
public class RueckgabeImpl implements Rueckgabe {

    private final Returncodes returncode;

    private final String[] rueckgabeMeldungen;

    /**
     * @param returncode der Returncode
     * @param rueckgabeMeldungen die Meldungen, {@code null} fuer keine
     */
    public RueckgabeImpl(final Returncodes returncode, final List<String> rueckgabeMeldungen) {
        this.returncode = returncode;
        this.rueckgabeMeldungen = rueckgabeMeldungen == null ? new String[0] : rueckgabeMeldungen.toArray(new String[0]);
    }

    @Override
    public int getReturnCode() {
        return this.returncode.getReturnCode();
    }

    @Override
    public String[] getRueckgabeMeldungen() {
        return this.rueckgabeMeldungen.clone();
    }
}
