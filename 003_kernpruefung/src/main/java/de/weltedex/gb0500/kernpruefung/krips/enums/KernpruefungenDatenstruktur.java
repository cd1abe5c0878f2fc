/*
 * Maps each Kernpruefung type to the record identifiers and procedure codes it accepts, and to the
 * name of its implementing class, held as a string. Each enum constant takes its two lists from
 * the nested Constants holder and exposes them through the KripsKernpruefungTyp getters.
 * gehoertDatensatzZumTyp decides whether a record belongs to a constant: both the upper-cased
 * record name and the upper-cased procedure code must appear in that constant's lists. The
 * constant's own name serves as its check key.
 */
package de.weltedex.gb0500.kernpruefung.krips.enums;

import java.util.Arrays;
import java.util.List;

/**
 * Mapping aller Kernpruefungen mit Datenstruktur und Verfahrensmerkmalen.
 * 
 */
public enum KernpruefungenDatenstruktur implements KripsKernpruefungTyp {     
    
  /**
   * Kernpruefung fuer dsKo.
   */
	DSKO ( 
	        Constants.DSKO_KENNUNGEN, 
		    Constants.DSKO_VERFAHREN, 
		    "de.weltedex.gb0500.kernpruefung.struktur.dsko.KernpruefungDsko"),
    	    
	/**
     * Kernpruefung fuer dsBD.
     */
    DSBD ( 
            Constants.DSBD_KENNUNGEN, 
            Constants.DSBD_VERFAHREN, 
            "de.weltedex.gb0500.kernpruefung.struktur.dsbd.KernpruefungDsbd"),

    /**
     * Kernpruefung fuer dsME.
     */
    DSME ( 
            Constants.DSME_KENNUNGEN, 
            Constants.DSME_VERFAHREN,
            "de.weltedex.gb0500.kernpruefung.struktur.dsme.KernpruefungDsme"),
    
    /**
     * Kernpruefung fuer dsAE.
     */
    DSAE (    
            Constants.DSAE_KENNUNGEN, 
            Constants.DSAE_VERFAHREN,
            "de.weltedex.gb0500.kernpruefung.struktur.dsae.KernpruefungDsae"),  

    /**
     * Kernpruefung fuer dsVV.
     */
    DSVV ( 
            Constants.DSVV_KENNUNGEN, 
            Constants.DSVV_VERFAHREN,
            "de.weltedex.gb0500.kernpruefung.struktur.dsvv.KernpruefungDsvv"),  
    
  /**
   * Kernpruefung fuer dsKK.
   */
    DSKK (       
    	  Constants.DSKK_KENNUNGEN, 
    	  Constants.DSKK_VERFAHREN,
    	  "de.weltedex.gb0500.kernpruefung.struktur.dskk.KernpruefungDskk"),
    
  /**
   * Kernpruefung fuer BW02.
   */    
    BW02 ( 
            Constants.BW02_KENNUNGEN, 
            Constants.BW02_VERFAHREN,
            "de.weltedex.gb0500.kernpruefung.struktur.bw02.KernpruefungBw02"), 
    
  /**
   * Kernpruefung fuer dsAB.
   */  
    DSAB ( 
           Constants.DSAB_KENNUNGEN, 
           Constants.DSAB_VERFAHREN,
           "de.weltedex.gb0500.kernpruefung.struktur.dsab.KernpruefungDsab"),
    
  /**
   * Kernpruefung fuer dsEU.
   */      
    DSEU ( 
            Constants.DSEU_KENNUNGEN,
            Constants.DSEU_VERFAHREN, 
            "de.weltedex.gb0500.kernpruefung.struktur.dseu.KernpruefungDseu"),
    
  /**
   * Kernpruefung fuer dsNE.
   */     
    DSNE ( 
            Constants.DSNE_KENNUNGEN,
            Constants.DSNE_VERFAHREN, 
            "de.weltedex.gb0500.kernpruefung.struktur.dsne.KernpruefungDsne"),
    
    /**
     * Kernpruefung fuer dsEA.
     */     
    DSEA ( 
            Constants.DSEA_KENNUNGEN,
            Constants.DSEA_VERFAHREN, 
            "de.vdek.agv.eav.kp.data.KernpruefungEavDSEAImpl"),
    
    /**
     * Kernpruefung fuer VERNR.
     */     
    VNIF ( 
            Constants.VNIF_KENNUNGEN,
            Constants.VNIF_VERFAHREN, 
            null),
    
    /**
     * Kernpruefung fuer dsSV.
     */     
    DSSV ( 
            Constants.DSSV_KENNUNGEN,
            Constants.DSSV_VERFAHREN, 
            "de.weltedex.gb0500.kernpruefung.aok.daed.KernpruefungDAEDWrapper"),
    
    /**
     * Kernpruefung fuer dsAK.
     */     
    DSAK ( 
            Constants.DSAK_KENNUNGEN,
            Constants.DSAK_VERFAHREN, 
            "de.weltedex.gb0500.kernpruefung.struktur.dsak.KernpruefungDsak"),
    
