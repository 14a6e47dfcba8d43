/*
 * Binds the fragment_favorite layout: a SwipeRefreshLayout, a RecyclerView and an empty-state
 * LinearLayout, kept as public final fields beside the FrameLayout root. inflate creates the tree
 * and always goes through bind, which finds the three children beneath the root in order and
 * throws at the first missing one, so a returned binding has every field set.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_favorite. It holds the pull-to-refresh list of favourites and the empty
 * layout.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * The root here is a FrameLayout, unlike the LinearLayout roots of the activity bindings;
   * getRoot returns it with that type.
   */
  private FragmentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // recyclerView is found anywhere beneath the root, whether or not it sits inside
      // swipeRefresh.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // A root of a type other than FrameLayout throws ClassCastException here even when all
      // children were found.
      return new FragmentFavoriteBinding((FrameLayout) rootView, swipeRefresh, recyclerView,
          layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
