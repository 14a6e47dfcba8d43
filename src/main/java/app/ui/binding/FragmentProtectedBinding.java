/*
 * Binds the protected-files screen: a SwipeRefreshLayout and a RecyclerView under a FrameLayout
 * root. inflate builds fragment_protected detached, adds it to the parent only when asked, and
 * calls bind. bind looks up swipeRefresh and then recyclerView, and throws naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_protected: the pull-to-refresh list of password-protected PDFs.
 */
public final class FragmentProtectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind constructs instances, and only once both lookups have succeeded.
   */
  private FragmentProtectedBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtectedBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached case; the caller attaches getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned and bound rather than parent.
    View root = inflater.inflate(R.layout.fragment_protected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup searches the root's descendants at any depth but never the root itself, so a
      // list nested inside the refresh layout is still found.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new FragmentProtectedBinding((FrameLayout) rootView, swipeRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
