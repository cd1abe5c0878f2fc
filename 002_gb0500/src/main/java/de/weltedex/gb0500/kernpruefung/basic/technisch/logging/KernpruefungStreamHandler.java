/*
 * Log handler for the stream a caller hands to the (OutputStream) constructor of a Kernpruefung.
 * Each record is formatted with SimpleFormatter and flushed at once, so the caller sees every line
 * as soon as it is logged. Its level is read from the logging settings under
 * <class name>.level, INFO when not set.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.logging;

import java.io.OutputStream;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Handler, der die Protokollausgaben der Kernpruefung in einen uebergebenen Stream schreibt.
 */
public class KernpruefungStreamHandler extends StreamHandler {

    /**
     * @param out Stream fuer die Protokollausgaben
     */
    public KernpruefungStreamHandler(final OutputStream out) {
        super(out, new SimpleFormatter());
    }

    @Override
    public synchronized void publish(final LogRecord record) {
        super.publish(record);
        flush();
    }

    /**
     * Der Stream gehoert dem Aufrufer und bleibt offen.
     */
    @Override
    public synchronized void close() {
        flush();
    }
}
