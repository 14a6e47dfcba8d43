/*
 * Binds the fragment_merge_pdf layout: a back image, two buttons named addMore and btnMerge, and a
 * list, kept as public final fields next to the LinearLayout root. inflate builds the tree without
 * letting the inflater attach it and sends it through bind, which looks up each child beneath the
 * root and throws at the first one missing.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_merge_pdf. It holds the back and add buttons, the file list and the merge
 * button.
 */
public final class FragmentMergePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button addMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnMerge;

  /**
   * addMore and btnMerge share the Button type, so the argument order is all that keeps them
   * apart.
   */
  private FragmentMergePdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull Button addMore,
      @NonNull RecyclerView recyclerView,
      @NonNull Button btnMerge) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.addMore = addMore;
    this.recyclerView = recyclerView;
    this.btnMerge = btnMerge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent because attachToRoot is false; the
    // branch below adds it when requested.
    View root = inflater.inflate(R.layout.fragment_merge_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergePdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.addMore;
      // A view with this id of a type other than Button fails this assignment with
      // ClassCastException.
      Button addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnMerge;
      Button btnMerge = ViewBindings.findChildViewById(rootView, id);
      if (btnMerge == null) {
        break missingId;
      }

      return new FragmentMergePdfBinding((LinearLayout) rootView, btnBack, addMore, recyclerView,
          btnMerge);
    }
    // Example: with only btnMerge missing, the first three lookups succeed and id still holds
    // btnMerge when the block is left, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
