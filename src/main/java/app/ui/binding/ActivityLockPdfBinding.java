/*
 * Holds typed references to the four child views of activity_lock_pdf and to its LinearLayout
 * root. inflate creates the layout unattached, adds it to parent only when asked, and hands it to
 * bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent.
 */
package app.ui.binding;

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

/** Binding of activity_lock_pdf: a document list under a title bar (the Word to PDF screen). */
public final class ActivityLockPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLockPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflate has no parent to generate layout params from, so the root's XML
    // layout attributes do not become params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means bind always gets the inflated root.
    // Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lock_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockPdfBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that fails breaks out of this block, with id still set to that view's id.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root type fails this cast.
      return new ActivityLockPdfBinding((LinearLayout) rootView, backButton, titleText, emptyText,
          recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
