package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Row binding with divider and separator views. kind is stored as given and never checked.
 */
public final class ItemRowBinding implements ViewBinding {

    public final View separator;

    public final ConstraintLayout root;

    public final int kind;

    public final TextView label;

    public final View divider;

    public ItemRowBinding(
            ConstraintLayout rootView,
            View divider,
            View separator,
            TextView label,
            int kind
    ) {
        this.kind = kind;
        this.root = rootView;
        this.divider = divider;
        this.separator = separator;
        this.label = label;
    }

    /**
     * Kinds 0, 1 and any other value all return the same root view.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0 : return root;
            case 1 : return root;
            default : return root;
        }
    }
}
