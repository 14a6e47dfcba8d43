/*
 * Computes a one-axis offset for a size within an available space.
 */
package ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public interface HorizontalAligner {
    int align(int size, int space, LayoutDirection layoutDirection);
}
