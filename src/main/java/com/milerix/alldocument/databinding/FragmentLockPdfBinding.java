/*
 * Binds the fragment_lock_pdf layout: an icon image, title and subtitle texts and a list, held as
 * public final fields beside the LinearLayout root. inflate creates the tree detached and bind
 * finds the four children beneath the root in order, building the binding only when all are
 * present and throwing otherwise.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_lock_pdf. It is shared by the lock and unlock screens: back icon, title,
 * subtitle and the PDF list.
 */
public final class FragmentLockPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  /**
   * title and subtitle are both TextView, so their order in a call must match the parameters; the
   * compiler would not catch a swap.
   */
  private FragmentLockPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root since attachToRoot is false; the parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_lock_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockPdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Lookups run in field order, so a missing title is reported even if subtitle and list are
      // also missing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; the lookups never inspect the root itself.
      return new FragmentLockPdfBinding((LinearLayout) rootView, icon, title, subtitle, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
