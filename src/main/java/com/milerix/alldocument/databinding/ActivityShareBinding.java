/*
 * Binds the activity_share layout: inflate builds the view tree without attaching it, then bind
 * finds the back, type and share images, the name text and the app list beneath the root and
 * returns them as public final fields alongside the LinearLayout root. The two inflate overloads
 * and bind form one path, so a layout edit that renames or removes one of these ids makes every
 * entry point throw instead of producing a half-filled binding.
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
 * Binding for activity_share. It shows the shared document and the list of apps to share it with.
 */
public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rvApps;

  private ActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivType,
      @NonNull TextView tvName,
      @NonNull ImageView ivShare,
      @NonNull RecyclerView rvApps) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivType = ivType;
    this.tvName = tvName;
    this.ivShare = ivShare;
    this.rvApps = rvApps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivBack;
      // findChildViewById is generic, so if the view under this id is not an ImageView the
      // assignment itself throws ClassCastException rather than returning null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the lookups above search only
      // beneath the root and never check the root itself.
      return new ActivityShareBinding((LinearLayout) rootView, ivBack, ivType, tvName, ivShare,
          rvApps);
    }
    // getResourceName turns the id into its full resource name, such as package:id/tvName, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
