/*
 * Binds the CSV viewer layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the header title, two image views and the
 * table view by id, in that order. It either returns a binding holding all of them or throws
 * naming the first id it could not find.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;
import com.ixbeto.alldocumentreader.widgets.tableview.TableView;

import views.ViewBinder;
import binding.ViewBindingType;

public final class ActivityCsvViewerBinding implements ViewBindingType {
  /**
   * Root of the inflated layout; activityRoot refers to the same object, because bind passes
   * rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final TableView tableview;

  private ActivityCsvViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull TextView headerTitleText,
      @NonNull ImageView imgBack, @NonNull ImageView imgOption, @NonNull TableView tableview) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.headerTitleText = headerTitleText;
    this.imgBack = imgBack;
    this.imgOption = imgOption;
    this.tableview = tableview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsvViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is attached nowhere and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsvViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, so bind
    // receives the view it casts. Attaching happens separately below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R_2.layout.activity_csv_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsvViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself serves as activity_root, so it is cast rather than looked up; a root of
      // another type throws ClassCastException here.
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

      id = R_2.id.img_option;
      ImageView imgOption = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imgOption == null) {
        break missingId;
      }

      id = R_2.id.tableview;
      TableView tableview = (TableView) ViewBinder.findChildViewById(id, rootView);
      if (tableview == null) {
        break missingId;
      }

      return new ActivityCsvViewerBinding((RelativeLayout) rootView, activityRoot, headerTitleText,
          imgBack, imgOption, tableview);
    }
    // id still holds the lookup that failed. For example, with header_title_text found but
    // img_back absent, the message names the img_back resource; only the first missing id in
    // lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
