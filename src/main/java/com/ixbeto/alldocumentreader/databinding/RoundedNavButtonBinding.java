/*
 * Binds rounded_nav_button, a FrameLayout wrapping one CustomButton, and is reused by
 * CustomToolbarBinding for the back button and two optional round buttons. bind looks up the
 * roundedNavButton child and, if it is absent, throws a NullPointerException with that resource's
 * name.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixbeto.alldocumentreader.R;
import com.ixbeto.alldocumentreader.manageui.CustomButton;

import t2.a_2;

public final class RoundedNavButtonBinding implements a_2 {
    private final FrameLayout rootView;

    public final CustomButton roundedNavButton;

    private RoundedNavButtonBinding(FrameLayout rootView, CustomButton roundedNavButton) {
        this.rootView = rootView;
        this.roundedNavButton = roundedNavButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RoundedNavButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoundedNavButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the binding decides; parent may be null unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.rounded_nav_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoundedNavButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.roundedNavButton;
            CustomButton roundedNavButton = (CustomButton) n0.a_2.o(id, rootView);
            if (roundedNavButton == null) {
                break missingId;
            }

            // Returns a new holder on every call, so binding the same view twice yields two
            // holders that point at the same views.
            return new RoundedNavButtonBinding((FrameLayout) rootView, roundedNavButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
