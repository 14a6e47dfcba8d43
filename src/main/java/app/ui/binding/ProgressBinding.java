/*
 * Only binds the root: the ConstraintLayout passed in is stored and returned as is by getRoot,
 * with no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ProgressBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
