package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.nummer.PruefungAbsendernummerGesondert;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.vergleich.PruefungNumerisch;

/**
 * Hilfsklasse fuer die Pruefung der Betriebsnummer.
 */
public final class BetriebsnummerHelper {

    /** Kein Fehler erkannt. */
    public static final int NO_ERROR = 0;

    /** Anzahl der Zeichen die jede Betriebsnummer haben muss. */
    private static final int BETRIEBSNUMMER_LENGTH = 8;

    /** Fehlerkonstante - Betriebsnummer hat die falsche Laenge. */
    private static final int LENGTH_ERROR = 1;
    /** Fehlerkonstante - Pruefziffer falsch. */
    private static final int PRUEFZIFFER_ERROR = 2;
    /** Fehlerkonstante - Betriebsnummer ist nicht numerisch. */
    private static final int NONNUMERIC_ERROR = 3;
    /** Fehlerkonstante - Betriebsnummer besitzt unzulaessige Bereichsnummer. */
    private static final int BEREICHSNUMMER_ERROR = 4;

    /**
     * Privater constructor, da alle Methoden statisch genutzt werden.
     */
    private BetriebsnummerHelper() {
    }

    /**
     * Entfernt am Ende stehende Fuellzeichen, kuerzt dabei aber nicht unter die Laenge einer Betriebsnummer
     * (8 Stellen).<br>
     * Werte mit hoechstens 8 Zeichen werden unveraendert geliefert.
     *
     * @param bnr  String, aus dem die Betriebsnummer bestimmt werden soll.
     * @param fillChar Zeichen, das zum befuellen des Nummernfeldes eingesetzt wird.
     *
     * @return Betriebsnummer als Zeichenkette oder null, wenn bnr null ist.
     */
    public static String betriebsnummerFromString(final String bnr, final char fillChar) {
        // Null is passed through so callers can tell a missing value from a short one.
        if (bnr == null) {
            return null;
        }

        // Werte bis zur Laenge einer Betriebsnummer werden unveraendert geliefert.
        if (bnr.length() <= BETRIEBSNUMMER_LENGTH) {
            return bnr;
        }

        // Von rechts nach links bis zum ersten Zeichen suchen, das kein Fuellzeichen ist.
        for (int i = bnr.length(); i > BETRIEBSNUMMER_LENGTH; --i) {
            if (bnr.charAt(i - 1) != fillChar) {
                return bnr.substring(0, i);
            }
        }
        // Reached only when every character after the eighth is a fill character.
        return bnr.substring(0, BETRIEBSNUMMER_LENGTH);        
    }

    /**
     * Prueft, ob es sich bei dem übergebenen Wert um eine Betriebsnummer handelt.<br>
     * Als Fuellzeichen wird ein Leerzeichen angenommen.<br>
     * Die Prüfung enthält:<br>
     * <ul>
     * <li>Prüfung der korrekten Länge (8 Zeichen)</li>
     * <li>Prüfung der numerischen Ganzzahligkeit</li>
     * <li>Prüfung der Prüfziffer.</li>
     * <li>Prüfung der Bereichsnummer (000 und 100 bis 110 sind unzulaessig).</li>
     * </ul>
     *
     * 
     * @param bnr Betriebsnummer (String)
     * 
     * @return Konstante (BetriebsnummerHelper.*), bei ok -> 0.
     */
    public static int isPlausibel(final String bnr) {
        return isPlausibel(bnr, ' ');
    }

