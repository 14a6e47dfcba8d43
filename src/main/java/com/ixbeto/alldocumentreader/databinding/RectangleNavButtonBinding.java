/*
 * Binds rectangle_nav_button, a FrameLayout holding one CustomButton, and is also used by
 * CustomToolbarBinding to wrap the optionalNav3 subtree. bind requires the rectangleNavButton
 * child and throws a NullPointerException naming it when that child is absent.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixbeto.alldocumentreader.R;
import com.ixbeto.alldocumentreader.manageui.CustomButton;

import t2.a_2;

public final class RectangleNavButtonBinding implements a_2 {
    private final FrameLayout rootView;

    public final CustomButton rectangleNavButton;

    private RectangleNavButtonBinding(FrameLayout rootView, CustomButton rectangleNavButton) {
        this.rootView = rootView;
        this.rectangleNavButton = rectangleNavButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RectangleNavButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RectangleNavButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the binding decides; parent may be null unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.rectangle_nav_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RectangleNavButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rectangleNavButton;
            CustomButton rectangleNavButton = (CustomButton) n0.a_2.o(id, rootView);
            if (rectangleNavButton == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a FrameLayout; otherwise
            // ClassCastException is thrown here even though the child check passed.
            return new RectangleNavButtonBinding((FrameLayout) rootView, rectangleNavButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
