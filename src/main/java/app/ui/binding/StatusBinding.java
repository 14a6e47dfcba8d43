/*
 * Minimal binding over a ConstraintLayout root, stored by the constructor and returned by getRoot;
 * nothing else is bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StatusBinding implements ViewBinding {

    public final ConstraintLayout root;

    public StatusBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
