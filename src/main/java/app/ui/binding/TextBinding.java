/*
 * Binds a ConstraintLayout root and one TextView label; both are stored as passed to the
 * constructor, and getRoot returns the root for display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public TextBinding(
            ConstraintLayout rootView,
            TextView label
    ) {
        this.root = rootView;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
