/*
 * Binds the fragment_pdf layout, the largest here: thirty-nine child views, from the action bar
 * icons and search controls to several RecyclerViews, ConstraintLayout panels and a
 * FloatingActionButton, all exposed as public final fields beside the LinearLayout root. inflate
 * builds the tree detached and passes it to bind, which looks up every id beneath the root in the
 * order the fields are declared and stops at the first miss. Only when all are found does it call
 * the private constructor, so a returned binding never has a null field, and any layout edit that
 * drops one of these ids makes bind throw.
 */
package com.milerix.alldocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import com.milerix.alldocument.R;

/**
 * Binding for fragment_pdf. It holds the views of MainScreenBinding (the PDF screen shell the
 * callbacks read) plus pdfPreviewRcv, noFileContainer and clSearchAction.
 */
public final class FragmentPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionBar and footerBar are LinearLayout like the root, but each is a separate child found by
   * its own id.
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final AppCompatImageView bellIcon;

  /**
   * moreButton, backButton and clearButton are AppCompatImageButton while the other icons are
   * AppCompatImageView; if the view under one of these ids is not of the declared type, its lookup
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final AppCompatImageView sendIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * clSearchAction, body, noFileContainer, drawer, overlay, panel, bottomSheet and footerPanel are
   * all ConstraintLayout, so one can be passed where another is expected without a compiler error.
   */
  @NonNull
  public final ConstraintLayout clSearchAction;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * inputLayout and searchField are looked up separately by id, so bind succeeds wherever
   * searchField sits beneath the root.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout noFileContainer;

  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final TextView emptyText;

  /**
   * itemList, pdfPreviewRcv and resultList are three distinct RecyclerViews; each is matched only
   * by its own id.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView pdfPreviewRcv;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ConstraintLayout footerPanel;

  @NonNull
  public final AppCompatTextView caption;

  /**
   * Forty arguments in field order; many share AppCompatImageView or ConstraintLayout, so a
   * swapped pair such as pinIcon and deleteIcon would compile and point each field at the other
   * view.
   */
  private FragmentPdfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar,
      @NonNull AppCompatImageView avatar,
      @NonNull AppCompatImageView logo,
      @NonNull TextView titleText,
      @NonNull AppCompatImageView likeIcon,
      @NonNull AppCompatImageView shareIcon,
      @NonNull AppCompatImageView starIcon,
      @NonNull AppCompatImageView bellIcon,
      @NonNull AppCompatImageButton moreButton,
      @NonNull AppCompatImageView sendIcon,
      @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatTextView subtitle,
      @NonNull ConstraintLayout clSearchAction,
      @NonNull AppCompatImageButton backButton,
      @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatEditText searchField,
      @NonNull AppCompatImageButton clearButton,
      @NonNull ConstraintLayout body,
      @NonNull FrameLayout container,
      @NonNull ConstraintLayout noFileContainer,
      @NonNull ConstraintLayout drawer,
      @NonNull LinearLayout footerBar,
      @NonNull TextView emptyText,
      @NonNull RecyclerView itemList,
      @NonNull RecyclerView pdfPreviewRcv,
      @NonNull ConstraintLayout overlay,
      @NonNull FloatingActionButton addButton,
      @NonNull TextView statusText,
      @NonNull ConstraintLayout panel,
      @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView pinIcon,
      @NonNull AppCompatImageView deleteIcon,
      @NonNull AppCompatImageView menuIcon,
      @NonNull AppCompatImageView editIcon,
      @NonNull AppCompatImageView infoIcon,
      @NonNull ConstraintLayout bottomSheet,
      @NonNull RecyclerView resultList,
      @NonNull ConstraintLayout footerPanel,
      @NonNull AppCompatTextView caption) {
    // Each assignment stores a reference; the fields are final, so a binding keeps the same views
    // for its whole life.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.avatar = avatar;
    this.logo = logo;
    this.titleText = titleText;
    this.likeIcon = likeIcon;
    this.shareIcon = shareIcon;
    this.starIcon = starIcon;
    this.bellIcon = bellIcon;
    this.moreButton = moreButton;
    this.sendIcon = sendIcon;
    this.checkIcon = checkIcon;
    this.subtitle = subtitle;
    this.clSearchAction = clSearchAction;
    this.backButton = backButton;
    this.inputLayout = inputLayout;
    this.searchField = searchField;
    this.clearButton = clearButton;
    this.body = body;
    this.container = container;
    this.noFileContainer = noFileContainer;
    this.drawer = drawer;
    this.footerBar = footerBar;
    this.emptyText = emptyText;
    this.itemList = itemList;
    this.pdfPreviewRcv = pdfPreviewRcv;
    this.overlay = overlay;
    this.addButton = addButton;
    this.statusText = statusText;
    this.panel = panel;
    this.closeIcon = closeIcon;
    this.pinIcon = pinIcon;
    this.deleteIcon = deleteIcon;
    this.menuIcon = menuIcon;
    this.editIcon = editIcon;
    this.infoIcon = infoIcon;
    this.bottomSheet = bottomSheet;
    this.resultList = resultList;
    this.footerPanel = footerPanel;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than View, so callers can use LinearLayout methods on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, giving a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind; with a
    // parent it still receives that parent's layout params.
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    // The root is added only when attachToParent is true, and addView appends it after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first lookup; every later one runs only if all before it succeeded.
      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.avatar;
      // Each lookup goes through findChildViewById, which returns null when no descendant has the
      // id; that null is what triggers the break.
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.starIcon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.bellIcon;
      AppCompatImageView bellIcon = ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.moreButton;
      // findChildViewById is generic, so the cast to AppCompatImageButton happens at this
      // assignment; a view of another type here throws instead of breaking out.
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.sendIcon;
      AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // From here the search controls are looked up; a layout missing clSearchAction is reported
      // by that name even if the four after it are missing too.
      id = R.id.clSearchAction;
      ConstraintLayout clSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (clSearchAction == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // TextInputLayout comes from the Material library, so the lookup expects that class or a
      // subclass under this id.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.searchField;
      // The view under searchField must be an AppCompatEditText or a subclass, or the assignment
      // fails.
      AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.container;
      // container is the only FrameLayout child; the lookup fails with ClassCastException if the
      // layout gives this id another view type.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // For example, if noFileContainer is absent but all nineteen ids before it are found, the
      // method leaves the block with id set to noFileContainer and skips the nineteen lookups
      // after it.
      id = R.id.noFileContainer;
      ConstraintLayout noFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFileContainer == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.footerBar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.emptyText;
      // emptyText and statusText are both TextView; only the id tells them apart.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.pdfPreviewRcv;
      // pdfPreviewRcv is found beneath the root wherever it is nested, since the search covers all
      // descendants.
      RecyclerView pdfPreviewRcv = ViewBindings.findChildViewById(rootView, id);
      if (pdfPreviewRcv == null) {
        break missingId;
      }

      id = R.id.overlay;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.addButton;
      // FloatingActionButton is a Material class; a view under this id that is not one fails the
      // assignment with ClassCastException.
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.pinIcon;
      AppCompatImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.editIcon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      // The last four lookups cover bottomSheet, resultList, footerPanel and caption; a missing
      // one of these is only reported after all thirty-five earlier ids were found.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      ConstraintLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.caption;
      // caption is the last lookup; reaching the return below means all thirty-nine children were
      // found.
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the lookups search only beneath it and never test
      // the root itself.
      return new FragmentPdfBinding((LinearLayout) rootView, actionBar, avatar, logo, titleText,
          likeIcon, shareIcon, starIcon, bellIcon, moreButton, sendIcon, checkIcon, subtitle,
          clSearchAction, backButton, inputLayout, searchField, clearButton, body, container,
          noFileContainer, drawer, footerBar, emptyText, itemList, pdfPreviewRcv, overlay,
          addButton, statusText, panel, closeIcon, pinIcon, deleteIcon, menuIcon, editIcon,
          infoIcon, bottomSheet, resultList, footerPanel, caption);
    }
    // getResourceName gives the full name, such as package:id/caption, for the id that was set
    // just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, raised while binding rather than on first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
