/*
 * Binds the layout_header layout, whose RelativeLayout root is exposed both through getRoot and as
 * headerLayout. inflate creates the view and calls bind, which resolves the description container,
 * the gradient title text and the text parent by ID, then constructs the holder. A missing child
 * ends bind with a NullPointerException carrying that child's resource name, and a child of the
 * wrong class fails at its cast.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixbeto.alldocumentreader.R;
import com.ixbeto.alldocumentreader.manageui.CustomTextGradient;

import t2.a_2;

public final class LayoutHeaderBinding implements a_2 {
    private final RelativeLayout rootView;

    public final LinearLayout descLayout;

    public final RelativeLayout headerLayout;

    public final CustomTextGradient headerTitleText;

    public final LinearLayout llHeaderTextParent;

    private LayoutHeaderBinding(RelativeLayout rootView, LinearLayout descLayout,
            RelativeLayout headerLayout, CustomTextGradient headerTitleText,
            LinearLayout llHeaderTextParent) {
        this.rootView = rootView;
        this.descLayout = descLayout;
        this.headerLayout = headerLayout;
        this.headerTitleText = headerTitleText;
        this.llHeaderTextParent = llHeaderTextParent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.desc_layout;
            LinearLayout descLayout = (LinearLayout) n0.a_2.o(id, rootView);
            if (descLayout == null) {
                break missingId;
            }

            // The header layout is the root itself, taken between the lookups; because it needs no
            // search it can never be the ID reported as missing.
            RelativeLayout headerLayout = (RelativeLayout) rootView;

            // If both desc_layout and header_title_text are absent, only desc_layout is reported,
            // since the first null exits the block.
            id = R.id.header_title_text;
            CustomTextGradient headerTitleText = (CustomTextGradient) n0.a_2.o(id, rootView);
            if (headerTitleText == null) {
                break missingId;
            }

            id = R.id.llHeaderTextParent;
            LinearLayout llHeaderTextParent = (LinearLayout) n0.a_2.o(id, rootView);
            if (llHeaderTextParent == null) {
                break missingId;
            }

            return new LayoutHeaderBinding((RelativeLayout) rootView, descLayout, headerLayout, headerTitleText,
                    llHeaderTextParent);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
