/*
 * Element carrying a float value, keyed by the shared AlignmentDefaults.Companion.
 */
package ui.layout;

public interface FloatValueElement extends p7.e_2 {
    @Override
    default p7.f_2 getKey() {
        return AlignmentDefaults.Companion;
    }

    float getValue();
}
