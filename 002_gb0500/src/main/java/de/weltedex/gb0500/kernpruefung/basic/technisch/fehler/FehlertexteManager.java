/*
 * Holds a process-wide cache of Fehlertexte objects, keyed by file name, so each error text file
 * is read only once. The synchronized static methods create the singleton lazily on the first
 * lookup, add further files on demand, report the cache size, and drop everything on cleanUp.
 * After cleanUp, the next lookup builds a new singleton and reads the files again.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.fehler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Manager für Fehlertext-Objekte.
 */
public final class FehlertexteManager {

	/**
	 * Singelton-Manager
	 */
	private static FehlertexteManager manager;

	/**
	 * {@link Map} der Fehlertexte
	 */
	private Map<String, Fehlertexte> instances;

	/**
	 * Standard-Konstruktor für den Manager, welcher die {@link Fehlertexte} für den übergebenen Dateinamen in den Manager initialisiert.
	 *
	 * @param dateiname Fehlertext-Datei
	 * @throws IOException im Fehlerfall
	 */
	private FehlertexteManager(String dateiname) throws IOException {
		// Must be set before init, because init works through the static field. Without it, init
		// would fail on a null manager.
		manager = this;
		FehlertexteManager.init(dateiname);
	}

	/**
	 * Initialisiert den Manager mit den Fehlertexten der übergebenen Fehlertextdatei.
	 *
	 * @param dateiname Fehlertext-Datei
	 * @throws IOException im Fehlerfall
	 */
	private static void init(String dateiname) throws IOException {
		// Replaces any existing map, so init starts a fresh cache that holds only the given file.
		manager.instances = new HashMap<String, Fehlertexte>();
		Fehlertexte texte = new Fehlertexte(dateiname);
		manager.instances.put(dateiname, texte);
	}

	/**
	 * Erzeugt ein neues {@link Fehlertexte}-Objekt für die übergebene Datei, falls es nicht bereits vorhanden ist oder übergibt bei Existenz
	 * das zuvor erstellte Objekt.
	 *
	 * @param dateiname Fehlertext-Datei
	 * @return Fehlertexte-Objekt mit den Inhalten der übergebenen Datei
	 * @throws IOException
	 */
	public static synchronized Fehlertexte getFehlertexte(String dateiname) throws IOException {
		// The first call builds and loads the requested file through the constructor, so the
		// lookup below already finds it.
		if (manager == null) {
			manager = new FehlertexteManager(dateiname);
		}

		Fehlertexte fTexte = manager.instances.get(dateiname);
		// Cache miss: the file is read once, and the result is stored for later calls with the
		// same name.
		if (fTexte == null) {
			fTexte = new Fehlertexte(dateiname);
			manager.instances.put(dateiname, fTexte);
		}

		return fTexte;
	}

	/**
	 * Liefert die Anzahl der aktuellen {@link Fehlertexte}-Instanzen.
	 *
	 * @return Anzahl
	 */
	public static synchronized int getNumberOfInstances() {
		return manager != null && manager.instances != null ? manager.instances.size() : 0;
	}

	/**
	 * Bereinigt die Ressourcen des Managers.<br>
	 * Fuehrt einen Restart des Managers herbei.
	 */
	public static synchronized void cleanUp() {
		// Clearing and nulling the map, then the manager, makes the next getFehlertexte call
		// rebuild from scratch.
		if (manager != null && manager.instances != null) {
			manager.instances.clear();
			manager.instances = null;
		}

		if (manager != null) {
			manager = null;
		}
	}
}
