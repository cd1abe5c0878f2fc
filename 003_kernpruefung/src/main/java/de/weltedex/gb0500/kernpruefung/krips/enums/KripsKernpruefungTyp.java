/*
 * What Krips asks of a kind of record: the record names and Verfahrensmerkmale it accepts, the
 * class that checks it and whether a record belongs to it. KernpruefungenDatenstruktur answers it
 * for each of its constants.
 */
package de.weltedex.gb0500.kernpruefung.krips.enums;

import java.util.List;

/**
 * Typ einer Kernpruefung, ueber den Krips einen Datensatz seiner Kernpruefung zuordnet.
 */
public interface KripsKernpruefungTyp {

    /**
     * @return der voll qualifizierte Name der Kernpruefungsklasse, {@code null} wenn es keine gibt
     *         (VNIF)
     */
    String getKlassenName();

    /**
     * @return die Datenstruktur-Kennungen (Datensatznamen) dieses Typs
     */
    List<String> getDatenstrukturKennungen();

    /**
     * @return die 5-stelligen Verfahrensmerkmale dieses Typs
     */
    List<String> getVerfahrensMerkmale();

    /**
     * @return der Schluessel dieses Typs
     */
    String getKernpruefungSchuessel();

    /**
     * @param datensatzName Datensatzname
     * @param vfmm 5-stelliges Verfahrensmerkmal
     * @return <i>true</i>, wenn Datensatzname und Verfahrensmerkmal zu diesem Typ gehoeren
     */
    boolean gehoertDatensatzZumTyp(String datensatzName, String vfmm);
}
