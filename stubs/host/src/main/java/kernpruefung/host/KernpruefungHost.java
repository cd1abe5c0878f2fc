/*
 * Stand-in for the host, the calling program that loads a Kernpruefung by name. It does the
 * caller's part and no more: read the Datensatz and the optional Vorlaufsatz from files, create the
 * class by name, call pruefe and print the return code, then each message on its own line.
 */
package kernpruefung.host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Aufruf: {@code KernpruefungHost <Kernpruefung-Klasse> <Datensatz-Datei> [<Vorlaufsatz-Datei>]}.
 */
public final class KernpruefungHost {

    private KernpruefungHost() {
    }

    public static void main(final String[] args) {
        if (args.length < 2 || args.length > 3) {
            System.err.println("Aufruf: KernpruefungHost <Kernpruefung-Klasse> <Datensatz-Datei> [<Vorlaufsatz-Datei>]");
            System.exit(2);
        }
        final Kernpruefung kernpruefung;
        try {
            kernpruefung = (Kernpruefung) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
            System.err.println("Kernpruefung " + args[0] + " kann nicht geladen werden: " + e);
            System.exit(3);
            return;
        }
        final String datensatz = lies(args[1]);
        final String vorlaufsatz = args.length == 3 ? lies(args[2]) : null;

        final Rueckgabe rueckgabe = kernpruefung.pruefe(datensatz, vorlaufsatz);
        System.out.println(rueckgabe.getReturnCode());
        final String[] meldungen = rueckgabe.getRueckgabeMeldungen();
        if (meldungen != null) {
            for (final String meldung : meldungen) {
                System.out.println(meldung);
            }
        }
    }

    /**
     * Liest eine Datei als UTF-8; ein abschliessender Zeilenumbruch wird entfernt.
     */
    private static String lies(final String datei) {
        try {
            final String inhalt = Files.readString(Path.of(datei), StandardCharsets.UTF_8);
            return inhalt.replaceFirst("\r?\n$", "");
        } catch (IOException e) {
            System.err.println("Datei " + datei + " kann nicht gelesen werden: " + e);
            System.exit(4);
            return null;
        }
    }
}
