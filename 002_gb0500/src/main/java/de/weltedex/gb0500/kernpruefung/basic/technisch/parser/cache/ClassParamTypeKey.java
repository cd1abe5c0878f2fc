/*
 * Cache key for a check constructor: the check class and the runtime types of its arguments (an
 * element is null for a null argument).
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.cache;

import java.util.Arrays;
import java.util.Objects;

/**
 * Schluessel aus Pruefungsklasse und Parametertypen.
 */
public final class ClassParamTypeKey {

    private final Class<?> pruefungImpl;
    private final Class<?>[] parameterTypes;

    public ClassParamTypeKey(final Class<?> pruefungImpl, final Class<?>[] parameterTypes) {
        this.pruefungImpl = pruefungImpl;
        this.parameterTypes = parameterTypes;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassParamTypeKey)) {
            return false;
        }
        final ClassParamTypeKey other = (ClassParamTypeKey) obj;
        return Objects.equals(this.pruefungImpl, other.pruefungImpl) && Arrays.equals(this.parameterTypes, other.parameterTypes);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(this.pruefungImpl) + Arrays.hashCode(this.parameterTypes);
    }
}
