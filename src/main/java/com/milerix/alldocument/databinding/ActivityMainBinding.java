/*
 * Gives typed access to the main screen's layout: a root LinearLayout holding the fragment host,
 * the no-permission panel with its title and action button, and the banner ad view. inflate hands
 * the inflated root to bind, which looks up all five children by id in field order and throws
 * naming the first one missing. A layout edit that drops or renames any of them therefore fails as
 * soon as the screen is bound.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.sdk.view.XsBannerAdView;

import com.milerix.alldocument.R;

/**
 * Binding for activity_main. It holds the fragment host, the no-permission panel (layout wraps
 * clNoPermission, so both toggle the same panel) and the banner.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout bound under the id layout, separate from the root LinearLayout.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LinearLayout clNoPermission;

  @NonNull
  public final TextView titleText;

  /**
   * A Button here, unlike the ImageView actionButton of the HTML screen; each field's type follows
   * its layout's widget.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final XsBannerAdView bannerAd;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layout,
      @NonNull LinearLayout clNoPermission,
      @NonNull TextView titleText,
      @NonNull Button actionButton,
      @NonNull XsBannerAdView bannerAd) {
    this.rootView = rootView;
    this.layout = layout;
    this.clNoPermission = clNoPermission;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's LinearLayout. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for the error: with layout and bannerAd both missing, the message names
      // layout.
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.clNoPermission;
      LinearLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      XsBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      // All five were found; the root cast fails if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, layout, clNoPermission, titleText,
          actionButton, bannerAd);
    }
    // id holds the lookup that failed, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
