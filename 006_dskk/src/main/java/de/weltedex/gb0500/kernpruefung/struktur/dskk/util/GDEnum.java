package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

/**
 * Gründe der GD-Meldungen
 */
public enum GDEnum {

	/**
	 * The code is kept as a two-digit string with a leading zero, so lookups must compare with
	 * getGrund(). "1" does not equal "01".
	 */
	GD01("01", "Anforderung GKV-Monatsmeldung"),
	GD02("02", "Prüfergebnis BBG ohne Einmalzahlung"),
	GD03("03", "Prüfergebnis BBG mit Einmalzahlung"),
	GD04("04", "Bestätigung Mitgliedschaft"),
	GD05("05", "Anforderung Jahresmeldung"),
	GD06("06", "Anforderung Arbeitgeberdaten – gültig ab 01.01.2023"),
	GD07("07", "Rückmeldung Beschäftigungszeiten für kurzfristig Beschäftigte");
	
	/**
	 * Grund (Nummer)
	 */		
	private String grund;
	
	/**
	 * Beschreibung
	 */
	private String beschreibung;

	/**
	 * EnumKonstruktor
	 *
	 * @param nr			Nummer des Grunds
	 * @param beschreibung	Beschreibung des Grunds
	 */
	private GDEnum(String nr, String beschreibung) {
		this.grund = nr;
		this.beschreibung	= beschreibung;
	}
	
	/**
	 * Liefert den jeweiligen Grund.
	 * @return grund - Liefert einen Grund der GD-Meldung
	 */
	public String getGrund(){
		return grund;
	}
	
	/**
	 * Liefert die jeweilige Beschreibung des jeweiligen Grunds.
	 * @return Liefert eine Beschreibung des Grunds der GD-Meldung
	 */
	public String getBeschreibung(){
		return beschreibung;
	}
}
