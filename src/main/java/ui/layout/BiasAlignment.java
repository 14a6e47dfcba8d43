/*
 * Two-axis alignment like BiasAbsoluteAlignment, except that the horizontal bias is negated for
 * any direction other than left-to-right.
 */
package ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAlignment implements AlignmentStrategy {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float f, float f2) {
        this.horizontalBias = f;
        this.verticalBias = f2;
    }

    @Override
    public long align(long size, long space, LayoutDirection layoutDirection) {
        // Half the vertical leftover, taken from the low 32 bits of each packed size.
        float f = (((int) (space & 4294967295L)) - ((int) (size & 4294967295L))) / 2.0f;
        LayoutDirection layoutDirection2 = LayoutDirection.Ltr;
        // Example: bias -1 with width 20 in space 100 gives offset 0 in Ltr but 80 in Rtl, so
        // start follows the reading direction.
        float f2 = layoutDirection == layoutDirection2 ? this.horizontalBias : this.horizontalBias * -1;
        float f3 = 1;
        // Offsets are (1 + bias) times half the leftover on each axis, rounded with Math.round.
        return A7.a_2.c(Math.round((f2 + f3) * ((((int) (space >> 32)) - ((int) (size >> 32))) / 2.0f)), Math.round((f3 + this.verticalBias) * f));
    }

    public String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ")";
    }

    public int hashCode() {
        return Float.hashCode(this.verticalBias) + Float.hashCode(this.horizontalBias) * 31;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BiasAlignment)) {
            return false;
        }
        if (Float.compare(this.horizontalBias, ((BiasAlignment)object).horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, ((BiasAlignment)object).verticalBias) == 0;
    }
}
