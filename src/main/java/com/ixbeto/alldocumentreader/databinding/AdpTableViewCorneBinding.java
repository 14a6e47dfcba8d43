/*
 * Binds the table's corner layout, which has no looked-up children. bind only checks the root for
 * null and casts it to RelativeLayout, so the binding holds nothing beyond its root.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;

import binding.ViewBindingType;

public final class AdpTableViewCorneBinding implements ViewBindingType {
  @NonNull
  private final RelativeLayout rootView;

  private AdpTableViewCorneBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpTableViewCorneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpTableViewCorneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R_2.layout.adp_table_view_corne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpTableViewCorneBinding bind(@NonNull View rootView) {
    // With no child lookup, a null root throws here with the message "rootView" instead of the
    // missing-id message the other bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new AdpTableViewCorneBinding((RelativeLayout) rootView);
  }
}