    /**
     * Kernpruefung fuer dsFZ.
     */     
    DSFZ ( 
            Constants.DSFZ_KENNUNGEN,
            Constants.DSFZ_VERFAHREN, 
            "de.weltedex.gb0500.kernpruefung.struktur.dsfz.KernpruefungDsfz"),
      
    /**
     * Kernpruefung fuer den Datensatz "dsKOLeist" und "DSLW".
     */
    DSLW ( 
            Constants.DSEL_KENNUNGEN, 
            Constants.DSEL_VERFAHREN,
            "de.weltedex.gb0500.kernpruefung.aok.eel.KernpruefungEELWrapper");
  
    
    /**
     * Record identifiers, stored in upper case; DSLW is the only constant with two entries here,
     * all others have exactly one.
     */
    private final List<String> kennungen;
    /**
     * Procedure codes that are accepted together with one of the identifiers. Several constants
     * share codes, for example AGTBA in DSKO, DSAB, DSEU and DSNE, so only the identifier
     * separates them.
     */
    private final List<String> verfahrensMerkmale;
    /**
     * Fully qualified class name as plain text; it is not resolved in this enum, and VNIF passes
     * null.
     */
    private final String klassenName;
    
    /**
     * The arguments come from the nested Constants class because an enum constant cannot reference
     * the enum's own static fields in its constructor arguments, which would be an illegal forward
     * reference. The nested class is initialized on first access, before the first constant is
     * built.
     */
    private KernpruefungenDatenstruktur(List<String> datenstrukturKennung, List<String> verfahrensMerkmal, String klassenName) {

        // The lists are stored as passed, not copied. Because they come from Arrays.asList they
        // are fixed-size, so add or remove through a getter's result throws
        // UnsupportedOperationException.
        this.kennungen = datenstrukturKennung;
        this.verfahrensMerkmale = verfahrensMerkmal;
        this.klassenName = klassenName;
    }
        
    @Override
    public String getKlassenName() {
      
        // Returns null for VNIF, so a caller that loads a class by this name gets null for that
        // constant.
        return this.klassenName;
    }
    
    
    @Override
    public List<String> getDatenstrukturKennungen() {
      
        // Returns the list stored at construction, the same instance on every call.
        return this.kennungen;
    }

    @Override
    public List<String> getVerfahrensMerkmale() {

        return this.verfahrensMerkmale;
    }

    @Override
    public String getKernpruefungSchuessel() {
    
        // The key is the constant name, for example "DSLW" for DSLW, so renaming a constant
        // changes the key callers receive.
        return this.name();
    }
    
    @Override
    public boolean gehoertDatensatzZumTyp(String datensatzName, String vfmm) {
    
        // A null or empty value for either argument yields false instead of an exception, and no
        // list lookup is made.
        if(datensatzName == null || datensatzName.isEmpty() || vfmm == null || vfmm.isEmpty()) {
            
            return false;
        }
            
        // Both inputs are upper-cased to match the stored upper-case values, and both lists must
        // match. Example: ("dsko", "agtrv") becomes "DSKO" and "AGTRV", both present in DSKO's
        // lists, so the result is true. The same call on DSAB is false because "DSKO" is not among
        // DSAB's identifiers. Matching is exact, so "DSKO" does not match DSLW's "DSKO_LEIST".
        return kennungen.contains(datensatzName.toUpperCase()) && verfahrensMerkmale.contains(vfmm.toUpperCase());
    }
    
    // Hier werden noetige Konstanten fuer Verwendung in der Enumeration nur einmalig definiert
    private static final class Constants {
        
        /**
         * Every identifier list except DSEL holds exactly the owning constant's name; DSEL, used
         * by DSLW, also carries DSKO_LEIST.
         */
        private static final List<String> DSKO_KENNUNGEN = Arrays.asList("DSKO");
        
        /**
         * The longest procedure list here; WLTKV appears twice, and contains only asks for
         * presence, so the repeat has no effect on matching.
         */
        private static final List<String> DSKO_VERFAHREN = Arrays.asList(
                "AGDEU", "AGTRV", "BATRV", "BDTKV",
                "BFTUE", "BFTDS", "BFTSO", "BWTRV", "BZTRV", 
                "DSTBF",
                 "KSTKV", "KSTRV", "KTTRV", "KVDEU", "KVTRV", "KVTBD", "KVTWL", "KVTKS" ,
                "PVTRV", 
                "RVTZF", "RVTPV", "RVTKV", "RVTKS", "RVTZS", "RVTKT", "RVTBW", "RVTAG", "RVTBZ", "RVTWL", "RVTBA",
                "SOTBF", 
                "UETBF", 
                "WLTKV", "WLTRV",
                "ZFTRV", "ZSTRV",
                "AGTBA", "BATAG", "BWNAC",
                "KVTAG",  "KSMNK", 
                "WLTKV", 
                "GETAG", "AGTGE");     
        
        private static final List<String> DSBD_KENNUNGEN = Arrays.asList("DSBD");
        
        private static final List<String> DSBD_VERFAHREN = Arrays.asList(
                "AGDEU",
                "KVDEU", "KVTRV", 
                "RVTBA", "RVTKV",
                "KVTWL");
        
