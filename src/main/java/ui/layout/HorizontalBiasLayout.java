/*
 * One-axis horizontal alignment whose bias is mirrored outside left-to-right layouts.
 */
package ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBiasLayout implements HorizontalAligner {
    public final float bias;

    public HorizontalBiasLayout(float f) {
        this.bias = f;
    }

    @Override
    public int align(int size, int space, LayoutDirection layoutDirection) {
        float f = this.bias;
        // Any non-Ltr direction flips the sign; example: bias -1, size 20, space 100 gives 0 in
        // Ltr and 80 in Rtl.
        if (layoutDirection != LayoutDirection.Ltr) {
            f *= -1;
        }
        return Math.round((1 + f) * ((space - size) / 2.0f));
    }

    /**
     * Shares HorizontalBias's text, yet equals never matches across the two classes.
     */
    public String toString() {
        return "Horizontal(bias=" + this.bias + ")";
    }

    public int hashCode() {
        return Float.hashCode(this.bias);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HorizontalBiasLayout)) {
            return false;
        }
        return Float.compare(this.bias, ((HorizontalBiasLayout)object).bias) == 0;
    }
}
