/*
 * Root of the description tree and its entry point. fromClasspath and fromInputStream parse the
 * XML with Aalto's StAX event reader and skip events until the Datensatzbeschreibung start tag.
 * They build this node from that tag's attributes, and the inherited buildBeschreibung then reads
 * all children up to the matching end tag. Root attributes are exposed through getters and
 * children through getBeschreibungNodes, and a visitor starts here.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import com.fasterxml.aalto.AsyncXMLInputFactory;
import com.fasterxml.aalto.stax.InputFactoryImpl;

import java.io.InputStream;
import java.time.LocalDate;
import java.util.Objects;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Diese Klasse ist der Haupt-Knoten der Datensatzbeschreibung und beinhaltet alle Metadaten zu einem Datensatz.
 */
public final class Datensatzbeschreibung extends AbstractBeschreibungNode {

  private static final String BESCHREIBUNG_NICHT_AUFBAUBAR = "Die Datensatzbeschreibung konnte nicht aufgebaut werden.";

  private static final String DATENSATZTYP_ATTRIBUTE = "datensatztyp";
  private static final String VERFAHREN_ATTRIBUTE = "verfahren";
  private static final String PARSER_ATTRIBUTE = "parser";
  private static final String FILE_VERSION_ATTRIBUTE = "fileVersion";
  private static final String GUELTIG_VON_ATTRIBUTE = "gueltigVon";
  private static final String GUELTIG_BIS_ATTRIBUTE = "gueltigBis";
  private static final String PREFIX_ATTRIBUTE = "prefix";
  private static final String KOMMENTAR_ATTRIBUTE = "kommentar";

  private final String datensatztyp;
  private final String verfahren;
  private final String parser;
  private final String fileVersion;
  private final LocalDate gueltigVon;
  private final LocalDate gueltigBis;
  private final String prefix;
  private final String kommentar;

  private Datensatzbeschreibung(final StartElement startElement) {
    // datensatztyp, verfahren, parser and fileVersion are required. A missing one throws
    // NullPointerException, which is not wrapped in DatensatzbeschreibungException.
    datensatztyp = AttributeUtil.getString(startElement, DATENSATZTYP_ATTRIBUTE);
    verfahren = AttributeUtil.getString(startElement, VERFAHREN_ATTRIBUTE);
    parser = AttributeUtil.getString(startElement, PARSER_ATTRIBUTE);
    fileVersion = AttributeUtil.getString(startElement, FILE_VERSION_ATTRIBUTE);
    // A missing validity date falls back to the current date at parse time, so without both
    // attributes gueltigVon and gueltigBis equal the day of loading.
    gueltigVon = AttributeUtil.getDate(startElement, GUELTIG_VON_ATTRIBUTE, LocalDate.now());
    gueltigBis = AttributeUtil.getDate(startElement, GUELTIG_BIS_ATTRIBUTE, LocalDate.now());
    // prefix and kommentar are optional and become empty strings rather than null.
    prefix = AttributeUtil.getString(startElement, PREFIX_ATTRIBUTE, "");
    kommentar = AttributeUtil.getString(startElement, KOMMENTAR_ATTRIBUTE, "");
  }

  /**
   * Lädt eine Datensatzbeschreibung aus dem <em>classpath</em>.
   *
   * Siehe auch {@link Class#getResource(String)}.
   *
   * @param path Pfad zur auszulesenden XML-Datensatzbeschreibung
   * @return erzeugte Datensatzbeschreibung
   * @see Class#getResource(String)
   * @see Class#getResourceAsStream(String)
   */
  public static Datensatzbeschreibung fromClasspath(final String path) {
    Objects.requireNonNull(path, "Der Pfad zur Datensatzbeschreibung darf nicht null sein.");
    // The path resolves against this class's package unless it starts with a slash. A missing
    // resource gives null, which fromInputStream rejects with NullPointerException.
    final var dsBeschreibungStream = Datensatzbeschreibung.class.getResourceAsStream(path);

    try {
      return fromInputStream(dsBeschreibungStream);
    } finally {
      IOUtils.closeQuietly(dsBeschreibungStream);
    }
  }

  /**
   * Lädt eine Datensatzbeschreibung aus einem InputStream.
   *
   * @param inputStream pointer auf Datensatzbeschreibung
   * @return erzeugte Datensatzbeschreibung
   * @throws DatensatzbeschreibungException wenn die Datensatzbeschreibung nicht aufgebaut werden konnte.
   */
  public static Datensatzbeschreibung fromInputStream(InputStream inputStream) {
    Objects.requireNonNull(inputStream, "Der InputStream zur Datensatzbeschreibung darf nicht null sein.");
    // A new factory per call, so loads share no reader state.
    final AsyncXMLInputFactory inputF = new InputFactoryImpl();

    try {
      final var xmlEventReader = inputF.createXMLEventReader(inputStream);

      while (true) {
        // Reaching the end of input without the root tag throws a bare IllegalStateException, not
        // DatensatzbeschreibungException.
        if (!xmlEventReader.hasNext()) {
          throw new IllegalStateException();
        }

        final XMLEvent event = xmlEventReader.nextEvent();
        // Everything before the root tag is skipped, such as the prolog, comments or other
        // elements. Only the local name is compared, so a namespace on the root tag does not
        // matter.
        if (event.isStartElement() && Datensatzbeschreibung.class.getSimpleName()
            .equals(event.asStartElement().getName().getLocalPart())) {
          Datensatzbeschreibung beschreibung = new Datensatzbeschreibung(event.asStartElement());
          // The reader arrives positioned just after the root start tag, so children are read
          // until </Datensatzbeschreibung>; any events after it stay unread.
          beschreibung.buildBeschreibung(xmlEventReader);
          return beschreibung;
        }
      }
    } catch (XMLStreamException e) {
      // Malformed XML and read errors from the parser surface as DatensatzbeschreibungException
      // with the cause attached.
      throw new DatensatzbeschreibungException(BESCHREIBUNG_NICHT_AUFBAUBAR, e);
    }
  }

  public String getDatensatztyp() {
    return datensatztyp;
  }

  public String getVerfahren() {
    return verfahren;
  }

  public String getFileVersion() {
    return fileVersion;
  }

  public String getParser() {
    return parser;
  }

  public LocalDate getGueltigVon() {
    return gueltigVon;
  }

  public LocalDate getGueltigBis() {
    return gueltigBis;
  }

  public String getPrefix() {
    return prefix;
  }

  public String getKommentar() {
    return kommentar;
  }

  @Override
  public InnerBeschreibungNode getParent() {
    // The root has no parent, so walks up through getParent end here with null.
    return null;
  }

  @Override
  public void visit(BeschreibungNodeVisitor nodeVisitor) {
    nodeVisitor.visit(this);
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append(DATENSATZTYP_ATTRIBUTE, datensatztyp)
        .append(VERFAHREN_ATTRIBUTE, verfahren)
        .append(PARSER_ATTRIBUTE, parser)
        .append(FILE_VERSION_ATTRIBUTE, fileVersion)
        .append(GUELTIG_VON_ATTRIBUTE, gueltigVon)
        .append(GUELTIG_BIS_ATTRIBUTE, gueltigBis)
        .append(PREFIX_ATTRIBUTE, prefix)
        .append(KOMMENTAR_ATTRIBUTE, kommentar)
        .toString();
  }
}
