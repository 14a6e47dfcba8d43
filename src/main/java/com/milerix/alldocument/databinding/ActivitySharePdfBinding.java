/*
 * Binds the activity_share_pdf layout, exposing an image, the count text, a button, the empty text
 * and the list as public final fields beside the LinearLayout root. inflate creates the tree and
 * always routes it through bind, which checks the five ids in field order and builds the object
 * only when all are found. The binding holds views only; whoever uses it sets texts, listeners and
 * adapters afterwards.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for activity_share_pdf. It holds the PDF list, the selected count, the share button and
 * the empty text.
 */
public final class ActivitySharePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments follow field order; countText and emptyText share a type, so swapping them in a call
   * would still compile.
   */
  private ActivitySharePdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView countText,
      @NonNull Button button,
      @NonNull TextView emptyText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.countText = countText;
    this.button = button;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the inflated root, not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_share_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.button;
      // A view with this id that is not a Button makes this assignment throw ClassCastException
      // instead of breaking out.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySharePdfBinding((LinearLayout) rootView, imageView, countText, button,
          emptyText, recyclerView);
    }
    // id is the one set just before the failed lookup: if both button and emptyText are missing,
    // only button is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
