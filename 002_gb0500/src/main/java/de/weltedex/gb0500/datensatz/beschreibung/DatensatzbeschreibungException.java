/*
 * Unchecked exception thrown when parsing fails while a description is built, carrying the
 * XMLStreamException as cause.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

/**
 * Diese Exception tritt auf, wenn eine Datensatzbeschreibung nicht aufgebaut werden konnte.
 */
public class DatensatzbeschreibungException extends RuntimeException {

  public DatensatzbeschreibungException(final String msg, final Throwable cause) {
    super(msg, cause);
  }
}
