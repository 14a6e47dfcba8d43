/*
 * Binds one table cell layout. The root LinearLayout is itself the cell container, and cell_data
 * is the only child looked up. bind returns both, or throws naming cell_data when it is absent.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;

import views.ViewBinder;
import binding.ViewBindingType;

public final class AdpTableCellBinding implements ViewBindingType {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final TextView cellData;

  private AdpTableCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellContainer,
      @NonNull TextView cellData) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.cellData = cellData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the cell root as the return value; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R_2.layout.adp_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpTableCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so a root of another type throws ClassCastException here
      // rather than a missing-id error.
      LinearLayout cellContainer = (LinearLayout) rootView;

      id = R_2.id.cell_data;
      TextView cellData = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (cellData == null) {
        break missingId;
      }

      return new AdpTableCellBinding((LinearLayout) rootView, cellContainer, cellData);
    }
    // cell_data is the sole lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