        private static final List<String> DSME_KENNUNGEN = Arrays.asList("DSME");
        
        private static final List<String> DSME_VERFAHREN = Arrays.asList(   
                "AGDEU",
                "KVDEU", "AGTRV", "RVTAG", "WLTKV", "KVTWL", "KVTRV", "RVTKV", "WLTRV", "RVTWL",
                "BATRV", "RVTBA", "KTTRV", "RVTKT", "BWTRV", "RVTBW", "BZTRV", "RVTBZ",
                "PVTRV", "RVTPV", "KSTRV", "RVTKS", "KSTKV", "KVTKS", "BFTDS", "DSTBF", "ZFTRV", "RVTZF",
                "BDTKV", "KVTBD", "BVTRV", "RVTBV","GETAG", "AGTGE");
        
        private static final List<String> DSAE_KENNUNGEN = Arrays.asList("DSAE");

        private static final List<String> DSAE_VERFAHREN = Arrays.asList(   
                "KVTWL", "KVTRV", "BATRV", "RVTBA", 
                "KTTRV", "RVTKT",
                "BFTDS", "DSTBF", "SOTBF", "UETBF",
                "PVTRV", "RVTPV",
                "BWTRV", "RVTBW");
        
        private static final List<String> DSVV_KENNUNGEN = Arrays.asList("DSVV");
        
        private static final List<String> DSVV_VERFAHREN = Arrays.asList(   
                "AGTRV", "RVTAG",
                "ZSTRV", "RVTZS");

        private static final List<String> DSKK_KENNUNGEN = Arrays.asList("DSKK");
        
        private static final List<String> DSKK_VERFAHREN = Arrays.asList(   
                "KVDEU", "WLTKV", "KVTWL",
                "KSTKV", "KVTKS",
                "KVTBD");
      
 	  	private static final List<String> BW02_KENNUNGEN = Arrays.asList("BW02");
 	  	
 	  	private static final List<String> BW02_VERFAHREN = Arrays.asList(   
              "BWNAC",
              "KVTAG");
 	  	
 	  	private static final List<String> DSAB_KENNUNGEN = Arrays.asList("DSAB");
 	  	
 	  	/**
 	  	 * DSAB and DSEU accept the same two codes, so for a given code only the record identifier
 	  	 * decides between them.
 	  	 */
 	  	private static final List<String> DSAB_VERFAHREN = Arrays.asList ("AGTBA", "BATAG");

 	  	
 	  	private static final List<String> DSEU_KENNUNGEN = Arrays.asList("DSEU");
 	  	
 	  	private static final List<String> DSEU_VERFAHREN = Arrays.asList("AGTBA", "BATAG");
 	  	
 	  	
 	  	private static final List<String> DSNE_KENNUNGEN = Arrays.asList("DSNE");
 	  	
        private static final List<String> DSNE_VERFAHREN = Arrays.asList("AGTBA");
        
        private static final List<String> DSEA_KENNUNGEN = Arrays.asList("DSEA");

        private static final List<String> DSEA_VERFAHREN = Arrays.asList(
                "KVTWL", "WLTKV", "KVTRV", "RVTKV", "WLTRV", "RVTWL", "BATRV", "RVTBA");
        
        private static final List<String> VNIF_KENNUNGEN = Arrays.asList("VNIF");

        /**
         * VERNR is the single code for VNIF and appears in no other list.
         */
        private static final List<String> VNIF_VERFAHREN = Arrays.asList("VERNR");
        
        private static final List<String> DSSV_KENNUNGEN = Arrays.asList("DSSV");

        private static final List<String> DSSV_VERFAHREN = Arrays.asList(
                "KVTWL",
                "WLTKV",
                "KVTRV",
                "RVTKV",
                "WLTRV",
                "RVTWL");
        
        private static final List<String> DSAK_KENNUNGEN = Arrays.asList("DSAK");
                
        private static final List<String> DSAK_VERFAHREN = Arrays.asList(   
                "AGDEU", "KVDEU", "WLTKV",
                "KVTWL", "KSTKV", "KVTKS");

        private static final List<String> DSFZ_KENNUNGEN = Arrays.asList("DSFZ");
                
        private static final List<String> DSFZ_VERFAHREN = Arrays.asList(   
                "AGDEU", "KVDEU", "WLTKV", "KVTWL");

        /**
         * Named DSEL although it belongs to DSLW; a record named DSKO_LEIST matches DSLW, never
         * DSKO, because matching is exact.
         */
        private static final List<String> DSEL_KENNUNGEN = Arrays.asList("DSKO_LEIST", "DSLW");
                
        /**
         * AGEEL, SVEEL, WLTUV and UVTWL occur only in this list; the other five codes are shared
         * with other constants.
         */
        private static final List<String> DSEL_VERFAHREN = Arrays.asList(   
                "AGEEL", "SVEEL", "WLTKV", "WLTRV", "WLTUV", "RVTBA",
                "KVTWL", "RVTWL", "UVTWL");
    }
}
