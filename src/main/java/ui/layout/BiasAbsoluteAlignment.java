/*
 * Two-axis alignment that places content by fixed biases and never mirrors for right-to-left
 * layouts.
 */
package ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAbsoluteAlignment implements AlignmentStrategy {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAbsoluteAlignment(float f, float f2) {
        this.horizontalBias = f;
        this.verticalBias = f2;
    }

    @Override
    public long align(long size, long space, LayoutDirection layoutDirection) {
        // Sizes are packed with the width in the high 32 bits and the height in the low 32 bits.
        long remaining = I2.f_2.b(((int) (space >> 32)) - ((int) (size >> 32)), ((int) (space & 4294967295L)) - ((int) (size & 4294967295L)));
        // Each offset is (1 + bias) times half the leftover space taken from remaining, with the
        // horizontal part in the high 32 bits. Example: width 20 in 100 leaves 80; bias -1 gives
        // 0, 0 gives 40, 1 gives 80; oversized content goes negative.
        float f = 1;
        float x = (this.horizontalBias + f) * (((int) (remaining >> 32)) / 2.0f);
        float y = (f + this.verticalBias) * (((int) (remaining & 4294967295L)) / 2.0f);
        // Math.round rounds halves up: a leftover of 5 at bias 0 gives 3.
        return A7.a_2.c(Math.round(x), Math.round(y));
    }

    public String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ")";
    }

    public int hashCode() {
        return Float.hashCode(this.verticalBias) + Float.hashCode(this.horizontalBias) * 31;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BiasAbsoluteAlignment)) {
            return false;
        }
        // Float.compare treats -0.0f and 0.0f as different, matching Float.hashCode.
        if (Float.compare(this.horizontalBias, ((BiasAbsoluteAlignment)object).horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, ((BiasAbsoluteAlignment)object).verticalBias) == 0;
    }
}
