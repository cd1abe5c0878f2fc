package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumLogischRichtig;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGleicherWert;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.JNVEnum;

/**
 * Holds the DSKK data block DBMB (membership confirmation), a fixed 64-character record.
 */
public class DBMB {

	/**
	 * Only a string of exactly 64 characters is split: KE at 0-3, KENNZST at 4, MGST at 5, ZRBM at
	 * 6-13 (8 characters) and RESERVE at 14-63. Otherwise every field stays null.
	 */
	public DBMB(final String strDBMB) {
		if (strDBMB != null && strDBMB.length() == LENGTH) {
			this.kE = strDBMB.substring(0, INDEX_KE_ENDE);
			this.kENNZST = strDBMB.substring(INDEX_KE_ENDE, INDEX_KENNZST_ENDE);
			this.mGST = strDBMB.substring(INDEX_KENNZST_ENDE, INDEX_MGST_ENDE);
			this.zRBM = strDBMB.substring(INDEX_MGST_ENDE, INDEX_ZRBM_ENDE);
			this.rESERVE = strDBMB.substring(INDEX_ZRBM_ENDE, LENGTH);
		}
	}


	/**
	 * Name des Datenbausteins
	 */
	static final String NAME = "DBMB";

	/**
	 * Endindex des Datenfelds KE
	 */
	static final int INDEX_KE_ENDE = 4;

	/**
	 * Endindex des Datenfelds KENNZST
	 */
	static final int INDEX_KENNZST_ENDE = 5;

	/**
	 * Endindex des Datenfelds MGST
	 */
	static final int INDEX_MGST_ENDE = 6;

	/**
	 * Endindex des Datenfelds ZRBM
	 */
	static final int INDEX_ZRBM_ENDE = 14;

	/**
	 * Satzlänge
	 */
	static final int LENGTH = 64;

	/**
	 * Datenfeld: Kennung (KE)
	 */
	private String kE;

	/**
	 * Datenfeld: Kennzeichen Storno (KENNZST)
	 */
	private String kENNZST;

	/**
	 * Datenfeld: Mitgliedschaft (MGST)
	 */
	private String mGST;

	/**
	 * Datenfeld: Zeitraum Bestätigung Mitgliedschaft (ZRBM)
	 */
	private String zRBM;

	/**
	 * Datenfeld: ReserveFeld (RESERVE)
	 */
	private String rESERVE;

	/**
	 * Übergibt das Datenfeld KENNZST
	 * 
	 * @return String
	 */
	public String getKENNZST() {
		// Returns null if the constructor did not split the block.
		return this.kENNZST;
	}

	/**
	 * All four rules always run and each adds its own message. The false returned by fPDBMB000
	 * does not stop the later checks.
	 */
	public void pruefe(final RueckgabeDskk rueckgabe) {
	    fPDBMB000(rueckgabe);
	    fPDBMB010(rueckgabe);
	    fPDBMB020(rueckgabe);
	    fPDBMB030(rueckgabe);
	}

	/**
	 * Prüfregel DBMB001: Das Feld KE ist gleich "DBMB".
	 *
	 * @param rueckgabe
	 *
	 * @return
	 * <i>true</i>, wenn die Prüfung fehlerfrei durchgeführt werden konnte,
	 * sonst <i>false</i>
	 */
	private boolean fPDBMB000(final RueckgabeDskk rueckgabe) {
		if (!NAME.equals(this.kE)) {
			rueckgabe.addMeldung(DBFE.DBMB001);
			return false;
		}

		return true;
	}

	/**
	 * Prüfregel DBMB010: Datenfeld KENNZST (Kennzeichen Storno) ist J oder N.
	 *
	 * @param rueckgabe
	 */
	private void fPDBMB010(final RueckgabeDskk rueckgabe) {
		// Only J and N are accepted, compared by enum name. V is also in JNVEnum but is rejected
		// here.
		if (!(JNVEnum.J.name().equals(this.kENNZST) || JNVEnum.N.name().equals(this.kENNZST))) {
			rueckgabe.addMeldung(DBFE.DBMB010);
		}
	}

	/**
	 * Prüfregel DBMB020: Datenfeld MGST (Mitgliedschaft) ist J oder N.
	 *
	 * @param rueckgabe
	 */
	private void fPDBMB020(final RueckgabeDskk rueckgabe) {
		if (!(JNVEnum.J.name().equals(this.mGST) || JNVEnum.N.name().equals(this.mGST))) {
			rueckgabe.addMeldung(DBFE.DBMB020);
		}
	}

	/**
	 * Prüfregel DBMB030: Datenfeld ZRBM (Zeitraum Bestätigung Mitgliedschaft)
	 * ist Nullen oder ein logisch richtiges Datum.
	 *
	 * @param rueckgabe
	 */
	private void fPDBMB030(final RueckgabeDskk rueckgabe) {
	    
	    // Eight zeros are accepted as a valid value and skip the date check. Only any other
	    // content must be a logically valid date.
	    PruefungGleicherWert pruefungGleicherWert = new PruefungGleicherWert(this.zRBM, "00000000");
	    if (!pruefungGleicherWert.pruefe()) {
    		PruefungDatumLogischRichtig pruefungDatum = new PruefungDatumLogischRichtig(this.zRBM);
    		boolean pruefeZRBM = pruefungDatum.pruefe();
    		if (!pruefeZRBM) {
    				rueckgabe.addMeldung(DBFE.DBMB030);			
    		}
	    }
	}

}
