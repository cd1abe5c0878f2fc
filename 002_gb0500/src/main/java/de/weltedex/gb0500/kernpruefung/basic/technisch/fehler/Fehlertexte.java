/*
 * The error texts of one Kernpruefung, read once from a classpath properties file in UTF-8: the key
 * is the Fehlernummer (for indexed numbers the form with the placeholder), the value the text,
 * which starts with that number. The keys ZuVieleFehler and ZuVieleHinweise hold the texts of the
 * markers that end a full list.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.fehler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Fehlertexte einer Fehlertext-Datei.
 */
public class Fehlertexte {

	private final Properties texte = new Properties();

	/**
	 * Liest die Fehlertext-Datei.
	 *
	 * @param dateiname Classpath-Pfad der Fehlertext-Datei
	 * @throws IOException wenn die Datei fehlt oder nicht gelesen werden kann
	 */
	public Fehlertexte(String dateiname) throws IOException {
		InputStream datei = Fehlertexte.class.getResourceAsStream(dateiname);
		if (datei == null) {
			throw new FileNotFoundException("Datei mit dem Namen " + dateiname + " nicht vorhanden");
		}
		try (Reader reader = new InputStreamReader(datei, StandardCharsets.UTF_8)) {
			texte.load(reader);
		}
	}

	/**
	 * Liefert den Fehlertext zu einer Fehlernummer.
	 *
	 * @param nummer Fehlernummer
	 * @return Fehlertext
	 * @throws FehlerTextNichtVorhandenException wenn zur Fehlernummer kein Text vorhanden ist
	 */
	public String getFehlertext(String nummer) throws FehlerTextNichtVorhandenException {
		String text = texte.getProperty(nummer);
		if (text == null) {
			throw new FehlerTextNichtVorhandenException("Kein Fehlertext zur Fehlernummer " + nummer);
		}
		return text;
	}
}
