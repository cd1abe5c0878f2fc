/*
 * Wraps a raw insurance-number string and cuts it into fixed-position fields on demand: a
 * two-digit Bereichsnummer, a six-digit DDMMYY birth date, one letter, a two-digit Seriennummer
 * and one check digit. Nothing is validated or cached, and each getter slices the stored string
 * again. The AsInt variants pass their slice through castToInteger, so a part that is missing or
 * not a number comes back as null.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer;

import org.apache.commons.lang3.StringUtils;

/**
 * The persoenliche Versicherungsnummer is composed of following parts:
 * <ul>
 *     <li>Bereichsnummer (2, e.g. 12)</li>
 *     <li>Geburtsdatum (6, e.g. 010175)</li>
 *     <li>Geburtsname (1, e.g. A)</li>
 *     <li>Seriennummer (2, e.g. 00)</li>
 *     <li>Pruefziffer (1)</li>
 * </ul>
 */
public class Versicherungsnummer {

    /**
     * Each offset starts where the previous field ends, and end indices are exclusive. For 12
     * 010175 A 00 plus a check digit, this gives Bereichsnummer 0-1, Geburtsdatum 2-7, Geburtsname
     * 8, Seriennummer 9-10 and Pruefziffer 11.
     */
    private static final int IDX_BEREICHSNUMMER_START = 0;
    private static final int IDX_BEREICHSNUMMER_ENDE = IDX_BEREICHSNUMMER_START + 2;
    private static final int IDX_GEBURTSDATUM_START = 2;
    private static final int IDX_GEBURTSDATUM_ENDE = IDX_GEBURTSDATUM_START + 6;
    /**
     * Day, month and year lie inside the Geburtsdatum range and are read as DDMMYY, so 010175
     * gives day 01, month 01 and year 75.
     */
    private static final int IDX_GEBURTSTAG_START = IDX_GEBURTSDATUM_START;
    private static final int IDX_GEBURTSTAG_ENDE = IDX_GEBURTSTAG_START + 2;
    private static final int IDX_GEBURTSMONAT_START = IDX_GEBURTSTAG_ENDE;
    private static final int IDX_GEBURTSMONAT_ENDE = IDX_GEBURTSMONAT_START + 2;
    private static final int IDX_GEBURTSJAHR_START = IDX_GEBURTSMONAT_ENDE;
    private static final int IDX_GEBURTSJAHR_ENDE = IDX_GEBURTSJAHR_START + 2;
    private static final int IDX_GEBURTSNAME_START = IDX_GEBURTSDATUM_ENDE;
    private static final int IDX_GEBURTSNAME_ENDE = IDX_GEBURTSNAME_START + 1;
    private static final int IDX_SERIENNUMMER_START = IDX_GEBURTSNAME_ENDE;
    private static final int IDX_SERIENNUMMER_ENDE = IDX_SERIENNUMMER_START + 2;
    private static final int IDX_PRUEFZIFFER_START = IDX_SERIENNUMMER_ENDE;
    private static final int IDX_PRUEFZIFFER_ENDE = IDX_PRUEFZIFFER_START + 1;

    /**
     * Kept exactly as passed in, so it may be null or any length; the length and content checks
     * are done elsewhere.
     */
    private final String vsnr;

    public Versicherungsnummer(String vsnr) {
        this.vsnr = vsnr;
    }

    public String getVersicherungsnummer() {
        return this.vsnr;
    }

    public String getBereichsnummer() {
        // StringUtils.substring returns null for a null number and clamps the indices, so a number
        // that is too short yields a shorter or empty piece instead of an exception.
        return StringUtils.substring(vsnr, IDX_BEREICHSNUMMER_START, IDX_BEREICHSNUMMER_ENDE);
    }

    public Integer getBereichsnummerAsInt() {
        return castToInteger(getBereichsnummer());
    }

    public String getGeburtsdatum() {
        return StringUtils.substring(vsnr, IDX_GEBURTSDATUM_START, IDX_GEBURTSDATUM_ENDE);
    }

    public Integer getGeburtstagAsInt() {
        String tag = StringUtils.substring(vsnr, IDX_GEBURTSTAG_START, IDX_GEBURTSTAG_ENDE);
        return castToInteger(tag);
    }

    public Integer getGeburtsmonatAsInt() {
        String monat = StringUtils.substring(vsnr, IDX_GEBURTSMONAT_START, IDX_GEBURTSMONAT_ENDE);
        return castToInteger(monat);
    }

    public Integer getGeburtsjahrAsInt() {
        String jahr = StringUtils.substring(vsnr, IDX_GEBURTSJAHR_START, IDX_GEBURTSJAHR_ENDE);
        return castToInteger(jahr);
    }

    public String getGeburtsname() {
        return StringUtils.substring(vsnr, IDX_GEBURTSNAME_START, IDX_GEBURTSNAME_ENDE);
    }

    public String getSeriennummer() {
        return StringUtils.substring(vsnr, IDX_SERIENNUMMER_START, IDX_SERIENNUMMER_ENDE);
    }

    public String getPruefziffer() {
        return StringUtils.substring(vsnr, IDX_PRUEFZIFFER_START, IDX_PRUEFZIFFER_ENDE);
    }

    public Integer getPruefzifferAsInt() {
        return castToInteger(getPruefziffer());
    }

    /**
     * Returns null instead of throwing when the piece is null or not an integer, such as a
     * truncated number, so callers test for null rather than catch an exception.
     */
    private Integer castToInteger(String value) {
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return vsnr;
    }
}
