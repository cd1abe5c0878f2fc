/*
 * Turns the errors and hints of a Fehlermenge into fixed-width output strings, using the texts
 * from an error text file that FehlertexteManager caches. Errors and hints are built into separate
 * lists, each capped at nine entries. When the cap is hit, the last slot gets a "too many" marker
 * instead of a normal entry. kombiniereListen then merges both lists and again caps the result at
 * nine, putting a "too many hints" marker in the last slot unless errors alone already fill the
 * list.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.fehler;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehler;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerArt;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.FehlerFix;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Fehlermenge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Klasse zum Erstellen von Fehler- oder Hinweis-Bausteinen, dies sind die Ausgabeelemente an den Client.<br>
 * Diese Klasse sollte je Herstellung eines Fehlervermerks bzw. dessen gelieferten Ergebnisses instanziiert werden.
 */
public class FehlerBausteinGenerator {

	/**
	 * Output name that starts every generated entry, ahead of the error number and text.
	 */
	private static final String BAUSTEINNAME_DBFE = "DBFE";

	/**
	 * Laenge eines Ausgabe-Bausteins inklusive Bausteinname, wird fuer evtl. Kuerzung bzw. Auffuellung der Ausgabe-Bausteine benoetigt.
	 */
	private static final int BAUSTEIN_LAENGE = 76;

	/**
	 * Maximale Anzahl an Eintraegen je Baustein-Liste.
	 */
	private static final int MAX_ANZAHL_FEHLER = 9;

	/**
	 * Fehler, falls die maximale Anzahl an Fehlern erreicht wurde.
	 */
	private static final Fehler FEHLER_MAX_FEHLER = new FehlerFix("ZuVieleFehler");

	/**
	 * Hinweis, falls die maximale Anzahl an Hinweisen erreicht wurde.
	 */
	private static final Fehler FEHLER_MAX_HINWEISE = new FehlerFix("ZuVieleHinweise", FehlerArt.HINWEIS);

	/**
	 * Fehlertexte-Datei, die zur Generierung der Fehler-/Hinweis-Bausteine verwendet wird.
	 */
	private final Fehlertexte fehlertexte;

	/**
	 * {@link Fehlermenge}, deren Eintraege als Fehler-/Hinweis-Bausteine erzeugt werden sollen.
	 */
	private final Fehlermenge fehlermenge;

	/**
	 * Erstellt einen Fehler- bzw. Hinweis-Baustein-Generator
	 *
	 * @param fehlermenge Fehlermenge, welche die Eintraege enthaelt, fuer die Bausteine erzeugt werden sollen
	 * @param fehlertexteDateiname Name der Fehlertext-Datei
	 * @throws IOException im Fehlerfall, z.B. wenn keine Fehlertexte gelesen werden konnten.
	 */
	public FehlerBausteinGenerator(	Fehlermenge fehlermenge,
																	String fehlertexteDateiname) throws IOException {

		// The text file is loaded only once per file name across all instances; later generators
		// reuse the cached Fehlertexte object.
		this.fehlertexte = FehlertexteManager.getFehlertexte(fehlertexteDateiname);
		this.fehlermenge = fehlermenge;
	}

	/**
	 * Generiert die Fehler-Baustein-Liste.
	 *
	 * @return Liste mit Fehler-Bausteinen
	 * @throws FehlerTextNichtVorhandenException
	 * @throws IOException
	 */
	public List<String> generiereFehlerbausteineListe() throws FehlerTextNichtVorhandenException,
																IOException {

		// The "too many errors" marker uses FehlerArt.FEHLER; the hints variant below passes the
		// HINWEIS marker.
		return generiereBausteineListe(fehlermenge.fehlerIterator(), FehlerBausteinGenerator.FEHLER_MAX_FEHLER);
	}

	/**
	 * Generiert die Hinweis-Baustein-Liste.
	 *
	 * @return Liste mit Hinweis-Bausteinen
	 * @throws FehlerTextNichtVorhandenException
	 * @throws IOException
	 */
	public List<String> generiereHinweisbausteineListe() throws FehlerTextNichtVorhandenException,
																IOException {

		return generiereBausteineListe(fehlermenge.hinweisIterator(), FehlerBausteinGenerator.FEHLER_MAX_HINWEISE);
	}

