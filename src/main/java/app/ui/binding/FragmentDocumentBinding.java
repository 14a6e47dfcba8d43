/*
 * Wraps the ConstraintLayout root of fragment_document and its seven child views, one of which is
 * a second ConstraintLayout for the header. Both inflate forms lead to bind. The one-argument form
 * passes a null parent and false, and the three-argument form inflates detached and attaches
 * afterwards when asked. bind checks each id in declaration order and builds an instance only when
 * none is missing, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_document: the typed document list under its coloured header.
 */
public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final AppCompatImageView ivNoFile;

  /**
   * The constructor is private, so every instance is made by bind after all seven lookups succeed.
   */
  private FragmentDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutHeader, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSort, @NonNull RecyclerView rvDocuments, @NonNull AppCompatImageView ivNoFile) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.rvDocuments = rvDocuments;
    this.ivNoFile = ivNoFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails. bind gets the root in
    // either case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order matters only for the error: when several ids are absent, the message names
      // layoutHeader before ivBack, and so on down the list.
      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.ivNoFile;
      AppCompatImageView ivNoFile = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFile == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new FragmentDocumentBinding((ConstraintLayout) rootView, layoutHeader, ivBack, tvTitle, ivSearch, ivSort, rvDocuments, ivNoFile);
    }
    // This is reached only through a break. getResourceName gives the package:type/entry name of
    // the id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
