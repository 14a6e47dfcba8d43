/*
 * Immutable pair that ties a Class to its FieldConverter; the constructor sets both fields once.
 */
package app.reflect;

import app.binding.FieldConverter;

public final class ClassBinding {
    public final Class type;
    public final FieldConverter converter;

    public ClassBinding(Class cls, FieldConverter classFieldConverter) {
        this.type = cls;
        this.converter = classFieldConverter;
    }
}