	/**
	 * Erzeugt die Baustein-Liste aus einem Fehler-/Hinweis-Iterator.
	 *
	 * @param fehlerIterator {@link Iterator} entweder ueber die Fehlermenge, oder ueber die Hinweismenge
	 * @param fehlerZuVieleFehler Fehler, welcher bei zu vielen Eintraegen im Iterator als letzter Fehler-/Hinweis-Baustein verwendet werden
	 *        soll, wenn die Anzahl gekappt wird
	 * @return Liste mit Fehler- oder Hinweis-Bausteinen; diese Liste enthaelt maximal 9 Bausteine.
	 * @throws FehlerTextNichtVorhandenException im Fehlerfall, wenn der Fehlertext zu einem Fehler nicht vorhanden ist.
	 * @throws IOException
	 */
	private List<String> generiereBausteineListe(Iterator<Fehler> fehlerIterator,
																								Fehler fehlerZuVieleFehler) throws FehlerTextNichtVorhandenException,
																																								IOException {

		// i counts the entry being processed, starting at 1.
		List<String> bausteinList = new ArrayList<String>();
		int i = 1;
		while (fehlerIterator.hasNext()) {

			Fehler currentFehler = fehlerIterator.next();
			// The ninth entry is replaced by the marker when more entries follow, so the list never
			// exceeds nine. Example: with 12 errors, entries 1 to 8 are rendered normally and slot
			// 9 holds the marker; with exactly 9 errors all nine are rendered.
			if (i == FehlerBausteinGenerator.MAX_ANZAHL_FEHLER && fehlerIterator.hasNext()) {
				bausteinList.add(generiereLetztenFehler(fehlerZuVieleFehler, currentFehler));
				break;
			}

			bausteinList.add(generiereFehlerbaustein(currentFehler));
			i++;
		}
		return bausteinList;
	}

	/**
	 * Generiert einen Fehlerbaustein anhand der Daten des Parameters.
	 * 
	 * @param fehler Fehler, zu dem der Baustein erzeugt wird
	 * @return fehlerbaustein inklusive baustein-payload, auf die Baustein-Laenge gekuerzt bzw. mit Leerzeichen aufgefuellt
	 * @throws FehlerTextNichtVorhandenException falls kein Fehlertext gefunden wurde.
	 * @throws IOException siehe {@link Fehlertexte#getFehlertext(String)}.
	 */
	private String generiereFehlerbaustein(Fehler fehler) throws FehlerTextNichtVorhandenException,
																																																								IOException {

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(FehlerBausteinGenerator.BAUSTEINNAME_DBFE);

		String interneFehlernummer = fehler.getFehlerNummer();
		String fehlertextNummer = fehler.getOriginalFehlerNummer();
		// The text is looked up by the original number. For FehlerWithIndex this is the form with
		// the placeholder, so one text serves every index.
		String fehlertext = fehlertexte.getFehlertext(fehlertextNummer);
		// Always true for FehlerFix, whose original number equals its number, so the text is used
		// verbatim.
		if (interneFehlernummer.equals(fehlertextNummer)) {
			stringBuilder.append(fehlertext);
		} else {
			stringBuilder.append(interneFehlernummer);
			// The first fehlertextNummer.length() characters of the text are replaced by the
			// concrete number. Example: number "A07B", original "AxxB" and text "AxxB some text"
			// give "A07B some text".
			stringBuilder.append(fehlertext.substring(fehlertextNummer.length(), fehlertext.length()));
		}

		// Truncation runs first and padding second, so every entry is exactly BAUSTEIN_LAENGE
		// characters long, counting the leading name.
		if (stringBuilder.length() > FehlerBausteinGenerator.BAUSTEIN_LAENGE) {
			// Fehlertext muss gekuerzt werden, damit er in den Baustein passt.
			stringBuilder = new StringBuilder(stringBuilder.toString().substring(0, FehlerBausteinGenerator.BAUSTEIN_LAENGE));
		}

		while (stringBuilder.length() < FehlerBausteinGenerator.BAUSTEIN_LAENGE) {
			stringBuilder.append(" ");
		}

		return stringBuilder.toString();
	}

