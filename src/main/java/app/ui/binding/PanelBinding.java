/*
 * Keeps a single ConstraintLayout root reference from the constructor and returns it from getRoot;
 * no children are bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {

    public final ConstraintLayout root;

    public PanelBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
