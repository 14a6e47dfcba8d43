/*
 * Empty modifier: all is vacuously true, foldIn returns the initial value untouched, and then
 * returns the other modifier, making it an identity for chaining.
 */
package ui.layout;

public final class ModifierCompanion implements Modifier {
    public static final ModifierCompanion instance = new ModifierCompanion();

    @Override
    public boolean all(y7.k_2 predicate) {
        return true;
    }

    @Override
    public Object foldIn(Object initial, y7.n_2 operation) {
        return initial;
    }

    @Override
    public Modifier then(Modifier other) {
        return other;
    }

    public String toString() {
        return "Modifier";
    }
}
