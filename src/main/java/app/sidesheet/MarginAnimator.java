/*
 * Animates a side sheet's margin: each frame passes the animated fraction, targetMargin and 0 to
 * AnimationMath.lerp, writes the result into params through the SheetEdgeDelegate held by
 * sheetBehavior, and requests layout.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.animation.AnimationMath;
import app.sheet.SheetEdgeDelegate;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior<?> sheetBehavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int targetMargin;
    public final View view;

    public MarginAnimator(SideSheetBehavior<?> sheetBehavior, ViewGroup.MarginLayoutParams params, int targetMargin, View view) {
        this.sheetBehavior = sheetBehavior;
        this.params = params;
        this.targetMargin = targetMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SheetEdgeDelegate dragCallback = sheetBehavior.a;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int targetMargin = this.targetMargin;
        dragCallback.setMargin(params, AnimationMath.lerp(animatedFraction, targetMargin, 0));
        // Changing the LayoutParams fields alone does not move the view; requestLayout makes the
        // new margin take effect on the next layout pass.
        view.requestLayout();
    }
}
