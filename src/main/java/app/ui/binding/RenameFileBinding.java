/*
 * Binds the rename dialog's name field, error line and cancel and rename buttons under a
 * LinearLayout root. inflate builds rename_file detached, attaches it only when asked, and calls
 * bind. bind looks up the four children in order and throws naming the first one absent, so a
 * returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for rename_file: the new-name field, its error line and the two buttons of RenameFileDialog.
 */
public final class RenameFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRename;

  /**
   * Private, so only bind builds instances, and only after all four lookups succeeded.
   */
  private RenameFileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText edtName, @NonNull AppCompatTextView tvError, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRename) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.tvError = tvError;
    this.btnCancel = btnCancel;
    this.btnRename = btnRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root gets no parent layout params, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, which bind needs; the manual
    // addView then handles attaching when requested.
    View root = inflater.inflate(R.layout.rename_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The first failed lookup wins: with tvError and btnRename both absent, the message names
    // tvError.
    missingId: {
      id = R.id.edtName;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRename;
      AppCompatButton btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // passed.
      return new RenameFileBinding((LinearLayout) rootView, edtName, tvError, btnCancel, btnRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
