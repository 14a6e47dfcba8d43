/*
 * Holds a layout's ConstraintLayout root and the AppCompatButton inside it; the references are
 * stored as given, with no lookup or null check, and getRoot returns the root unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {

    public final AppCompatButton button;

    public final ConstraintLayout root;

    public ButtonBinding(
            ConstraintLayout rootView,
            AppCompatButton button
    ) {
        this.root = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
