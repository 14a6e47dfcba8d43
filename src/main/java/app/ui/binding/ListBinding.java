/*
 * Binds the fragment_list layout: a ConstraintLayout root with an icon, a title, a subtitle and a
 * RecyclerView. The static inflate inflates the layout, checks that all four children exist and
 * returns the filled binding, or throws NullPointerException naming the first one missing; getRoot
 * then gives the root to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

public final class ListBinding implements ViewBinding {

    public final RecyclerView list;

    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    public ListBinding(
            ConstraintLayout rootView,
            AppCompatImageView icon,
            AppCompatTextView title,
            RecyclerView list,
            AppCompatTextView subtitle
    ) {
        this.root = rootView;
        this.icon = icon;
        this.title = title;
        this.list = list;
        this.subtitle = subtitle;
    }

    public static ListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false keeps the returned view as the layout's own root,
        // which the lookups and the ConstraintLayout cast rely on; LayoutInflater returns the
        // parent instead when it attaches.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // id holds the first required view that could not be found
        int id;
        // The labeled block lets any failed lookup skip the return and reach the throw with a
        // single break; if (true) makes the block always run.
        missingId:
        if (true) {
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icon);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title);
            if (title == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list);
            if (list == null) {
                break missingId;
            }
            // Lookups go icon, title, list, subtitle; if list and subtitle are both missing, id is
            // still R.id.list when the break happens, so only list is reported.
            id = R.id.subtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            return new ListBinding((ConstraintLayout) root, icon, title, list, subtitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
