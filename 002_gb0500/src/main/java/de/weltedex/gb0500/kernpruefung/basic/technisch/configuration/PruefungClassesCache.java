/*
 * Maps the checks named in a check definition to the classes that implement them. A check is
 * found under a key built from its attributes: the pruefungId, then "/" and the version when a
 * version or a componentId is given, then "/" and the componentId when one is given, e.g.
 * "InList", "InList/2", "InList/2/A" or "InList//A". The built-in table holds the check classes of
 * basic.technisch.pruefungen, each under its simple class name without the prefix "Pruefung"
 * (PruefungInList under "InList"). The properties file of a Kernpruefung, when its path is not
 * null, adds its extended checks as lines "key=fully qualified class name" and may replace a
 * built-in entry.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.configuration;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau.PruefungBausteinOptional;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau.PruefungBausteinZwingendNichtVorhanden;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau.PruefungBausteinZwingendVorhanden;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.aufbau.PruefungFeldVorhanden;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumGleichesDatum;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumLogischRichtig;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumVorDatum;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge.PruefungInList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge.PruefungInWertelistenList;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge.PruefungInWertelistenMap;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.menge.PruefungInWertelistenTable;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungAbsendernummer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungAbsendernummerGesondert;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungVersicherungsnummer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungVersicherungsnummerBereich;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungVersicherungsnummerGeburtsdatum;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungVersicherungsnummerGueltig;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungVersicherungsnummerPruefziffer;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungVersicherungsnummerVollstaendig;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGleicherWert;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungGrundstellung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungNumerisch;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungAnzahlVorkommenZeichenMehr;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungBeginntMit;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungBeginntNichtMitDreiGleichenZeichen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungBestehtAus;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungErwarteterWertVorZeichen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungNichtMehrfachAufeinanderfolgend;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Cache der Pruefungsklassen, die in einer Pruefungsdefinition verwendet werden koennen.
 */
public class PruefungClassesCache {

    private static final String PRAEFIX_PRUEFUNG = "Pruefung";

    private static final String TRENNER = "/";

    /**
     * Die Pruefungsklassen aus basic.technisch.pruefungen.
     */
    private static final List<Class<? extends Pruefung>> BASIS_PRUEFUNGEN = List.of(
            PruefungBausteinOptional.class, PruefungBausteinZwingendNichtVorhanden.class,
            PruefungBausteinZwingendVorhanden.class, PruefungFeldVorhanden.class,
            PruefungDatumGleichesDatum.class, PruefungDatumLogischRichtig.class, PruefungDatumVorDatum.class,
            PruefungInList.class, PruefungInWertelistenList.class, PruefungInWertelistenMap.class,
            PruefungInWertelistenTable.class,
            PruefungAbsendernummer.class, PruefungAbsendernummerGesondert.class, PruefungVersicherungsnummer.class,
            PruefungVersicherungsnummerBereich.class, PruefungVersicherungsnummerGeburtsdatum.class,
            PruefungVersicherungsnummerGueltig.class, PruefungVersicherungsnummerPruefziffer.class,
            PruefungVersicherungsnummerVollstaendig.class,
            PruefungGleicherWert.class, PruefungGrundstellung.class, PruefungNumerisch.class,
            PruefungAnzahlVorkommenZeichenMehr.class, PruefungBeginntMit.class,
            PruefungBeginntNichtMitDreiGleichenZeichen.class, PruefungBestehtAus.class,
            PruefungErwarteterWertVorZeichen.class, PruefungNichtMehrfachAufeinanderfolgend.class);

    /**
     * Pfad der Properties-Datei mit den erweiterten Pruefungen, darf {@code null} sein.
     */
    private final String erweitertePruefungenPfad;

    private final Map<String, Class<?>> pruefungen = new HashMap<>();

    /**
     * @param erweitertePruefungenPfad Classpath-Pfad der Properties-Datei mit den erweiterten Pruefungen der
     *            Kernpruefung oder {@code null}
     */
    public PruefungClassesCache(final String erweitertePruefungenPfad) {
        this.erweitertePruefungenPfad = erweitertePruefungenPfad;
    }

    /**
     * Fuellt den Cache mit den Basis-Pruefungen und den erweiterten Pruefungen der Kernpruefung.
     *
     * @throws IOException wenn die Properties-Datei nicht gelesen werden kann
     * @throws ClassNotFoundException wenn eine dort genannte Klasse fehlt
     */
    public void initializePruefungenCache() throws IOException, ClassNotFoundException {
        for (final Class<? extends Pruefung> pruefung : BASIS_PRUEFUNGEN) {
            this.pruefungen.put(pruefung.getSimpleName().substring(PRAEFIX_PRUEFUNG.length()), pruefung);
        }
        if (this.erweitertePruefungenPfad != null) {
            final Properties erweitertePruefungen = new Properties();
            try (InputStream datei = PruefungClassesCache.class.getResourceAsStream(this.erweitertePruefungenPfad)) {
                if (datei == null) {
                    throw new FileNotFoundException("Datei mit dem Namen " + this.erweitertePruefungenPfad + " nicht vorhanden");
                }
                erweitertePruefungen.load(datei);
            }
            for (final String schluessel : erweitertePruefungen.stringPropertyNames()) {
                this.pruefungen.put(schluessel, Class.forName(erweitertePruefungen.getProperty(schluessel).trim()));
            }
        }
    }

    /**
     * Liefert die Klasse einer Pruefung.
     *
     * @param pruefungId ID der Pruefung
     * @param version Version der Pruefung oder {@code null}
     * @param componentId Komponenten-ID der Pruefung oder {@code null}
     * @return die Klasse oder {@code null}, wenn keine Pruefung unter diesem Schluessel bekannt ist
     */
    public Class<?> getPruefungImpl(final String pruefungId, final String version, final String componentId) {
        String schluessel = pruefungId;
        if (version != null || componentId != null) {
            schluessel += TRENNER + (version == null ? "" : version);
        }
        if (componentId != null) {
            schluessel += TRENNER + componentId;
        }
        return this.pruefungen.get(schluessel);
    }
}
