/*
 * Holds typed references to the views of the custom_toolbar layout so callers can reach them
 * without repeated lookups. inflate creates the layout from R.layout.custom_toolbar and passes its
 * root to bind. bind fetches each required child by ID, wraps the three round nav-button subtrees
 * and the one rectangular one in their own bindings, and builds the immutable holder. Any absent
 * child stops binding with a NullPointerException that names that child's resource, so a layout
 * edit that drops or renames an ID fails at bind time rather than later.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixbeto.alldocumentreader.R;
import com.ixbeto.alldocumentreader.manageui.CustomFontTextView;

import t2.a_2;

public final class CustomToolbarBinding implements a_2 {
    private final LinearLayout rootView;

    public final RoundedNavButtonBinding backNav;

    public final LinearLayout customView;

    public final CustomFontTextView desc;

    public final RoundedNavButtonBinding optionalNav;

    public final RoundedNavButtonBinding optionalNav2;

    public final RectangleNavButtonBinding optionalNav3;

    public final CustomFontTextView title;

    /**
     * Same object as rootView: bind casts the root a second time to fill this field, so it is not
     * a separate child view.
     */
    public final LinearLayout toolbarView;

    private CustomToolbarBinding(LinearLayout rootView, RoundedNavButtonBinding backNav,
            LinearLayout customView, CustomFontTextView desc, RoundedNavButtonBinding optionalNav,
            RoundedNavButtonBinding optionalNav2, RectangleNavButtonBinding optionalNav3,
            CustomFontTextView title, LinearLayout toolbarView) {
        this.rootView = rootView;
        this.backNav = backNav;
        this.customView = customView;
        this.desc = desc;
        this.optionalNav = optionalNav;
        this.optionalNav2 = optionalNav2;
        this.optionalNav3 = optionalNav3;
        this.title = title;
        this.toolbarView = toolbarView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root, and attaching is done below by hand. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomToolbarBinding bind(View rootView) {
        int id;
        // id always holds the ID of the most recent lookup, so breaking out of this labeled block
        // leaves it on the first child that came back null. For example, a layout without desc
        // exits with id equal to R.id.desc, and every later ID goes unchecked.
        missingId: {
            id = R.id.backNav;
            View backNav = n0.a_2.o(id, rootView);
            if (backNav == null) {
                break missingId;
            }
            // Binding the nested button layout can throw its own NullPointerException, if that
            // subtree lacks roundedNavButton, before the later IDs here are checked.
            RoundedNavButtonBinding binding_backNav = RoundedNavButtonBinding.bind(backNav);

            id = R.id.customView;
            LinearLayout customView = (LinearLayout) n0.a_2.o(id, rootView);
            if (customView == null) {
                break missingId;
            }

            id = R.id.desc;
            CustomFontTextView desc = (CustomFontTextView) n0.a_2.o(id, rootView);
            if (desc == null) {
                break missingId;
            }

            id = R.id.optionalNav;
            View optionalNav = n0.a_2.o(id, rootView);
            if (optionalNav == null) {
                break missingId;
            }
            RoundedNavButtonBinding binding_optionalNav = RoundedNavButtonBinding.bind(optionalNav);

            id = R.id.optionalNav2;
            View optionalNav2 = n0.a_2.o(id, rootView);
            if (optionalNav2 == null) {
                break missingId;
            }
            RoundedNavButtonBinding binding_optionalNav2 = RoundedNavButtonBinding.bind(optionalNav2);

            id = R.id.optionalNav3;
            View optionalNav3 = n0.a_2.o(id, rootView);
            if (optionalNav3 == null) {
                break missingId;
            }
            // The third optional button uses the rectangular binding, so its subtree must contain
            // rectangleNavButton rather than roundedNavButton.
            RectangleNavButtonBinding binding_optionalNav3 = RectangleNavButtonBinding.bind(optionalNav3);

            id = R.id.title;
            CustomFontTextView title = (CustomFontTextView) n0.a_2.o(id, rootView);
            if (title == null) {
                break missingId;
            }

            LinearLayout toolbarView = (LinearLayout) rootView;

            return new CustomToolbarBinding((LinearLayout) rootView, binding_backNav, customView,
                    desc, binding_optionalNav, binding_optionalNav2, binding_optionalNav3, title,
                    toolbarView);
        }
        // getResourceName turns the failing int ID into its readable type/name form, so the
        // message names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
