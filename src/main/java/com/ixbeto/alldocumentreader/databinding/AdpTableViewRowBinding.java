/*
 * Binds a table row header layout. The root RelativeLayout is exposed through getRoot and the root
 * field. bind looks up row_header_container and then row_header_textview. It returns a binding
 * with both, or throws with the resource name of the first one missing.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;

import views.ViewBinder;
import binding.ViewBindingType;

public final class AdpTableViewRowBinding implements ViewBindingType {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout rowHeaderContainer;

  @NonNull
  public final TextView rowHeaderTextview;

  private AdpTableViewRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull LinearLayout rowHeaderContainer, @NonNull TextView rowHeaderTextview) {
    this.rootView = rootView;
    this.root = root;
    this.rowHeaderContainer = rowHeaderContainer;
    this.rowHeaderTextview = rowHeaderTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpTableViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpTableViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row root, which bind casts. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R_2.layout.adp_table_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpTableViewRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root of another type throws ClassCastException before any lookup.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R_2.id.row_header_container;
      LinearLayout rowHeaderContainer = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (rowHeaderContainer == null) {
        break missingId;
      }

      // Checked only after the container is found, so if both are missing the error names
      // row_header_container.
      id = R_2.id.row_header_textview;
      TextView rowHeaderTextview = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (rowHeaderTextview == null) {
        break missingId;
      }

      return new AdpTableViewRowBinding((RelativeLayout) rootView, root, rowHeaderContainer,
          rowHeaderTextview);
    }
    // id holds the failed lookup: row_header_container or row_header_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
