/*
 * Binds the activity_view_files_in_app layout: the back and save images, the title text, a
 * LinearLayout named pageRootView and an XsBannerAdView, held as public final fields beside the
 * LinearLayout root. inflate builds the tree detached, attaches it only on request, and passes it
 * to bind, which finds each child beneath the root in field order. Because the constructor is
 * private and bind throws on the first missing id, every field of a returned binding is non-null.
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

import com.milerix.sdk.view.XsBannerAdView;

import com.milerix.alldocument.R;

/**
 * Binding for activity_view_files_in_app. It holds the title bar, the page root the document view
 * is added to, and the banner.
 */
public final class ActivityViewFilesInAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivSave;

  /**
   * pageRootView and the root are both LinearLayout, but they are different views: this one is
   * found beneath the root by its own id.
   */
  @NonNull
  public final LinearLayout pageRootView;

  @NonNull
  public final XsBannerAdView adView;

  private ActivityViewFilesInAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView tvTitle,
      @NonNull ImageView ivSave,
      @NonNull LinearLayout pageRootView,
      @NonNull XsBannerAdView adView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivSave = ivSave;
    this.pageRootView = pageRootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewFilesInAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewFilesInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute the root's layout params, while false keeps the
    // returned view the root itself.
    View root = inflater.inflate(R.layout.activity_view_files_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewFilesInAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.pageRootView;
      LinearLayout pageRootView = ViewBindings.findChildViewById(rootView, id);
      if (pageRootView == null) {
        break missingId;
      }

      id = R.id.adView;
      // The banner is looked up like any other child; a layout without an adView id fails the
      // whole binding.
      XsBannerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new ActivityViewFilesInAppBinding((LinearLayout) rootView, ivBack, tvTitle, ivSave,
          pageRootView, adView);
    }
    // For example, if ivSave is missing, id still holds its value from the assignment before the
    // break, so the message names ivSave and the last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
