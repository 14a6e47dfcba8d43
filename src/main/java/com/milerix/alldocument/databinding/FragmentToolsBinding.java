/*
 * Binds the fragment_tools layout and exposes its header text, the itemRecentToDoc icon, the two
 * toggle icons and the RecyclerView as final fields. Callers get an instance only through inflate
 * or bind, and inflate always finishes in bind. bind tries the five ids in a fixed order. It
 * throws at the first one it cannot find, so a binding that exists always has every field
 * non-null. The fields are set once and never reassigned.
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
 * Binding for fragment_tools. It holds the header, the list/grid toggles and the tool list.
 */
public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView itemRecentToDoc;

  @NonNull
  public final ImageView toggleListButton;

  @NonNull
  public final ImageView toggleGridButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentToolsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText,
      @NonNull ImageView itemRecentToDoc,
      @NonNull ImageView toggleListButton,
      @NonNull ImageView toggleGridButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.itemRecentToDoc = itemRecentToDoc;
    this.toggleListButton = toggleListButton;
    this.toggleGridButton = toggleGridButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root.
    // The view is only added to parent below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here, so the two must go
      // together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so id always names the view being tried at the moment
      // of a break.
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.itemRecentToDoc;
      ImageView itemRecentToDoc = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentToDoc == null) {
        break missingId;
      }

      id = R.id.toggleListButton;
      ImageView toggleListButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleListButton == null) {
        break missingId;
      }

      id = R.id.toggleGridButton;
      ImageView toggleGridButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleGridButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast assumes the layout's root
      // is a LinearLayout.
      return new FragmentToolsBinding((LinearLayout) rootView, headerText, itemRecentToDoc,
          toggleListButton, toggleGridButton, recyclerView);
    }
    // Worked example: if headerText is found but itemRecentToDoc is not, the break leaves id equal
    // to R.id.itemRecentToDoc. The message then names that id rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
