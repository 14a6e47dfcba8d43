/*
 * Supplies left- or right-edge geometry for a side sheet: every override switches on edge and
 * computes offsets, margins, drag fractions and settle decisions from sheetBehavior's fields A to
 * E, read fresh on each call. getHiddenOffset and getExpandedOffset are the two ends that
 * getDragFraction and shouldSettleHidden measure positions against, so changing either shifts
 * both.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.sheet.SheetEdgeDelegate;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends SheetEdgeDelegate {

    // 0 for a sheet on the left edge, any other value for the right edge
    public final int edge;
    public final SideSheetBehavior<?> sheetBehavior;

    public SideSheetDragCallback(SideSheetBehavior<?> sheetBehavior, int edge) {
        super();
        this.edge = edge;
        this.sheetBehavior = sheetBehavior;
    }

    @Override
    public final boolean shouldHide(View view, float velocity) {
        switch (edge) {
            case 0:
                return Math.abs(velocity * sheetBehavior.A + view.getLeft()) > 0.5F;
            default:
                return Math.abs(velocity * sheetBehavior.A + view.getRight()) > 0.5F;
        }
    }

    @Override
    public final int getViewOffset(View view) {
        switch (edge) {
            case 0:
                return view.getRight() + sheetBehavior.E;
            default:
                return view.getLeft() - sheetBehavior.E;
        }
    }

    @Override
    public final float getDragFraction(int position) {
        switch (edge) {
            case 0: {
                float hiddenOffset = getHiddenOffset();
                return (position - hiddenOffset)
                        / (getExpandedOffset() - hiddenOffset);
            }
            default: {
                float parentWidth = sheetBehavior.C;
                return (parentWidth - position)
                        / (parentWidth - getExpandedOffset());
            }
        }
    }

    @Override
    public final boolean shouldSettleHidden(View view) {
        switch (edge) {
            case 0:
                return view.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            default:
                return view.getLeft() > (getExpandedOffset() + sheetBehavior.C) / 2;
        }
    }

    @Override
    public final void updateMarginOnDrag(ViewGroup.MarginLayoutParams marginParams, int newMargin, int marginOffset) {
        switch (edge) {
            case 0:
                if (newMargin <= sheetBehavior.C)
                    marginParams.leftMargin = marginOffset;
                return;
            default:
                if (newMargin <= sheetBehavior.C) {
                    marginParams.rightMargin = sheetBehavior.C - newMargin;
                    return;
                }
        }
    }

    @Override
    public final int getMarginOffset(ViewGroup.MarginLayoutParams marginParams) {
        switch (edge) {
            case 0:
                return marginParams.leftMargin;
            default:
                return marginParams.rightMargin;
        }
    }

    @Override
    public final boolean isFlingOutward(float velocityX, float velocityY) {
        switch (edge) {
            case 0:
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500;
            default:
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500;
        }
    }

    @Override
    public final int getCoordinateOffset() {
        switch (edge) {
            case 0:
                return sheetBehavior.E;
            default:
                return sheetBehavior.C;
        }
    }

    @Override
    public final boolean isMovingOutward(float velocityX) {
        switch (edge) {
            case 0:
                return velocityX > 0;
            default:
                return velocityX < 0;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        switch (edge) {
            case 0:
                return parent.getLeft();
            default:
                return parent.getRight();
        }
    }

    @Override
    public final void setMargin(ViewGroup.MarginLayoutParams marginParams, int newMargin) {
        switch (edge) {
            case 0:
                marginParams.leftMargin = newMargin;
                return;
            default:
                marginParams.rightMargin = newMargin;
                return;
        }
    }

    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams marginParams) {
        switch (edge) {
            case 0:
                return marginParams.leftMargin;
            default:
                return marginParams.rightMargin;
        }
    }

    @Override
    public final int getHiddenOffset() {
        switch (edge) {
            case 0:
                return -sheetBehavior.B - sheetBehavior.E;
            default:
                return sheetBehavior.C;
        }
    }

    @Override
    public final int getCollapsedOffset() {
        switch (edge) {
            case 0:
                return -sheetBehavior.B;
            default:
                return getExpandedOffset();
        }
    }

    @Override
    public final int getExpandedOffset() {
        switch (edge) {
            case 0:
                return Math.max(0, sheetBehavior.D + sheetBehavior.E);
            default:
                return Math.max(0, sheetBehavior.C - sheetBehavior.B - sheetBehavior.E);
        }
    }

    @Override
    public final int getDirectionSign() {
        switch (edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }
}