	/**
	 * Generiert den letzten Fehler fuer eine Fehlertypliste.
	 *
	 * @param fehlerZuVieleFehler Fehler, welcher bei zu vielen Eintraegen im Iterator als Fehler-/Hinweis-Baustein verwendet werden soll
	 * @param normalerFehler Fehler des Index, welcher normalerweise, also ohne Streichung auf maximal 9 Fehler, an der 9er-Stelle stehen
	 *        wuerde
	 *
	 * @return Generierter Fehler-/Hinweis-Baustein
	 * @throws IOException im Fehlerfall, z.B. wenn keine Fehlertexte gelesen werden konnten.
	 * @throws FehlerTextNichtVorhandenException im Fehlerfall, wenn der Fehlertext zu einem Fehler nicht vorhanden ist.
	 */
	private String generiereLetztenFehler(Fehler fehlerZuVieleFehler,
																				Fehler normalerFehler) throws IOException,
																																								FehlerTextNichtVorhandenException {

		String fehlerBaustein;
		try {
			// If the marker itself has no text, the entry that would have taken this slot is
			// rendered instead, so the slot is never empty. Other exceptions from the fallback
			// propagate.
			fehlerBaustein = generiereFehlerbaustein(fehlerZuVieleFehler);
		} catch (FehlerTextNichtVorhandenException e) {
			// Fuer den Fall, dass der Fehlertext fuer den Zu-viele-Fehler-Eintrag fehlt, wird
			// der normale Fehler verwendet.
			fehlerBaustein = generiereFehlerbaustein(normalerFehler);
		}
		return fehlerBaustein;
	}

	/**
	 * Kombiniert die Fehlerliste mit der Hinweisliste
	 *
	 * @param fehlerListe List<String> mit den Fehlern.
	 * @param hinweisListe List<String> mit den Hinweisen.
	 * @return List<String> sollte die fehlerListe die maximale Anzahl (9) erreicht haben, wird hier nichts mehr hinzugefuegt.<br>
	 *         Andernfalls wird die hinweisListe nur bis maximal maximaler Anzahl hinzugefuegt.
	 * @throws FehlerTextNichtVorhandenException
	 * @throws IOException
	 */
	public List<String> kombiniereListen(	List<String> fehlerListe,
																				List<String> hinweisListe) throws FehlerTextNichtVorhandenException,
																																									IOException {

		// A null list is treated like an empty one. Errors always come before hints.
		List<String> combined = new ArrayList<String>();

		if (fehlerListe != null) {
			combined.addAll(fehlerListe);
		}
		if (hinweisListe != null) {
			combined.addAll(hinweisListe);
		}

		if (combined.size() > FehlerBausteinGenerator.MAX_ANZAHL_FEHLER) {
			// subList is a view on combined, so the set call below writes through it. The returned
			// list is that view, not a separate copy.
			List<String> shortenedList = combined.subList(0, FehlerBausteinGenerator.MAX_ANZAHL_FEHLER);

			// Bei weniger als 9 Fehlern wird der 9. Eintrag durch den Zu-viele-Hinweise-Baustein ersetzt
			String nextInList = combined.get(8);
			// With nine or more errors, the ninth slot already belongs to the error list, possibly
			// as its own marker, and is left alone. Example: 5 errors and 6 hints give 11 entries;
			// the first nine are kept and slot 9, the fourth hint, becomes the "too many hints"
			// marker.
			if (fehlerListe == null || fehlerListe.size() < FehlerBausteinGenerator.MAX_ANZAHL_FEHLER) {
				String lastItem = generiereLetztenFehler(FEHLER_MAX_HINWEISE, new FehlerFix(nextInList, FehlerArt.HINWEIS));
				shortenedList.set(8, lastItem);
			}

			return shortenedList;
		} else {
			return combined;
		}
	}
}
