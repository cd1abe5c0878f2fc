/*
 * Validates a DSKK record against its VOSZ header record. The guard first checks the shape of the
 * record and the header. Characters 4 to 8 of the header then go to DSKK, whose checks write
 * messages into a fresh RueckgabeDskk. Any guard failure or exception gives return code 4 with no
 * messages.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Kernprüfung des DSKK-Datensatzes.
 */
public class KernpruefungDskk implements Kernpruefung {

    private RueckgabeDskk rueckgabe=null;


    /** Prüft einen Datensatz zusammen mit seinem Vorlaufsatz.
     * Bei Abbruch enthält die Rückgabe den Returncode 4 und keine Meldungen.
     */
    @Override
    public Rueckgabe pruefe(String datensatz, String vorlaufsatz) {
        // This is created before the guard because the guard writes its abort into this field.
        rueckgabe = new RueckgabeDskk();
        if (isKernpruefungDSKK055Abzubrechen(datensatz, vorlaufsatz)) {
            return rueckgabe;
        }
        // The cut is within range because the guard has already required a 105-character header
        // starting with VOSZ.
        String vfmmVosz = vorlaufsatz.substring(4,9);



        try {
            DSKK dskk = new DSKK(datensatz,vfmmVosz);
            dskk.pruefe(rueckgabe);

        }catch (Exception e){
            // An exception aborts the check: return code 4, no messages.
            e.printStackTrace();
            rueckgabe.setAbbruch();
           return rueckgabe;
        }
        return rueckgabe;

    }

    /**
     * The checks run in order and stop at the first failure, so a null header is caught before its
     * length is read.
     */
    private boolean isKernpruefungDSKK055Abzubrechen(String datensatz, String  vorlaufsatz){

        final int laengeVOSZ=105;
        if(datensatz == null || datensatz.length() == 0){
            rueckgabe.setAbbruch();
            return true;
        }

        if (!datensatz.startsWith("DSKK")) {
            rueckgabe.setAbbruch();
            return true;
        }

        if (vorlaufsatz == null) {
            rueckgabe.setAbbruch();
            return true;
        }
        if (vorlaufsatz.length() != laengeVOSZ) {

            rueckgabe.setAbbruch();
            return true;
        }
        if (!vorlaufsatz.startsWith("VOSZ")) {
            rueckgabe.setAbbruch();
            return true;
        }

        return false;
    }

}
