/*
 * Gives typed access to the premium screen's layout: a root LinearLayout with the close image and
 * the privacy and restore rows, each row a container plus its text. inflate always passes the new
 * root to bind, which checks the five ids in field order and throws with the resource name of the
 * first missing one. A container and its text are both required, so each needs its own id in the
 * layout.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for activity_premium. It holds the close button and the privacy and restore links.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClos;

  /**
   * The privacy row's container; its text is bound separately as tvPrivacy.
   */
  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final LinearLayout layoutRestore;

  @NonNull
  public final TextView tvRestore;

  private ActivityPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClos,
      @NonNull LinearLayout layoutPrivacy,
      @NonNull TextView tvPrivacy,
      @NonNull LinearLayout layoutRestore,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.ivClos = ivClos;
    this.layoutPrivacy = layoutPrivacy;
    this.tvPrivacy = tvPrivacy;
    this.layoutRestore = layoutRestore;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // The root is added to parent only after inflation and only when asked; parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // ivClos is checked first, so a layout missing it reports ivClos even if other ids are also
      // gone.
      id = R.id.ivClos;
      ImageView ivClos = ViewBindings.findChildViewById(rootView, id);
      if (ivClos == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutRestore;
      LinearLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root must be a LinearLayout.
      return new ActivityPremiumBinding((LinearLayout) rootView, ivClos, layoutPrivacy, tvPrivacy,
          layoutRestore, tvRestore);
    }
    // The break leaves id at the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
