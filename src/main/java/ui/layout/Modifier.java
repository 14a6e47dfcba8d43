/*
 * Chainable modifier; then skips the empty ModifierCompanion.instance and otherwise combines both
 * into androidx.compose.ui.a_2.
 */
package ui.layout;

public interface Modifier {
    boolean all(y7.k_2 predicate);

    Object foldIn(Object initial, y7.n_2 operation);

    default Modifier then(Modifier other) {
        return other == ModifierCompanion.instance ? this : new androidx.compose.ui.a_2(this, other);
    }
}
