package de.weltedex.gb0500.kernpruefung.struktur.dskk;

import de.weltedex.gb0500.kernpruefung.struktur.dskk.util.NullEinsEnum;

/**
 * Diese Klasse beinhaltet den DSKK-Datenbaustein DBKB.
 */
public class DBKB {

	/**
	 * Only a string of exactly 20 characters is split: KE at 0-3, KENNZKB at 4 and RESERVE at
	 * 5-19. Null or any other length leaves all fields null, and then both rules report an error.
	 */
	public DBKB(final String strDBKB) {
		if (strDBKB != null && strDBKB.length() == LENGTH) {
			this.kE = strDBKB.substring(0, INDEX_KE_ENDE);
			this.kENNZKB = strDBKB.substring(INDEX_KE_ENDE, INDEX_KENNZKB_ENDE);
			this.rESERVE = strDBKB.substring(INDEX_KENNZKB_ENDE, LENGTH);
		}
	}

	/**
	 * Name des Datenbausteins
	 */
	static final String NAME = "DBKB";
	
	/**
	 * Endindex des Datenfelds KE
	 */
	static final int INDEX_KE_ENDE = 4;

	/**
	 * Endindex des Datenfelds KENNZKB
	 */
	static final int INDEX_KENNZKB_ENDE = 5;

	/**
	 * Satzlänge
	 */
	static final int LENGTH = 20;

	/**
	 * Datenfeld: Kennung (KE)
	 */
	private String kE;

	/**
	 * Datenfeld: Kennzeichen kurzfristige Beschäftigung (KENNZKB), zulässig 0 oder 1
	 */
	private String kENNZKB;

	/**
	 * Datenfeld: ReserveFeld (RESERVE)
	 */
	private String rESERVE;

	/**
	 * Führt alle Prüfungen des Datenbausteins aus und sammelt die Fehlermeldungen in der Rückgabe.
	 * 
	 * @param rueckgabe {@linkplain RueckgabeDskk}
	 */
	public void pruefe(final RueckgabeDskk rueckgabe) {
		// The result of fPDBKB000 is ignored, so KENNZKB is still checked and reported even when
		// KE is wrong.
		fPDBKB000(rueckgabe);
		fPDBKB010(rueckgabe);
	}

	/**
	 * Prüfregel DBKB001: Das Feld KE ist gleich "DBKB".
	 * 
	 * @param rueckgabe {@linkplain RueckgabeDskk}
	 * 
	 * @return
	 * <i>true</i>, wenn die Prüfung fehlerfrei durchgeführt werden konnte,
	 * sonst <i>false</i>
	 */
	protected boolean fPDBKB000(final RueckgabeDskk rueckgabe) {
		if (!NAME.equals(this.kE)) {
			rueckgabe.addMeldung(DBFE.DBKB001);
			return false;
		}

		return true;
	}

	/**
	 * Prüfregel DBKB010: Das Feld KENNZKB ist 0 oder 1.
	 * 
	 * @param rueckgabe {@linkplain RueckgabeDskk}
	 */
	protected void fPDBKB010(final RueckgabeDskk rueckgabe) {
		// Calling equals on the constant lets a null field fall through to the error instead of
		// throwing.
		if (!(NullEinsEnum.NULL.getNr().equals(this.kENNZKB) || NullEinsEnum.EINS.getNr().equals(this.kENNZKB))) {
			rueckgabe.addMeldung(DBFE.DBKB010);
		}
	    
	}

}
