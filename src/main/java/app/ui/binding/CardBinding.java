/*
 * Holds a card layout made of a ConstraintLayout root with an icon and title and subtitle texts,
 * plus an int kind chosen by the caller; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    /**
     * Passed through from the constructor; nothing here checks its range.
     */
    public final int kind;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    public CardBinding(
            ConstraintLayout rootView,
            AppCompatImageView icon,
            AppCompatTextView title,
            AppCompatTextView subtitle,
            int kind
    ) {
        this.kind = kind;
        this.root = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        // Every branch returns root, so kind never changes which view comes back; the value is
        // only stored.
        switch (this.kind) {
            case 0 : return root;
            default : return root;
        }
    }
}
