/*
 * Wraps the dialog_select_single_choice layout, whose root is itself the single CheckedTextView,
 * so binding needs no child lookups. inflate creates the view and passes it to bind, which only
 * checks for null and casts.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ixbeto.alldocumentreader.R;

import t2.a_2;

public final class DialogSelectSingleChoiceBinding implements a_2 {
    private final CheckedTextView rootView;

    public final CheckedTextView text1;

    private DialogSelectSingleChoiceBinding(CheckedTextView rootView, CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public CheckedTextView getRoot() {
        return rootView;
    }

    public static DialogSelectSingleChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSelectSingleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_single_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelectSingleChoiceBinding bind(View rootView) {
        // No child ID exists to name here, so a null root is reported with the parameter name
        // alone.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // text1 and rootView are the same object; a root of any other type fails here with
        // ClassCastException.
        CheckedTextView text1 = (CheckedTextView) rootView;

        return new DialogSelectSingleChoiceBinding((CheckedTextView) rootView, text1);
    }
}
