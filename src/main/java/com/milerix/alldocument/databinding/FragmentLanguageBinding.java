/*
 * Binds the fragment_language layout: the back image, a done TextView, the language list and an
 * XsNativeAdView, stored as public final fields next to the LinearLayout root. Both inflate
 * overloads end in bind, which looks up the four ids beneath the root in field order and builds
 * the binding only if all exist; otherwise it throws, naming the first missing id.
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

import com.milerix.sdk.view.XsNativeAdView;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_language. It holds the back button, the language list and the native ad.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XsNativeAdView nativeAdView;

  /**
   * Private: bind is the single place that creates a binding, so the non-null fields hold only
   * views that were found.
   */
  private FragmentLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView doneButton,
      @NonNull RecyclerView recyclerView,
      @NonNull XsNativeAdView nativeAdView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the branch
    // below so the return value stays the root.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      // If the view with this id is not a TextView, this assignment throws ClassCastException
      // rather than breaking out.
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      XsNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      return new FragmentLanguageBinding((LinearLayout) rootView, backButton, doneButton, recyclerView,
          nativeAdView);
    }
    // Example: a layout without nativeAdView passes the first three lookups and the message then
    // names nativeAdView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
