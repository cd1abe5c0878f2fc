package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungAnzahlVorkommenZeichenMehr;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungBeginntMit;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungBeginntNichtMitDreiGleichenZeichen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungErwarteterWertVorZeichen;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vorkommen.PruefungNichtMehrfachAufeinanderfolgend;

import java.util.Arrays;
import java.util.List;

/**
 * Hilfsklasse fuer die Adresspruefungen.
 */
public final class AdressHelper {

    /**
     * Privater constructor, da alle Methoden statisch genutzt werden.
     */
    private AdressHelper() {}

    /**
     * Prueft, ob der String mehrfach aufeinanderfolgende gleiche Sonder- oder Leerzeichen enthaelt.
     *
     * @param pString Wert der geprueft wird.
     *
     * @return true, wenn mehrfach aufeinanderfolgende gleiche Sonder- oder Leerzeichen enthalten sind.
     */
    public static boolean hatMehrfachGleicheSonderLeerzeichen(final String pString) {
        // The blank is in this list, so two blanks in a row inside the value count as a repeated
        // character, the same as "--" or "..".
        final List<String> verboteneZeichen = Arrays.asList("-", "/", " ", ",", "(", ")", ".", "'");
        final String trimmed = Feldpruefung.rtrim(pString);
        final PruefungNichtMehrfachAufeinanderfolgend pruefungNMA =
                new PruefungNichtMehrfachAufeinanderfolgend(trimmed, verboteneZeichen);
        // The check object reports success when no repetition was found, so its result is negated
        // to match this method's "true means found".
        return !pruefungNMA.pruefe();
    }

    /**
     * Prueft, ob der String mit drei gleichen Buchstaben beginnt.
     *
     * @param pString Wert der geprueft wird.
     *
     * @return true, wenn drei gleiche Anfangsbuchstaben gefunden wurden.
     */
    public static boolean hatDreiGleicheAnfangsbuchstaben(final String pString) {
        // Lowercasing first means letters that differ only in case count as equal, e.g. "AAa" is
        // checked as "aaa".
        final String lower = pString.toLowerCase();
        final PruefungBeginntNichtMitDreiGleichenZeichen pruefungBNMDGZ =
                new PruefungBeginntNichtMitDreiGleichenZeichen(lower, ListHelper.LIST_ALL_ALPHABETICAL);
        // Negated because the check succeeds when the value does not start with three equal
        // characters.
        return !pruefungBNMDGZ.pruefe();
    }

    /**
     * Prueft, ob der String mind. zwei Buchstaben enthaelt.
     *
     * @param pString   Wert der geprueft wird.
     *
     * @return true, wenn mind. zwei Buchstaben gefunden wurden.
     */
    public static boolean hatMinZweiBuchstaben(final String pString) {
        // Uses the German alphabet list, unlike the other letter checks here. The count 1 is
        // passed for "at least two letters".
        final PruefungAnzahlVorkommenZeichenMehr pruefungAVZM =
                new PruefungAnzahlVorkommenZeichenMehr(pString, ListHelper.LIST_ALL_ALPHABETICAL_DEUTSCH, 1);
        return pruefungAVZM.pruefe();
    }

    /**
     * Prueft, ob der String an der Stelle vor einem "." den richtigen Wert besitzt.
     *
     * @param variante  Pruefvariante (wird nicht ausgewertet).
     * @param pString   Wert, der geprueft wird.
     *
     * @return true, wenn die Pruefung positiv ausfaellt oder der Wert leer ist.
     */
    public static boolean hatRichtigesZeichenVorPunkt(int variante, final String pString) {
        // Null and empty values pass without checking. Only the list of allowed characters before
        // the period is given; variante is not read.
        if (pString != null && pString.length() > 0) {
            final PruefungErwarteterWertVorZeichen pruefungEWVZ = new PruefungErwarteterWertVorZeichen(
                    pString, ListHelper.LIST_ONLY_PUNKT, ListHelper.LIST_ALL_ALPHABETICAL);
            return pruefungEWVZ.pruefe();
        }
        return true;
    }

    /**
     * Prueft, ob an der letzten Stelle der richtige Wert steht.
     * <br>Variante 1: die letzte Stelle muss ein Buchstabe sein
     * <br>Variante 2: die letzte Stelle muss ein Buchstabe oder eine Ziffer sein
     * @param variante   Pruefvariante.
     * @param pString    Wert, der geprueft wird.
     * @param testZeichen Angabe, ob zusaetzlich bestimmte Zeichen vorkommen duerfen.
     *
     * @return true, wenn die Pruefung positiv ausfaellt.
     */
    public static boolean hatRichtigeLetzteStelle(
            final int variante, final String pString, final char... testZeichen) {

        // An unsupported variante is rejected before pString is used, so no string access happens
        // in that case.
        if (variante < 1 || variante > 2) {
            return false;
        }

        // Unlike the other checks here, trim() strips both ends. A value of blanks only has no
        // valid last character.
        final String trimmed = pString.trim();
        if (trimmed.isEmpty()) {
            return false;
        }
        final char letztesZeichen = trimmed.charAt(trimmed.length() - 1);
        switch (variante) {
            case 1:
                // An empty varargs call passes an empty array, not null, so only an explicit null
                // reaches this branch.
                if (testZeichen == null) {
                    if (!Feldpruefung.istBuchstabe(letztesZeichen)) {
                        return false;
                    }
                }
                else {
                    if (!(Feldpruefung.istBuchstabe(letztesZeichen) ||
                            Feldpruefung.istZeichen(letztesZeichen, testZeichen)) ) {
                        return false;
                    }
                }
                break;
            case 2:
                if (testZeichen == null) {
                    if (!(Feldpruefung.istBuchstabe(letztesZeichen) || Feldpruefung.istZiffer(letztesZeichen))) {
                        return false;
                    }
                }
                else {
                    if (!(Feldpruefung.istBuchstabe(letztesZeichen) || Feldpruefung.istZiffer(letztesZeichen) ||
                            Feldpruefung.istZeichen(letztesZeichen, testZeichen)) ) {
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Prueft die erste Stelle des Werts. Es muss ein Buchstabe sein.
     *
     * @param pString Wert, der geprueft wird.
     *
     * @return true, wenn kein Fehler gefunden wurde oder der Wert leer ist.
     */
    public static boolean hatRichtigeErsteStelle(final String pString) {
        if (pString != null && pString.length() > 0) {
            // Only the right side is trimmed, so a leading blank is still the first character
            // checked.
            final String trimmed = Feldpruefung.rtrim(pString);
            final PruefungBeginntMit pruefungBeginntMit =
                    new PruefungBeginntMit(trimmed, ListHelper.LIST_ALL_ALPHABETICAL);
            return pruefungBeginntMit.pruefe();
        }
        return true;
    }
}
