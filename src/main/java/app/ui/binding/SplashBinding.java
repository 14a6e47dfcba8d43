/*
 * Root-only binding: the constructor keeps the given ConstraintLayout, and getRoot returns that
 * same instance without checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {

    public final ConstraintLayout root;

    public SplashBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
