/*
 * Reads typed values from the attributes of a StAX start element, by local name without namespace.
 * Overloads with a default fall back when the attribute is absent; those without one assume it is
 * present.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

final class AttributeUtil {

  private AttributeUtil() {
  }

  static int getInt(StartElement startElement, String attributeName, int defaultValue) {
    final Attribute attribute = startElement.getAttributeByName(new QName(attributeName));

    if (attribute != null) {
      // "*" maps to Integer.MAX_VALUE. Any other text goes through Integer.parseInt, so "12" gives
      // 12 and non-integer text throws NumberFormatException.
      return "*".equals(attribute.getValue()) ? Integer.MAX_VALUE : Integer.parseInt(attribute.getValue());
    } else {
      return defaultValue;
    }
  }

  static int getInt(StartElement startElement, String attributeName) {
    // A missing attribute yields null from getAttributeByName, so this throws
    // NullPointerException; "*" is rejected by parseInt here.
    return Integer.parseInt(startElement.getAttributeByName(new QName(attributeName)).getValue());
  }

  static String getString(StartElement startElement, String attributeName, String defaultValue) {
    final Attribute attribute = startElement.getAttributeByName(new QName(attributeName));
    return attribute == null ? defaultValue : attribute.getValue();
  }

  static String getString(StartElement startElement, String attributeName) {
    return startElement.getAttributeByName(new QName(attributeName)).getValue();
  }

  static LocalDate getDate(StartElement startElement, String attributeName, LocalDate defaultvalue) {
    final Attribute attribute = startElement.getAttributeByName(new QName(attributeName));
    // Only text in yyyy-MM-dd form parses; anything else throws DateTimeParseException.
    final var dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    return attribute == null ? defaultvalue : LocalDate.parse(attribute.getValue(), dateTimeFormatter);
  }
}
