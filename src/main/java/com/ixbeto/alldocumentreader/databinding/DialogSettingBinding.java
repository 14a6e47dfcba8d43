/*
 * Keeps typed references to the dialog_setting layout: a status-bar spacer view, a Toolbar and its
 * title TextView, all under a LinearLayout root. inflate builds the layout and delegates to bind.
 * bind looks up each child in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names the missing resource.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixbeto.alldocumentreader.R;

import t2.a_2;

public final class DialogSettingBinding implements a_2 {
    private final LinearLayout rootView;

    /**
     * Kept as a plain View with no cast, so any view type with this ID binds.
     */
    public final View statusBarHeight;

    public final Toolbar toolBar;

    public final TextView toolBarTitle;

    public final LinearLayout toolbarBackground;

    private DialogSettingBinding(LinearLayout rootView, View statusBarHeight, Toolbar toolBar,
            TextView toolBarTitle, LinearLayout toolbarBackground) {
        this.rootView = rootView;
        this.statusBarHeight = statusBarHeight;
        this.toolBar = toolBar;
        this.toolBarTitle = toolBarTitle;
        this.toolbarBackground = toolbarBackground;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request; a true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.dialog_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSettingBinding bind(View rootView) {
        int id;
        // The order status_bar_height, toolBar, toolBarTitle decides which ID the error reports
        // when several are missing, since id is overwritten before each lookup.
        missingId: {
            id = R.id.status_bar_height;
            View statusBarHeight = n0.a_2.o(id, rootView);
            if (statusBarHeight == null) {
                break missingId;
            }

            id = R.id.toolBar;
            Toolbar toolBar = (Toolbar) n0.a_2.o(id, rootView);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.toolBarTitle;
            TextView toolBarTitle = (TextView) n0.a_2.o(id, rootView);
            if (toolBarTitle == null) {
                break missingId;
            }

            // toolbarBackground is the root itself, not a child, so it needs no lookup and can
            // never be the reported missing ID.
            LinearLayout toolbarBackground = (LinearLayout) rootView;

            return new DialogSettingBinding((LinearLayout) rootView, statusBarHeight, toolBar, toolBarTitle,
                    toolbarBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
