/*
 * A single-element modifier: all tests only this element, and foldIn applies the operation once.
 */
package ui.layout;

public interface ElementModifier extends Modifier {
    @Override
    default boolean all(y7.k_2 predicate) {
        return (Boolean) predicate.invoke(this);
    }

    @Override
    default Object foldIn(Object initial, y7.n_2 operation) {
        return operation.invoke(initial, this);
    }
}
