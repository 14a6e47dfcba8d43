/*
 * Groups a composite layout: a ConstraintLayout root, a FrameLayout, a ContainerBinding header and
 * two FooterBindings for footer and content. Callers reach inner views through the nested
 * bindings; getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MainLayoutBinding implements ViewBinding {

    public final FooterBinding content;

    public final FooterBinding footer;

    public final ContainerBinding header;

    public final ConstraintLayout root;

    public final FrameLayout frame;

    /**
     * footer and content share one type, so swapping those two arguments still compiles.
     */
    public MainLayoutBinding(
            ConstraintLayout rootView,
            FrameLayout frame,
            ContainerBinding header,
            FooterBinding footer,
            FooterBinding content
    ) {
        this.root = rootView;
        this.frame = frame;
        this.header = header;
        this.footer = footer;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
