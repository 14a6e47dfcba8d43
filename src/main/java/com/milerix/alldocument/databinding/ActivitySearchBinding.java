/*
 * Turns the activity_search layout into typed view references. inflate builds the tree and hands
 * its root to bind, which finds the back image, search field, empty image and list beneath that
 * root and passes them to a private constructor. Callers set getRoot as their content and reach
 * children through the public final fields, which do not change once the binding is built. Since
 * bind throws at the first child it cannot find, a binding exists only when all four views are
 * present.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for activity_search. It holds the search field, the result list and the empty image.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to build one; each view is stored unchanged.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack,
      @NonNull EditText editSearch,
      @NonNull ImageView imageEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.editSearch = editSearch;
    this.imageEmpty = imageEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the root gets the parent's layout params
    // but is returned itself rather than the parent, and is added by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageEmpty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, imageBack, editSearch, imageEmpty,
          recyclerView);
    }
    // Reached only through a break, so id holds the first missing view; for example a layout
    // lacking editSearch reports editSearch, and recyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
