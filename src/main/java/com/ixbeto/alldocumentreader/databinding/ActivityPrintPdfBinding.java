/*
 * Binds the print-to-PDF layout. bind resolves the toolbar, bottom bar, save button, included
 * header, progress bar and web view by id in that order, and stops at the first one missing. The
 * header is not kept as a raw view: it is handed to LayoutHeaderBinding.bind, so this binding
 * exposes a nested binding, and anything that call throws propagates out unchanged. The root is a
 * RoundCornerFrameLay, returned by getRoot and also held in activityRoot.
 */
package com.ixbeto.alldocumentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbeto.alldocumentreader.R_2;
import com.ixbeto.alldocumentreader.manageui.CustomButton;
import com.ixbeto.alldocumentreader.manageui.CustomFrameLayout;
import com.ixbeto.alldocumentreader.manageui.RoundCornerFrameLay;

import views.ViewBinder;
import binding.ViewBindingType;

public final class ActivityPrintPdfBinding implements ViewBindingType {
  @NonNull
  private final RoundCornerFrameLay rootView;

  @NonNull
  public final RoundCornerFrameLay activityRoot;

  @NonNull
  public final CustomFrameLayout appToolbar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomButton btnSaveAsPDF;

  /**
   * Nested binding for the included header layout rather than its root view; the header's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityPrintPdfBinding(@NonNull RoundCornerFrameLay rootView,
      @NonNull RoundCornerFrameLay activityRoot, @NonNull CustomFrameLayout appToolbar,
      @NonNull LinearLayout bottomLayout, @NonNull CustomButton btnSaveAsPDF,
      @NonNull LayoutHeaderBinding header, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.appToolbar = appToolbar;
    this.bottomLayout = bottomLayout;
    this.btnSaveAsPDF = btnSaveAsPDF;
    this.header = header;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RoundCornerFrameLay getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind casts to
    // RoundCornerFrameLay. Attaching is done by addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R_2.layout.activity_print_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintPdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root doubles as activityRoot, so it is cast instead of looked up.
      RoundCornerFrameLay activityRoot = (RoundCornerFrameLay) rootView;

      id = R_2.id.appToolbar;
      CustomFrameLayout appToolbar = (CustomFrameLayout) ViewBinder.findChildViewById(id, rootView);
      if (appToolbar == null) {
        break missingId;
      }

      id = R_2.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R_2.id.btnSaveAsPDF;
      CustomButton btnSaveAsPDF = (CustomButton) ViewBinder.findChildViewById(id, rootView);
      if (btnSaveAsPDF == null) {
        break missingId;
      }

      id = R_2.id.header;
      // Kept as a plain View because only LayoutHeaderBinding casts and binds it; a null here
      // still reports the header id.
      View header = ViewBinder.findChildViewById(id, rootView);
      if (header == null) {
        break missingId;
      }
      // Runs before progress_bar and webView are looked up, so a header lacking its own children
      // fails here even when those later views exist.
      LayoutHeaderBinding headerBinding = LayoutHeaderBinding.bind(header);

      id = R_2.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R_2.id.webView;
      WebView webView = (WebView) ViewBinder.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrintPdfBinding((RoundCornerFrameLay) rootView, activityRoot, appToolbar,
          bottomLayout, btnSaveAsPDF, headerBinding, progressBar, webView);
    }
    // id holds the first id that came back null. For example, with appToolbar and bottomLayout
    // found but btnSaveAsPDF absent, the message names btnSaveAsPDF.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
