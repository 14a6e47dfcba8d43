/*
 * Binds the table's column header layout. The root LinearLayout acts as the header container; bind
 * looks up the sort button and then the header text view. It returns a binding with both, or
 * throws with the first missing id's resource name. getRoot and columnHeaderContainer give the
 * same object.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;

import views.ViewBinder;
import binding.ViewBindingType;

public final class AdpTableViewColumnBinding implements ViewBindingType {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout columnHeaderContainer;

  @NonNull
  public final ImageButton columnHeaderSortButton;

  @NonNull
  public final TextView columnHeaderTextView;

  private AdpTableViewColumnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout columnHeaderContainer,
      @NonNull ImageButton columnHeaderSortButton, @NonNull TextView columnHeaderTextView) {
    this.rootView = rootView;
    this.columnHeaderContainer = columnHeaderContainer;
    this.columnHeaderSortButton = columnHeaderSortButton;
    this.columnHeaderTextView = columnHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpTableViewColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the header root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpTableViewColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R_2.layout.adp_table_view_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpTableViewColumnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root of another type than LinearLayout throws ClassCastException here.
      LinearLayout columnHeaderContainer = (LinearLayout) rootView;

      // The sort button is looked up first, so when both children are missing the error names
      // column_header_sortButton, not the text view.
      id = R_2.id.column_header_sortButton;
      ImageButton columnHeaderSortButton = (ImageButton) ViewBinder.findChildViewById(id, rootView);
      if (columnHeaderSortButton == null) {
        break missingId;
      }

      id = R_2.id.column_header_textView;
      TextView columnHeaderTextView = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (columnHeaderTextView == null) {
        break missingId;
      }

      return new AdpTableViewColumnBinding((LinearLayout) rootView, columnHeaderContainer,
          columnHeaderSortButton, columnHeaderTextView);
    }
    // id is whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
