/*
 * Binds a row layout: a ConstraintLayout root with two plain views and a text label, tagged by
 * kind. The static inflate inflates item_row, looks up its three children by id in a fixed order
 * and builds the binding with kind 1, throwing when any child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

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

    @Override
    public View getRoot() {
        // Every branch yields root; kind does not change the result.
        switch (this.kind) {
            case 0 : return root;
            case 1 : return root;
            default : return root;
        }
    }

    /**
     * Inflates item_row (a page preview of the PDF reader and the split screen); kind 1.
     */
    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_row, parent, attachToParent);
        // id is set before each lookup so that, when a lookup returns null, the throw below names
        // exactly the view that was missing.
        int id = R.id.item_row_image;
        // The view found under item_row_image is stored in the divider field, and the one under
        // item_row_radio in separator.
        AppCompatImageView divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = R.id.item_row_radio;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator != null) {
                id = R.id.item_row_label;
                AppCompatTextView label = ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    return new ItemRowBinding((ConstraintLayout) view, divider, separator, label, 1);
                }
            }
        }
        // Reached only when a lookup fails; with the image and radio views found but the label
        // absent, id is left at item_row_label, so that name appears in the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
