/*
 * Binds fragment_split_pdf and hands out its back icon, select-all icon, page RecyclerView, split
 * button and count text. inflate goes through bind, and bind looks up five children in a fixed
 * order. selectAllButton and splitButton are not looked up on their own; the constructor copies
 * them from imageView2 and button. Each of those pairs is therefore one view under two names. A
 * listener or visibility change made through either name shows up through the other. Only
 * selectedCountText is a separate required view, so a layout without it fails in bind.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for fragment_split_pdf. It holds back (imageView1), select all (imageView2), the page
 * list and the split button. The split handler reads select all, the split button and the
 * selected-page count (the header text) under the names selectAllButton, splitButton and
 * selectedCountText.
 */
public final class FragmentSplitPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  /**
   * Holds the same ImageView object as imageView2, never a different view.
   */
  @NonNull
  public final ImageView selectAllButton;

  /**
   * Holds the same Button object as button, so setting enabled state through either name changes
   * one view.
   */
  @NonNull
  public final Button splitButton;

  @NonNull
  public final TextView selectedCountText;

  private FragmentSplitPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1,
      @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerView,
      @NonNull Button button,
      @NonNull TextView selectedCountText) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.button = button;
    // The aliases come from the constructor's own arguments, so they always match imageView2 and
    // button. Adding a separate parameter for them would let the two names drift apart.
    this.selectAllButton = imageView2;
    this.splitButton = button;
    this.selectedCountText = selectedCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_split_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitPdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This lookup runs last. If selectedCountText and an earlier view are both absent, the error
      // names the earlier one.
      id = R.id.selectedCountText;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSplitPdfBinding((LinearLayout) rootView, imageView1, imageView2,
          recyclerView, button, selectedCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
