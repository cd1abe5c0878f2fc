/*
 * Collects check messages and a return code. The code is 0 at start, 2 once any message is
 * accepted, and 4 after an abort, which also empties the list.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import java.util.ArrayList;
import java.util.List;

import kernpruefung.Rueckgabe;

/**
 * Implementierung Rueckgabe
 */
public final class RueckgabeDskk implements Rueckgabe {

    private int returnCode;
    private final List<String> rueckgabeMeldungen;
    private final int limit = 9;

    RueckgabeDskk() {
        this.returnCode = 0;
        this.rueckgabeMeldungen = new ArrayList<>();

    }


    @Override
    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String[] getRueckgabeMeldungen() {
        return this.rueckgabeMeldungen.toArray(new String[0]);
    }

    @Override
    public String toString() {
        // Builds the code digit, then the message count, then the messages; for example, code 2
        // with three messages gives "23" followed by them. The count stays one digit because
        // addMeldung keeps at most nine.
        String erg= String.valueOf(returnCode);
        erg+= String.valueOf(rueckgabeMeldungen.size());
        for (String elem : rueckgabeMeldungen)
            erg += elem;

        return erg;
    }
    void setAbbruch(){
        final int  returnCodeAbbruch=4;
        this.rueckgabeMeldungen.clear();
        this.returnCode = returnCodeAbbruch;
    }
    /**
     * A tenth or later message is dropped and leaves the return code as it was.
     */
    void addMeldung(String fehlerMeldung){
        final int returnCodeMehreFehleraufgetreten=2;
        // höchstens 9 Meldungen werden aufgenommen
        if (this.rueckgabeMeldungen.size() < limit) {
            this.rueckgabeMeldungen.add(fehlerMeldung);
            this.returnCode = returnCodeMehreFehleraufgetreten;
        }
    }

}
