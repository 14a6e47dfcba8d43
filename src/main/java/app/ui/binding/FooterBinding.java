/*
 * Binds a FrameLayout root holding one AppCompatTextView label, plus a caller-set kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {

    public final int kind;

    public final AppCompatTextView label;

    public final FrameLayout frame;

    public FooterBinding(FrameLayout rootView, AppCompatTextView label, int kind) {
        this.kind = kind;
        this.frame = rootView;
        this.label = label;
    }

    @Override
    public View getRoot() {
        // Each branch returns frame, so the kind value has no effect on the root returned.
        switch (this.kind) {
            case 0 : return frame;
            default : return frame;
        }
    }
}
