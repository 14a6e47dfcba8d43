/*
 * Gives typed access to the merge picker's list, empty-state image and text, count label and merge
 * button. inflate creates the tree from fragment_merge_pdf_selection, attaches it only on request
 * and passes the root to bind. bind checks the five children in order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_merge_pdf_selection: the PDFs to pick for a merge, the empty state and the
 * count with the next button.
 */
public final class FragmentMergePdfSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button mergeButton;

  /**
   * Private, so only bind creates instances, and only after all five lookups succeeded; no field
   * is ever null.
   */
  private FragmentMergePdfSelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView countText, @NonNull Button mergeButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.countText = countText;
    this.mergeButton = mergeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergePdfSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view gets no layout params from a parent and is attached
    // nowhere, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergePdfSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards makes the call return the inflated root, which bind
    // needs, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_merge_pdf_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergePdfSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The check order decides the message: with both emptyText and mergeButton absent, emptyText
    // is the one reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.mergeButton;
      Button mergeButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeButton == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // after all the lookups have passed.
      return new FragmentMergePdfSelectionBinding((LinearLayout) rootView, recyclerView, emptyImage, emptyText, countText, mergeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
