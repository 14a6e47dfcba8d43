/*
 * Binds the RTF viewer layout. bind looks up the header title, the back, print and share images,
 * the progress bar and the web view, in that order. It returns a binding holding them, or throws
 * with the resource name of the first one missing. getRoot and activityRoot both give the root
 * RelativeLayout.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;

import views.ViewBinder;
import binding.ViewBindingType;

public final class ActivityViewRtfBinding implements ViewBindingType {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityViewRtfBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull TextView headerTitleText,
      @NonNull ImageView imgBack, @NonNull ImageView imgPrint, @NonNull ImageView imgShare,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.headerTitleText = headerTitleText;
    this.imgBack = imgBack;
    this.imgPrint = imgPrint;
    this.imgShare = imgShare;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewRtfBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewRtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, so bind always gets the
    // view it casts. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R_2.layout.activity_view_rtf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewRtfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root serves as activityRoot; it is cast, not looked up, and a root of another type
      // throws ClassCastException.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R_2.id.header_title_text;
      TextView headerTitleText = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R_2.id.img_back;
      ImageView imgBack = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imgBack == null) {
        break missingId;
      }

      // Print and share are checked before the progress bar and web view, so a missing share icon
      // is reported even when the web view is also absent.
      id = R_2.id.img_print;
      ImageView imgPrint = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imgPrint == null) {
        break missingId;
      }

      id = R_2.id.img_share;
      ImageView imgShare = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imgShare == null) {
        break missingId;
      }

      id = R_2.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R_2.id.webView;
      WebView webView = (WebView) ViewBinder.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityViewRtfBinding((RelativeLayout) rootView, activityRoot, headerTitleText,
          imgBack, imgPrint, imgShare, progressBar, webView);
    }
    // id holds the first id that failed. For example, img_back found but img_print missing gives a
    // message naming img_print.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
