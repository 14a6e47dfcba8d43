/*
 * Binding with no child views, just the ConstraintLayout root given to the constructor, which
 * getRoot returns unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {

    public final ConstraintLayout root;

    public EmptyBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
