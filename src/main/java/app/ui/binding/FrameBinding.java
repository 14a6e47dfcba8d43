package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    public final int kind;

    public final View child;

    public final ViewGroup container;

    public FrameBinding(
            int kind,
            View child,
            ViewGroup rootView
    ) {
        this.kind = kind;
        this.container = rootView;
        this.child = child;
    }

    @Override
    public View getRoot() {
        // Kind 0 requires a FrameLayout container and any other kind a ConstraintLayout. Otherwise
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0 : return (FrameLayout) container;
            default : return (ConstraintLayout) container;
        }
    }
}
