/*
 * Positions a packed two-dimensional size inside a packed available space.
 */
package ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public interface AlignmentStrategy {
    long align(long alignmentSize, long spaceSize, LayoutDirection layoutDirection);
}
