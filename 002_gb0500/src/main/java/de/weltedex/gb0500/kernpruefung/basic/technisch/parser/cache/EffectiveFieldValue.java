/*
 * A field of a JAXB check type that becomes a constructor argument, with whether its element is
 * required (a required argument is passed even when null).
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.cache;

import java.lang.reflect.Field;

/**
 * Feld einer Pruefung, das als Konstruktor-Argument verwendet wird.
 */
public final class EffectiveFieldValue {

    private final Field field;
    private final boolean xmlElementRequired;

    public EffectiveFieldValue(final Field field, final boolean xmlElementRequired) {
        this.field = field;
        this.xmlElementRequired = xmlElementRequired;
    }

    public Field getField() {
        return this.field;
    }

    public boolean isXmlElementRequired() {
        return this.xmlElementRequired;
    }
}
