/*
 * Binds a header layout: a ConstraintLayout root with divider, icon, shadow, badge, title and
 * subtitle views, plus a kind. The two constructors differ in how shadow is typed, where it sits
 * among the parameters, and how kind is set; getRoot returns the root either way.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {

    public final View badge;

    public final View divider;

    public final AppCompatImageView icon;

    public final ConstraintLayout root;

    public final int kind;

    public final View shadow;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    /**
     * Takes shadow as an AppCompatImageView after divider and icon, and kind from the caller.
     */
    public HeaderBinding(
            ConstraintLayout rootView,
            View divider,
            AppCompatImageView icon,
            AppCompatImageView shadow,
            View badge,
            AppCompatTextView title,
            AppCompatTextView subtitle,
            int kind
    ) {
        this.kind = kind;
        this.root = rootView;
        this.divider = divider;
        this.icon = icon;
        this.shadow = shadow;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Takes shadow as a ConstraintLayout in second position and always sets kind to 2; the shadow
     * field is a plain View, so either constructor can fill it.
     */
    public HeaderBinding(
            ConstraintLayout rootView,
            ConstraintLayout shadow,
            View divider,
            AppCompatImageView icon,
            View badge,
            AppCompatTextView title,
            AppCompatTextView subtitle
    ) {
        this.kind = 2;
        this.root = rootView;
        this.shadow = shadow;
        this.divider = divider;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        // Kinds 0, 1 and any other value all return root, so the kind set by either constructor
        // does not affect the result.
        switch (this.kind) {
            case 0 : return root;
            case 1 : return root;
            default : return root;
        }
    }
}
