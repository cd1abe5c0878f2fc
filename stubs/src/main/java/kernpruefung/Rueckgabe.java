/*
 * Stand-in for the calling program's interface: the result a Kernpruefung hands back. Only the
 * members the project's code uses are declared.
 */
package kernpruefung;

/**
 * Ergebnis einer Kernpruefung: Returncode und bis zu neun DBFE-Meldungen.
 */
public interface Rueckgabe {

    /**
     * @return der Returncode der Pruefung
     */
    int getReturnCode();

    /**
     * @return die Rueckgabemeldungen (DBFE-Bausteine)
     */
    String[] getRueckgabeMeldungen();
}
