/*
 * Wraps a bare ConstraintLayout root with an int kind; getRoot returns that root for every kind
 * value, so kind only tags the binding for code that reads it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {

    public final int kind;

    public final ConstraintLayout root;

    public ContainerBinding(
            ConstraintLayout rootView,
            int kind
    ) {
        this.kind = kind;
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0 : return root;
            default : return root;
        }
    }
}
