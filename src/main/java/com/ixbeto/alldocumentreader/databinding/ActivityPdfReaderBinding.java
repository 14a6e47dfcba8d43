/*
 * Binds the PDF reader layout, whose only typed child is the print button. inflate builds the
 * tree; bind looks up btnPrint and returns the binding, or throws with that id's resource name
 * when the view is absent.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;

import views.ViewBinder;
import binding.ViewBindingType;

public final class ActivityPdfReaderBinding implements ViewBindingType {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPrint;

  /**
   * rootView is the layout root, which bind casts to RelativeLayout; a root of another type throws
   * ClassCastException there.
   */
  private ActivityPdfReaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPrint) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R_2.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R_2.id.btnPrint;
      TextView btnPrint = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (btnPrint == null) {
        break missingId;
      }

      return new ActivityPdfReaderBinding((RelativeLayout) rootView, btnPrint);
    }
    // btnPrint is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
