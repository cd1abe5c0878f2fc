/*
 * The metadata of a fixed-length Kernpruefung, answered to a VNIF query. getAsDatensatz lays the
 * fields out one after the other: the build number, the build date as yyyyMMdd, the version, the
 * Einsatztermin as yyyyMMdd and the Fachverfahren; a field that is null is left out.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.metadaten;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Metadaten einer Kernpruefung (Build, Version, Einsatztermin, Fachverfahren).
 */
public class Metadaten {

    private static final FastDateFormat DATUM = FastDateFormat.getInstance("yyyyMMdd");

    private final String buildNummer;
    private final Date buildDatum;
    private final String version;
    private final Date einsatzTermin;
    private final String fachverfahren;

    public Metadaten(final String buildNummer, final Date buildDatum, final String version, final Date einsatzTermin,
            final String fachverfahren) {
        this.buildNummer = buildNummer;
        this.buildDatum = buildDatum;
        this.version = version;
        this.einsatzTermin = einsatzTermin;
        this.fachverfahren = fachverfahren;
    }

    /**
     * @return die Metadaten als Text, der an den VNIF-Datensatz angehaengt wird
     */
    public String getAsDatensatz() {
        return Objects.toString(this.buildNummer, "") + formatiere(this.buildDatum) + Objects.toString(this.version, "")
                + formatiere(this.einsatzTermin) + Objects.toString(this.fachverfahren, "");
    }

    private static String formatiere(final Date datum) {
        return datum == null ? "" : DATUM.format(datum);
    }
}
