/*
 * Gives typed access to the eight child views of fragment_document_option and to its LinearLayout
 * root. inflate builds the layout without attaching it, attaches it afterwards only when
 * attachToParent is true, and then calls bind. bind finds every child by id in declaration order
 * and returns an instance only when all eight exist, throwing otherwise, so every public field is
 * non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_document_option: the multi-select list with its select-all, share, delete
 * and merge controls.
 */
public final class DocumentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * This view is an AppCompatImageView and has no isChecked of its own.
   */
  @NonNull
  public final AppCompatImageView selectAllCheckBox;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final AppCompatTextView layoutEmpty;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatButton mergeButton;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private DocumentOptionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView endIcon,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView selectAllCheckBox,
      @NonNull RecyclerView rvDocument, @NonNull AppCompatTextView layoutEmpty,
      @NonNull AppCompatButton shareButton, @NonNull AppCompatButton deleteButton,
      @NonNull AppCompatButton mergeButton) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.countText = countText;
    this.selectAllCheckBox = selectAllCheckBox;
    this.rvDocument = rvDocument;
    this.layoutEmpty = layoutEmpty;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
    this.mergeButton = mergeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered; pass null and false to inflate without a parent.
   */
  @NonNull
  public static DocumentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by addView only afterwards. If attachToParent
    // is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.fragment_document_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are absent the error names the
      // earliest one, endIcon before countText and so on.
      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }
      id = R.id.countText;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.selectAllCheckBox;
      AppCompatImageView selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }
      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }
      id = R.id.layoutEmpty;
      AppCompatTextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      id = R.id.shareButton;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.mergeButton;
      AppCompatButton mergeButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DocumentOptionBinding((LinearLayout) rootView, endIcon, countText,
          selectAllCheckBox, rvDocument, layoutEmpty, shareButton, deleteButton, mergeButton);
    }
    // The message holds the id's full resource name, in package:type/entry form, so the absent
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
