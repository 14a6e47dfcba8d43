/*
 * One-axis horizontal alignment that ignores layout direction; HorizontalBiasLayout is the
 * mirroring counterpart.
 */
package ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBias implements HorizontalAligner {
    public final float bias;

    public HorizontalBias(float f) {
        this.bias = f;
    }

    @Override
    public int align(int size, int space, LayoutDirection layoutDirection) {
        // Example: size 30 in space 100 leaves 70; bias 0 gives round(35.0) = 35, bias 1 gives 70,
        // and a size over the space gives a negative offset.
        return Math.round((1 + this.bias) * ((space - size) / 2.0f));
    }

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
        if (!(object instanceof HorizontalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((HorizontalBias)object).bias) == 0;
    }
}
