/*
 * Binds the file viewer layout. bind resolves the app frame, header title, back icon, back frame,
 * progress bar and toolbar by id in that order. It returns a binding with all six, or throws with
 * the resource name of the first one missing. The root RelativeLayout is available from getRoot
 * and from activityRoot.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixbeto.alldocumentreader.R_2;

import views.ViewBinder;
import binding.ViewBindingType;

public final class ActivityViewFilesBinding implements ViewBindingType {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final LinearLayout appFrame;

  @NonNull
  public final TextView headerTitleText;

  /**
   * The back arrow image; imgBack holds a FrameLayout, so code that needs the ImageView must use
   * this field.
   */
  @NonNull
  public final ImageView icBack;

  /**
   * Typed as FrameLayout, unlike the img_back field of the CSV and RTF bindings, which is an
   * ImageView.
   */
  @NonNull
  public final FrameLayout imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityViewFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull LinearLayout appFrame,
      @NonNull TextView headerTitleText, @NonNull ImageView icBack, @NonNull FrameLayout imgBack,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.appFrame = appFrame;
    this.headerTitleText = headerTitleText;
    this.icBack = icBack;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R_2.layout.activity_view_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewFilesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast rather than looked up; a root of another type throws ClassCastException.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R_2.id.appFrame;
      LinearLayout appFrame = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (appFrame == null) {
        break missingId;
      }

      id = R_2.id.header_title_text;
      TextView headerTitleText = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R_2.id.ic_back;
      ImageView icBack = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (icBack == null) {
        break missingId;
      }

      id = R_2.id.img_back;
      // A layout that declares img_back as any other view type throws ClassCastException here
      // instead of reaching the missing-id message.
      FrameLayout imgBack = (FrameLayout) ViewBinder.findChildViewById(id, rootView);
      if (imgBack == null) {
        break missingId;
      }

      id = R_2.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R_2.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityViewFilesBinding((RelativeLayout) rootView, activityRoot, appFrame,
          headerTitleText, icBack, imgBack, progressBar, toolbar);
    }
    // id holds the failed lookup. For example, if appFrame, header_title_text and ic_back are
    // found but img_back is not, the message names img_back, and progressBar and toolbar are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
