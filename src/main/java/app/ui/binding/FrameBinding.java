/*
 * Binds a layout whose root may be a FrameLayout or a ConstraintLayout, with one required child
 * view; kind records which root type it is, and getRoot casts the root to match. The static
 * inflate builds the FrameLayout-rooted variant and fails at once when the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

public final class FrameBinding implements ViewBinding {

    public final int kind;

    public final View child;

    public final ViewGroup container;

    public FrameBinding(
            int kind,
            View child,
            ViewGroup rootView
    ) {
        this.kind = kind;
        this.container = rootView;
        this.child = child;
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            // Kind 0 must go with a FrameLayout container and any other kind with a
            // ConstraintLayout, or the cast throws ClassCastException; kind 1 with a FrameLayout,
            // for example, fails here.
            case 0 : return (FrameLayout) container;
            default : return (ConstraintLayout) container;
        }
    }

    /**
     * Inflates item_paint_color (an ink colour of the PDF reader's drawing panel); kind 0.
     */
    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_paint_color, parent, attachToParent);
        View child = ViewBindings.findChildViewById(view, R.id.item_paint_color_view);
        // A missing child throws NullPointerException naming the resource id, so a layout change
        // that drops the view fails at inflation rather than later.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.item_paint_color_view));
        }
        return new FrameBinding(0, child, (FrameLayout) view);
    }
}
