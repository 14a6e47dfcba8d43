/*
 * Turns the fragment_pdf_to_image_preview layout into a holder for its back button, confirm button
 * and preview image. The one-argument inflate delegates to the three-argument one, which inflates
 * and then calls bind. bind checks the children in a fixed order and stops at the first absent
 * one. It reports that id through a NullPointerException, so a layout that drifts from these ids
 * fails when it is bound rather than on a later click.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_pdf_to_image_preview. It holds the back and save buttons and the preview
 * image.
 */
public final class FragmentPdfToImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView previewImage;

  private FragmentPdfToImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton,
      @NonNull Button confirmButton,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfToImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfToImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the parent-derived layout params without letting
    // the inflater attach the view itself.
    View root = inflater.inflate(R.layout.fragment_pdf_to_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfToImagePreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentPdfToImagePreviewBinding((LinearLayout) rootView, backButton,
          confirmButton, previewImage);
    }
    // getResourceName returns the package:type/name form, so the message names the exact id that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
