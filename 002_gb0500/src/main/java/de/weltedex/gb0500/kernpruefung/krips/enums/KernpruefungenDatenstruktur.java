/*
 * Maps each supported record structure to the record identifiers and five-character procedure
 * codes it accepts, and to the fully qualified name of the class that runs its core check. Each
 * constant takes its lists from the nested Constants holder when the enum is initialized. The
 * getters expose these values through the KripsKernpruefungTyp interface. Any constant can be
 * asked whether a pair of record name and procedure code belongs to it, and its constant name
 * serves as its key.
 */
package de.weltedex.gb0500.kernpruefung.krips.enums;

import java.util.Arrays;
import java.util.List;

/**
 * Diese Enum zentralisiert die erlaubten Datenstruktur-Kennungen und den
 * zugehoerigen Kernpruefungsparm
 */
public enum KernpruefungenDatenstruktur implements KripsKernpruefungTyp {
	
	  
	// kernpruefungsKlassenName muss bei ClassForName-aufruf reflection-konform sein
    DSKO(Constants.DSKO_KENNUNGEN, Constants.DSKO_VERFAHREN,
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsko.KernpruefungDsko"),
    
    DSBD(Constants.DSBD_KENNUNGEN, Constants.DSBD_VERFAHREN,
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsbd.KernpruefungDsbd"),
    
    DSME(Constants.DSME_KENNUNGEN, Constants.DSME_VERFAHREN,
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsme.KernpruefungDsme"),
    
    DSAE(Constants.DSAE_KENNUNGEN, Constants.DSAE_VERFAHREN,
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsae.KernpruefungDsae"),
    
    DSVV(Constants.DSVV_KENNUNGEN, Constants.DSVV_VERFAHREN,
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsvv.KernpruefungDsvv"),
    
    DSKK(Constants.DSKK_KENNUNGEN, Constants.DSKK_VERFAHREN, 
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dskk.KernpruefungDskk"),

    BW02(Constants.BW02_KENNUNGEN, Constants.BW02_VERFAHREN, 
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.bw02.KernpruefungBw02"),

    /**
     * Unlike the other entries, the check class named here lies outside the de.weltedex package
     * tree, so a lookup of this name depends on that package being present.
     */
    DSEA(Constants.DSEA_KENNUNGEN, Constants.DSEA_VERFAHREN,  
    		"de.vdek.agv.eav.kp" +
    		".data.KernpruefungEavDSEAImpl"),
    
    DSKT(Constants.DSKT_KENNUNGEN, Constants.DSKT_VERFAHREN, 
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dskt.KernpruefungDskt"),
    
    DSST(Constants.DSST_KENNUNGEN, Constants.DSST_VERFAHREN, 
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsst.KernpruefungDsst"),
    
  				//dieser typ wird separat behandelt:
  	VNIF(Constants.VNIF_KENNUNGEN, Constants.VNIF_VERFAHREN, null),

    /**
     * The check class for DSSV is a wrapper under an aok package, not under struktur like most
     * entries.
     */
    DSSV(Constants.DSSV_KENNUNGEN, Constants.DSSV_VERFAHREN, 
    		"de.weltedex.gb0500.kernpruefung" +
    		".aok.daed.KernpruefungDAEDWrapper"),

    DSAK(Constants.DSAK_KENNUNGEN, Constants.DSAK_VERFAHREN, 
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsak.KernpruefungDsak"),

    DSFZ(Constants.DSFZ_KENNUNGEN, Constants.DSFZ_VERFAHREN, 
    		"de.weltedex.gb0500.kernpruefung" +
    		".struktur.dsfz.KernpruefungDsfz"),
    
	/**
	 * DSLW draws on the DSEL lists, which hold two record identifiers, so both "DSKO_LEIST" and
	 * "DSLW" match this constant, while plain "DSKO" still belongs only to DSKO.
	 */
	DSLW(Constants.DSEL_KENNUNGEN, Constants.DSEL_VERFAHREN, 
			"de.weltedex.gb0500.kernpruefung" +
			".aok.eel.KernpruefungEELWrapper");
    
    /**
     * These lists are the ones built in Constants and are handed out as they are by the getters.
     * They are fixed-size lists from Arrays.asList, so add or remove throws
     * UnsupportedOperationException, while set would change them for every caller.
     */
    private final List<String> kennungen;
    private final List<String> verfahrensMerkmale;
    /**
     * This is null for VNIF, which has no check class of its own.
     */
    private final String klassenName;
    
    private KernpruefungenDatenstruktur(List<String> datenstrukturKennung, List<String> verfahrensMerkmal, String kernpruefungsKlassenName) {
		this.kennungen = datenstrukturKennung;
		this.verfahrensMerkmale = verfahrensMerkmal;
		this.klassenName = kernpruefungsKlassenName;
	}
    
	/**
	 * Returns null for VNIF, so callers that build an object from this name have to treat that
	 * constant separately.
	 */
	@Override
	public String getKlassenName() {
		return klassenName;
	}
	
	@Override
	public List<String> getDatenstrukturKennungen() { return kennungen; }

	@Override
	public List<String> getVerfahrensMerkmale() { return verfahrensMerkmale; }

	/**
	 * The key is the constant name, for example "DSLW", and not one of its identifiers such as
	 * "DSKO_LEIST"; renaming a constant changes its key.
	 */
	@Override
	public String getKernpruefungSchuessel() {
		return name();
	}

	/**
	 * Ueber Datensatzname und Verfahrensmerkmal wird versucht, ob sie zu bekannten Typ gehoeren; insbesondere werden nur "gekuerzte" Verfahrensmerkmale unterstuetzt
	 * @param datensatzName Datensatzname
	 * @param vfmm 5-stelliges Verfahrensmerkmal
	 * @return <i>true</i> soweit mindestens ein Verfahren dieses Typs bekannt ist, dass diese beiden Charakteristika aufweist
	 */
	@Override
	public boolean gehoertDatensatzZumTyp(final String datensatzName, final String vfmm) {
        // A null or empty name or code returns false before toUpperCase could be called on null.
        if (!(datensatzName == null || datensatzName.isEmpty() || vfmm == null || vfmm.isEmpty())) {
            // Both inputs are upper-cased because every list entry is upper case. For example,
            // DSBD with "dsbd" and "kvtrv" gives "DSBD" and "KVTRV", both found, so it returns
            // true. DSVV with the same code returns false, since its list holds only AGTRV, RVTAG,
            // ZSTRV and RVTZS. Matching is exact, so a code longer than five characters never
            // matches.
            return (kennungen.contains(datensatzName.toUpperCase()) && verfahrensMerkmale.contains(vfmm.toUpperCase()));
        }
		return false;
	}
	
	/**
	 * The lists live in a separate class because the enum constants are created before the enum's
	 * own static fields are set, so such fields could not be used in the constant arguments. This
	 * class is initialized on first access while those constants are built.
	 */
	private static final class Constants {
		
	    private static final List<String> DSKO_KENNUNGEN = Arrays.asList("DSKO");
	    private static final List<String> DSKO_VERFAHREN = Arrays.asList("AGDEU", "AGTRV", "BATRV", "BDTKV", "BFTUE",
	            "BFTDS", "BFTSO", "BWTRV", "BZTRV", "DSTBF", "KSTKV", "KSTRV", "KTTRV", "KVDEU", "KVTRV", "KVTBD", "KVTWL", "KVTKS", "PVTRV", "RVTZF", "RVTPV",
	            "RVTKV", "RVTKS", "RVTZS", "RVTKT", "RVTBW", "RVTAG", "RVTBZ", "RVTWL", "RVTBA", "SOTBF", "UETBF", "WLTKV", "WLTRV", "ZFTRV", "ZSTRV", "AGTBA",
	            "BATAG", "BWNAC", "KVTAG", "KSMNK", "WLTKV", "GETAG", "AGTGE");
	    
	    private static final List<String> DSBD_KENNUNGEN = Arrays.asList("DSBD");
	    private static final List<String> DSBD_VERFAHREN = Arrays.asList("AGDEU", "KVDEU", "KVTRV", "RVTBA", "RVTKV", "KVTWL");

	    private static final List<String> DSME_KENNUNGEN = Arrays.asList("DSME");
	    private static final List<String> DSME_VERFAHREN = Arrays.asList("AGDEU", "KVDEU", "AGTRV", "RVTAG", "WLTKV", "KVTWL", "KVTRV", "RVTKV", "WLTRV",
                "RVTWL", "BATRV", "RVTBA", "KTTRV", "RVTKT", "BWTRV", "RVTBW", "BZTRV", "RVTBZ", "PVTRV", "RVTPV", "KSTRV", "RVTKS", "KSTKV", "KVTKS",
                "BFTDS", "DSTBF", "ZFTRV", "RVTZF", "BDTKV", "KVTBD", "BVTRV", "RVTBV", "GETAG", "AGTGE");
	    
	    private static final List<String> DSAE_KENNUNGEN = Arrays.asList("DSAE");
	    private static final List<String> DSAE_VERFAHREN = Arrays.asList("KVTWL", "KVTRV", "BATRV", "RVTBA", 
	    		"KTTRV", "RVTKT", "BFTDS", "DSTBF", "SOTBF", "UETBF", "PVTRV", "RVTPV", "BWTRV", "RVTBW");
	    
	    private static final List<String> DSVV_KENNUNGEN = Arrays.asList("DSVV");
	    private static final List<String> DSVV_VERFAHREN = Arrays.asList("AGTRV", "RVTAG", "ZSTRV", "RVTZS");
	    
	    private static final List<String> DSKK_KENNUNGEN = Arrays.asList("DSKK");
	    private static final List<String> DSKK_VERFAHREN = Arrays.asList("KVDEU", "WLTKV", "KVTWL", "KSTKV", "KVTKS", "KVTBD");

		private static final List<String> BW02_KENNUNGEN = Arrays.asList("BW02");
		private static final List<String> BW02_VERFAHREN = Arrays.asList("BWNAC", "KVTAG");

		private static final List<String> DSEA_KENNUNGEN = Arrays.asList("DSEA");
	    private static final List<String> DSEA_VERFAHREN = Arrays.asList("KVTWL", "WLTKV", "KVTRV", "RVTKV", "WLTRV", "RVTWL", "BATRV", "RVTBA");

		private static final List<String> VNIF_KENNUNGEN = Arrays.asList("VNIF");
		/**
		 * VERNR is the only code accepted for VNIF.
		 */
		private static final List<String> VNIF_VERFAHREN = Arrays.asList("VERNR");

	    private static final List<String> DSSV_KENNUNGEN = Arrays.asList("DSSV");
	    private static final List<String> DSSV_VERFAHREN = Arrays.asList("KVTWL", "WLTKV", "KVTRV", "RVTKV", "WLTRV", "RVTWL");

	    private static final List<String> DSAK_KENNUNGEN = Arrays.asList("DSAK");
	    private static final List<String> DSAK_VERFAHREN = Arrays.asList("AGDEU", "KVDEU", "WLTKV", "KVTWL", "KSTKV", "KVTKS");

		private static final List<String> DSEL_KENNUNGEN = Arrays.asList("DSKO_LEIST", "DSLW");
		private static final List<String> DSEL_VERFAHREN = Arrays.asList("AGEEL", "SVEEL", "WLTKV", "WLTRV", "WLTUV",
    						"RVTBA", "KVTWL", "RVTWL", "UVTWL");

		private static final List<String> DSFZ_KENNUNGEN = Arrays.asList("DSFZ");
		private static final List<String> DSFZ_VERFAHREN = Arrays.asList("AGDEU", "KVDEU", "WLTKV", "KVTWL");

		private static final List<String> DSST_KENNUNGEN = Arrays.asList("DSST");
		private static final List<String> DSST_VERFAHREN = Arrays.asList("AGBPL", "AGBPF", "RVBPL", "RVBPF");

		/**
		 * DSKT uses the same four codes as DSST, so only the record name tells the two apart.
		 */
		private static final List<String> DSKT_KENNUNGEN = Arrays.asList("DSKT");
		private static final List<String> DSKT_VERFAHREN = Arrays.asList("AGBPL", "AGBPF", "RVBPL", "RVBPF");
	}
	
}
