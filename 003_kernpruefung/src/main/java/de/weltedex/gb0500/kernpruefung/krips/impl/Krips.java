/*
 * Routes a fixed-length record to its Kernpruefung: the record name (the first four characters of
 * the record) and the Verfahrensmerkmal of the VOSZ (positions 5 to 9) select the constant of
 * KernpruefungenDatenstruktur they belong to. Its class is created by name on first use and kept
 * for later records, and its answer is passed on. VNIF, which has no class, is answered here: the
 * VNIF record followed by the Metadaten. A record that no constant takes, a class that cannot be
 * created or a VOSZ too short for a Verfahrensmerkmal give an abort (RC_ABBRUCH) instead of an
 * exception.
 */
package de.weltedex.gb0500.kernpruefung.krips.impl;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;
import de.weltedex.gb0500.kernpruefung.basic.aufruf.impl.RueckgabeImpl;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.RueckgabeFactory;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.metadaten.Metadaten;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenDatenstruktur;
import de.weltedex.gb0500.kernpruefung.krips.enums.KripsKernpruefungTyp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Ordnet einen Datensatz ueber Datensatzname und Verfahrensmerkmal seiner Kernpruefung zu und
 * laesst ihn von ihr pruefen.
 */
public class Krips {

    private static final int LAENGE_DATENSATZNAME = 4;

    /** Verfahrensmerkmal im VOSZ: Stellen 5 bis 9 (0-basiert 4 bis 8). */
    private static final int VFMM_BEGINN = 4;
    private static final int VFMM_ENDE = 9;

    private final RueckgabeFactory rueckgabeFactory = new RueckgabeFactory(null);

    /**
     * Die Metadaten der VNIF-Antwort: die Version aus dem Manifest des Moduls (ausserhalb eines
     * Jars keine).
     */
    private final Metadaten metadaten = new KernpruefungFacade().createMetadaten(null, null,
            Krips.class.getPackage().getImplementationVersion(), null, null);

    /** Je Typ die eine Instanz seiner Kernpruefung, fuer alle weiteren Aufrufe. */
    private final Map<KripsKernpruefungTyp, Kernpruefung> kernpruefungen = new ConcurrentHashMap<>();

    /**
     * Prueft den Datensatz mit der Kernpruefung, zu der er gehoert.
     *
     * @param datensatz der Datensatz
     * @param vorlaufsatz der Vorlaufsatz (VOSZ)
     * @return die Rueckgabe der Kernpruefung, bei VNIF die Metadaten, sonst RC_ABBRUCH
     */
    public Rueckgabe pruefe(final String datensatz, final String vorlaufsatz) {
        final KripsKernpruefungTyp typ = ermittleTyp(datensatz, vorlaufsatz);
        if (typ == null) {
            return new RueckgabeImpl(Returncodes.RC_ABBRUCH, null);
        }
        if (typ.getKlassenName() == null) {
            // VNIF: keine eigene Klasse, Krips antwortet selbst
            return this.rueckgabeFactory.createRueckgabeByMetadaten(datensatz, this.metadaten.getAsDatensatz());
        }
        final Kernpruefung kernpruefung;
        try {
            kernpruefung = getKernpruefung(typ);
        } catch (final ReflectiveOperationException | ClassCastException e) {
            return this.rueckgabeFactory.createRueckgabeByException(e);
        }
        return kernpruefung.pruefe(datensatz, vorlaufsatz);
    }

    /**
     * @return der Typ, zu dem Datensatzname und Verfahrensmerkmal gehoeren, {@code null} wenn keiner
     */
    private static KripsKernpruefungTyp ermittleTyp(final String datensatz, final String vorlaufsatz) {
        if (datensatz == null || datensatz.length() < LAENGE_DATENSATZNAME || vorlaufsatz == null
                || vorlaufsatz.length() < VFMM_ENDE) {
            return null;
        }
        final String datensatzName = datensatz.substring(0, LAENGE_DATENSATZNAME);
        final String vfmm = vorlaufsatz.substring(VFMM_BEGINN, VFMM_ENDE);
        for (final KripsKernpruefungTyp typ : KernpruefungenDatenstruktur.values()) {
            if (typ.gehoertDatensatzZumTyp(datensatzName, vfmm)) {
                return typ;
            }
        }
        return null;
    }

    /**
     * Erzeugt die Kernpruefung des Typs beim ersten Aufruf ueber ihren Klassennamen und behaelt sie.
     */
    private Kernpruefung getKernpruefung(final KripsKernpruefungTyp typ) throws ReflectiveOperationException {
        final Kernpruefung vorhanden = this.kernpruefungen.get(typ);
        if (vorhanden != null) {
            return vorhanden;
        }
        final Kernpruefung neu = (Kernpruefung) Class.forName(typ.getKlassenName()).getDeclaredConstructor().newInstance();
        final Kernpruefung bereitsAbgelegt = this.kernpruefungen.putIfAbsent(typ, neu);
        return bereitsAbgelegt != null ? bereitsAbgelegt : neu;
    }
}
