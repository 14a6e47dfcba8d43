/*
 * Immutable triple that links a key Class and a value Class to the TypeBinding for that pair.
 */
package app.reflect;

import app.binding.TypeBinding;

public final class TypedModelEntry {
    public final Class keyType;
    public final Class valueType;
    public final TypeBinding binding;

    public TypedModelEntry(Class key, Class value, TypeBinding typeBinding) {
        this.keyType = key;
        this.valueType = value;
        this.binding = typeBinding;
    }
}
