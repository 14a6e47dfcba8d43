package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingType;

/**
 * Holds a single ConstraintLayout root, which getRoot returns unchanged.
 */
public final class ProgressBinding implements ViewBindingType {

    public final ConstraintLayout root;

    public ProgressBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
