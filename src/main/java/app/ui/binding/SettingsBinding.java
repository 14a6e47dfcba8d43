/*
 * Stores one ConstraintLayout as the layout's root and hands it back from getRoot; there are no
 * child view fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {

    public final ConstraintLayout root;

    public SettingsBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
