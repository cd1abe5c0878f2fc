/*
 * Converts check descriptions between XML and their JAXB object tree, in both directions. One
 * JAXBContext for Pruefungsmenge is created when the class loads and is shared by all instances.
 * Each call creates its own Unmarshaller or Marshaller from that context, because those objects
 * are not thread-safe while the context is. String input goes through a shared StAX input factory,
 * while a DOM Document is handed to JAXB directly. Every JAXB or StAX failure is rethrown as
 * KernpruefungSystemRuntimeException.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungSystemRuntimeException;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.extension.IFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.AbstractFeldpruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.parser.jaxb.v1_0.definition.pruefungen.Pruefungsmenge;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

/**
 * Unmarshaller für die Strukturen der XML-Definition der Pruefungsbeschreibung.
 *
 */
public class PruefungsstrukturUnmarshaller {

  /**
   * Set once by the static block below and never reassigned afterwards.
   */
  private static JAXBContext context;
  static {
    // An exception here surfaces as ExceptionInInitializerError when the class is first loaded,
    // and the class cannot be used after that.
    initJaxbContext();
  }

  private static final String FELDPRUEFUNG_NICHT_MARSHALLBAR = "Feldpruefung konnte nicht gemarshalled werden";

  private static final String PRUEFUNGSBESCHREIBUNG_NICHT_MARSHALLBAR = "Pruefungsbeschreibung konnte nicht gemarshalled werden";

  // Liest XML ohne DTDs und externe Entities
  private static final XMLInputFactory XML_INPUT_FACTORY = createXmlInputFactory();

  /**
   * Runs during static initialisation, after the context block above, because static initialisers
   * execute in textual order.
   */
  private static XMLInputFactory createXmlInputFactory() {
    XMLInputFactory factory = XMLInputFactory.newInstance();
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    return factory;
  }

  /**
   * Initialisiert den JAXBContext fuer die in diesem Unmarshaller gemarshallten Objekte
   * der Pruefungsbeschreibung.
   */
  private static void initJaxbContext() {
    try {
      // The context is built from Pruefungsmenge alone. The field-check methods below rely on it
      // also knowing the types reachable from that class.
      context = JAXBContext.newInstance(Pruefungsmenge.class);
    } catch (JAXBException e) {
      // Fehler in Ablauf des Programms sind vorhanden, keine Fortsetzung der Verarbeitung moeglich!
      throw new KernpruefungSystemRuntimeException("Der JAXBContext fuer die Pruefungsbeschreibungsgrammatik konnte nicht initialisiert werden", e);
    }
  }

  /**
   * Unmarshallt eine auslesbare XML als Pruefungsbeschreibung.
   *
   * @param xmlBlueprint auslesbare XML der Pruefungsbeschreibung
   * @return Menge von Pruefungen die uebergeben ist
   * @throws KernpruefungSystemRuntimeException Fehler beim Marshellen der Pruefungsbeschreibung
   */
  public Pruefungsmenge unmarshal(final String xmlBlueprint) {

    Pruefungsmenge blueprint = null;

    // Declared outside the try so the finally block can close it. closeQuietly accepts null and
    // ignores errors on close.
    Reader blueprintReader = null;
    try {
      Unmarshaller unmarshaller = context.createUnmarshaller();

      blueprintReader = new StringReader(xmlBlueprint);
      // A root element that does not unmarshal to a Pruefungsmenge raises a ClassCastException,
      // which is not wrapped.
      blueprint = (Pruefungsmenge) unmarshaller.unmarshal(XML_INPUT_FACTORY.createXMLStreamReader(blueprintReader));
    } catch (JAXBException | XMLStreamException je) {
      throw new KernpruefungSystemRuntimeException(PRUEFUNGSBESCHREIBUNG_NICHT_MARSHALLBAR, je);
    } finally {
      IOUtils.closeQuietly(blueprintReader);
    }

    return blueprint;
  }

  /**
   * Unmarshallt eine auslesbare XML als Pruefungsbeschreibung.
   *
   * @param xmlBlueprint auslesbare XML der Pruefungsbeschreibung
   * @return Menge von Pruefungen die uebergeben ist
   * @throws KernpruefungSystemRuntimeException Fehler beim Marshellen der Pruefungsbeschreibung
   */
  public Pruefungsmenge unmarshal(final Document xmlBlueprint) {

    Pruefungsmenge blueprint = null;

    try {
      Unmarshaller unmarshaller = context.createUnmarshaller();
      // The document is already parsed, so the input factory settings play no part on this path.
      // The same unwrapped cast rule applies as for string input.
      blueprint = (Pruefungsmenge) unmarshaller.unmarshal(xmlBlueprint);
    } catch (JAXBException je) {
      throw new KernpruefungSystemRuntimeException(PRUEFUNGSBESCHREIBUNG_NICHT_MARSHALLBAR, je);
    }

    return blueprint;
  }

  /**
   * Unmarshallt eine (oder mehrere) Feldpruefungen.
   *
   * @param feldpruefung auslesbare XML der zu lesenden Feldprueufung
   * @return die gelesenen Feldpruefungen
   * @throws KernpruefungSystemRuntimeException  Fehler beim Marshallen der Feldpruefungen
   */
  public AbstractFeldpruefung unmarshalFeldpruefung(final String feldpruefung) {

    AbstractFeldpruefung blueprint = null;

    try {
      Unmarshaller unmarshaller = context.createUnmarshaller();
      // The root must map to an AbstractFeldpruefung type, otherwise a ClassCastException escapes
      // without being wrapped.
      blueprint = (AbstractFeldpruefung) unmarshaller.unmarshal(XML_INPUT_FACTORY.createXMLStreamReader(new StringReader(feldpruefung)));
    } catch (JAXBException | XMLStreamException je) {
      throw new KernpruefungSystemRuntimeException(FELDPRUEFUNG_NICHT_MARSHALLBAR, je);
    }

    return blueprint;
  }

  /**
   * Marshallt eine (oder mehrere) Feldpruefungen.
   *
   * @param feldpruefung die zu marshallende Feldprueufung
   * @return auslesbare XML der Feldpruefungen
   * @throws KernpruefungSystemRuntimeException Fehler beim Marshallen der Feldpruefungen
   */
  public String marshalFeldpruefung(final IFeldpruefung feldpruefung) {

    String blueprint = null;

    try {
      StringWriter stringWriter = new StringWriter();
      Marshaller marshaller = context.createMarshaller();
      // Because output goes to a Writer, this setting only changes the encoding named in the XML
      // declaration, and the result stays a Java string.
      marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
      // The object must be something the context can marshal as a root element. Otherwise marshal
      // throws a JAXBException, which is wrapped below.
      marshaller.marshal(feldpruefung, stringWriter);
      blueprint = stringWriter.toString();
    } catch (JAXBException je) {
      throw new KernpruefungSystemRuntimeException(FELDPRUEFUNG_NICHT_MARSHALLBAR, je);
    }

    return blueprint;
  }

}
