/*
 * String helpers for slash-separated XPath expressions. They test whether a path has more steps or
 * indexes, cut off its first step, and strip a leading slash, datensatzTyp step or wildcard step.
 * All methods are static and keep no state, and they expect non-null input.
 */
package de.weltedex.gb0500.datensatz;

import org.apache.commons.lang3.StringUtils;

/**
 * Toolklasse für den Umgang mit XPaths.
 */
final class XPathUtil {

  public static final String XPATH_AUSDRUCK_DARF_NICHT_NULL_SEIN = "Der übergebene XPath Ausdruck darf nicht null sein.";

  private static final String SLASH = "/";
  private static final String BRACKET_OPEN = "[";
  private static final String WILDCARD = "*";

  private XPathUtil() {
  }

  /**
   * Enthält der XPath Ausdruck ein "/" (Slash), so ist dies nicht das letzte Element.
   *
   * @param xpath XPath Ausdruck, der geprüft werden soll
   * @return <code>true</code> wenn es das letzte Element im XPath Ausdruck ist
   */
  static boolean isLastElement(final String xpath) {
    return !xpath.contains(SLASH);
  }

  /**
   * Prüft, ob der XPath Ausdruck höchstens eine öffnende eckige Klammer (Index) enthält.
   *
   * @param xpath XPath Ausdruck, der geprüft werden soll
   * @return <code>true</code> wenn erstes und letztes Vorkommen von "[" übereinstimmen
   */
  static boolean isLastBausteinWithIndex(final String xpath) {
    return xpath.lastIndexOf(BRACKET_OPEN) == xpath.indexOf(BRACKET_OPEN);
  }

  /**
   * Returns the text before the first slash, so "A/B/C" gives "A". With no slash, or with a slash
   * at index 0 as in "/A", the whole string comes back unchanged.
   */
  static String findNextSearchTerm(final String xpath) {
    final var i = xpath.indexOf('/');
    return i > 0 ? xpath.substring(0, i) : xpath;
  }

  static String normalizeXPathExpression(final String xpath, final String datensatzTyp) {
    String xPathToResolve = xpath;

    if (xPathToResolve.startsWith(SLASH)) {
      xPathToResolve = xPathToResolve.substring(1);
      if (StringUtils.isNotEmpty(datensatzTyp) && xPathToResolve.startsWith(datensatzTyp)) {
        return xPathToResolve.substring(datensatzTyp.length() + 1);
      }
    }

    if (xPathToResolve.startsWith(WILDCARD)) {
      return xPathToResolve.substring(WILDCARD.length() + 1);
    }

    return xPathToResolve;
  }

  /**
   * True only for exactly one slash: "A/B" yes, "A" and "A/B/C" no.
   */
  public static boolean isLastBaustein(final String xPathToResolve) {
    return StringUtils.countMatches(xPathToResolve, SLASH.charAt(0)) == 1;
  }

}
