/*
 * Binds the split picker's back icon, file list and empty-state text under a LinearLayout root.
 * inflate builds fragment_split_pdf_selection, attaches it only when asked and passes the root to
 * bind. bind looks up imgBack, rvFiles and tvEmpty in that order, and throws naming the first one
 * absent. A returned binding therefore always has all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for fragment_split_pdf_selection: back, the PDFs to pick one to split from, and the
 * empty text.
 */
public final class FragmentSplitPdfSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so the only instances are the ones bind builds after its lookups succeed.
   */
  private FragmentSplitPdfSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull RecyclerView rvFiles, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvFiles = rvFiles;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitPdfSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitPdfSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView returns the inflated root instead of the parent, and
    // the root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_split_pdf_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitPdfSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The order below sets which id the exception names: with imgBack and tvEmpty both absent,
    // imgBack is reported.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after the
      // lookups passed.
      return new FragmentSplitPdfSelectionBinding((LinearLayout) rootView, imgBack, rvFiles, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
