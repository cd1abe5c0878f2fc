/*
 * Stand-in for the calling program's interface: the host loads a Kernpruefung class by name and
 * calls pruefe. Only the member the project's code uses is declared.
 */
package kernpruefung;

/**
 * Schnittstelle einer Kernpruefung, wie sie das aufrufende Programm erwartet.
 */
public interface Kernpruefung {

    /**
     * Prueft einen Datensatz.
     *
     * @param datensatz der zu pruefende Datensatz
     * @param vorlaufsatz der Vorlaufsatz (VOSZ), kann null sein
     * @return das Ergebnis der Pruefung
     */
    Rueckgabe pruefe(String datensatz, String vorlaufsatz);
}
