/*
 * Gives typed access to the printer screen's layout: a root LinearLayout with a back image, a
 * search field, an empty-state text and a RecyclerView for the list. inflate routes through bind,
 * which requires all four children, checks them in field order, and otherwise throws naming the
 * first missing id.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for activity_printer. It holds the search field, the PDF list and the empty view.
 */
public final class ActivityPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText searchEdit;

  /**
   * Bound alongside recyclerView; the binding holds both and sets no visibility itself.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * The androidx RecyclerView; the binding only finds it and attaches no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage,
      @NonNull EditText searchEdit,
      @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.searchEdit = searchEdit;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root for bind. With attachToParent true, the
    // root is then added to a parent that must not be null.
    View root = inflater.inflate(R.layout.activity_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // With several ids missing, the error names the earliest in this order, starting with
      // backImage.
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four were found; the cast assumes the layout's root is a LinearLayout.
      return new ActivityPrinterBinding((LinearLayout) rootView, backImage, searchEdit, emptyView,
          recyclerView);
    }
    // The break leaves id at the lookup that returned null, and that id's resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