    /**
     * Prueft, ob es sich bei dem übergebenen Wert um eine Betriebsnummer handelt.<br>
     * Die Prüfung enthält:<br>
     * <ul>
     * <li>Prüfung der korrekten Länge (8 Zeichen, danach nur Fuellzeichen)</li>
     * <li>Prüfung der numerischen Ganzzahligkeit</li>
     * <li>Prüfung der Prüfziffer.</li>
     * <li>Prüfung der Bereichsnummer (000 und 100 bis 110 sind unzulaessig).</li>
     * </ul>
     *
     * @param bnr Betriebsnummer (String)
     * @param fillChar Fuellzeichen, das nach der achten Stelle stehen darf.
     * 
     * @return Konstante (BetriebsnummerHelper.*), bei ok -> 0.
     */
    public static int isPlausibel(final String bnr, final char fillChar) {
        int qSumme = 0;

        // bnr must not be null. Checks run in a fixed order and the first failure decides the
        // result code.
        if (bnr.length() < BETRIEBSNUMMER_LENGTH) {
            return LENGTH_ERROR;
        }

        // Anything after the eighth place must be fill characters only. For a rest of length 3
        // with ' ' the expected text is "   ", so "12345678 x " fails with LENGTH_ERROR.
        if (bnr.length() > BETRIEBSNUMMER_LENGTH) {
            final String restStr = bnr.substring(BETRIEBSNUMMER_LENGTH);
            final String restStrExpected =
                    BetriebsnummerHelper.fillStringRight(String.valueOf(fillChar), fillChar, restStr.length());
            if (!restStr.equals(restStrExpected)) {
                return LENGTH_ERROR;
            }
        }

        // After the rest check this is always exactly the first 8 characters.
        final String tmpBnr = betriebsnummerFromString(bnr, fillChar);
        final PruefungNumerisch pruefungNumerisch = new PruefungNumerisch(tmpBnr);
        // Runs before the digit sum, so getNumericValue below only sees what the numeric check
        // accepted.
        if (!pruefungNumerisch.pruefe()) {
            return NONNUMERIC_ERROR;
        }

        // Q-Summe bilden und mit Pruefziffer vergleichen
        // Pruefziffer = Q-Summe modulo 10 oder (Q-Summe + 5) modulo 10

        // Q-Summe der ungeraden Ziffer der Betriebsnummer
        for (int i = 0; i <= 6; i += 2) {
            qSumme += Character.getNumericValue(bnr.charAt(i));
        }

        // q-Summe der geraden Ziffern der Betriebsnummer.
        for (int i = 1; i <= 5; i += 2) {
            final int prod = Character.getNumericValue(bnr.charAt(i)) * 2;
            qSumme += (prod / 10);
            qSumme += (prod % 10);
        }

        final int pruefZiffer = Character.getNumericValue(bnr.charAt(7));
        // Two check digits are accepted. For leading digits 1234567 the sum is 16 + 15 = 31, so 1
        // or 6 is valid at place 7.
        if (pruefZiffer != (qSumme % 10) && pruefZiffer != ((qSumme + 5) % 10)) {
            return PRUEFZIFFER_ERROR;
        }

        // Unzulaessige Bereichsnummern
        final String bereichsNummer = bnr.substring(0, 3);
        if ("000".equals(bereichsNummer)) {
            return BEREICHSNUMMER_ERROR;
        }
        // Compared as text. This equals the numeric order because all three places are digits, so
        // 100 to 110 inclusive are rejected and 099 or 111 pass.
        if (bereichsNummer.compareTo("100") >= 0 && bereichsNummer.compareTo("110") <= 0) {
            return BEREICHSNUMMER_ERROR;
        }
        return NO_ERROR;
    }

    /**
     * Prueft eine Absendernummer: eine plausible Betriebsnummer (8 Stellen, danach Leerzeichen) oder,
     * wenn erlaubt, eine gesonderte Absendernummer, die mit einem Buchstaben beginnt.
     *
     * @param  nummer           Absendernummer (String), rechts mit Leerzeichen aufgefuellt
     * @param  gesondertErlaubt true, wenn eine gesonderte Absendernummer zulaessig ist
     *
     * @return true = ok.
     */
    public static boolean isGueltigeAbsendernummer(final String nummer, final boolean gesondertErlaubt) {
        if (gesondertErlaubt && !Feldpruefung.istZiffer(nummer.charAt(0))) {
            return isValidANR(nummer);
        }
        return isPlausibel(nummer) == NO_ERROR;
    }

    /**
     * Prueft, ob es sich um eine gueltige ANR (Absendernummer) handelt.
     * 
     * @param  anr Absendernummer (String)
     * 
     * @return true = ok.
     */
    public static boolean isValidANR(final String anr) {
        // Trailing blanks are cut before the number check.
        final String tmpValue = Feldpruefung.rtrim(anr);
        final PruefungAbsendernummerGesondert pruefungASNRG = new PruefungAbsendernummerGesondert(tmpValue);
        return pruefungASNRG.pruefe();
    }

    /**
     * Fuellt die rechte Seite eines String mit &apos;fillChar&apos; so auf, dass das Ergebnis die Laenge
     * &apos;outLength&apos; hat. Hat der Uebergebene String bereits mindestens diese Laenge, wird er unveraendert
     * zurueck gegeben. Ist der Uebergebene String null wird als Ergebnis null zurueckgegeben.
     *
     * @param  text           zu bearbeitender Text. Wenn der Text null ist, wird null zurueck gegeben.
     * @param  fillChar       Zeichen, das als Fuellzeichen verwendet wird.
     * @param  outLength      gewuenschte Laenge des Ergebnis-String.
     *
     * @return String mit Fuellzeichen oder null-String, wenn text == null ist.
     */
    public static String fillStringRight(final String text, final char fillChar, final int outLength) {
        if (text == null) {
            return null;
        }

        // Ist der Text bereits lang genug, wird er unveraendert geliefert.
        if (text.length() >= outLength) {
            return text;
        }

        final StringBuilder outString = new StringBuilder(text);
        while (outString.length() < outLength) {
            outString.append(fillChar);
        }

        return outString.toString();
    }
}
