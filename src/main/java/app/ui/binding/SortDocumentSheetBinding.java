/*
 * Holds the sort sheet's two buttons, two plain views and five radio buttons as final fields under
 * a FrameLayout root. There is no inflate or bind, so nothing here looks views up or checks them;
 * the caller passes views it has already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the sort sheet (layout 2131558460): the two buttons, the three type radios and the
 * ascending/descending pair of SortDocumentBottomSheet, which looks the views up itself.
 */
public final class SortDocumentSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  /**
   * Typed as plain View, so callers need a cast to use any widget-specific method.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final RadioButton radioDescending;

  @NonNull
  public final RadioButton radioSecondType;

  @NonNull
  public final RadioButton radioAscending;

  @NonNull
  public final RadioButton radioThirdType;

  @NonNull
  public final RadioButton radioFirstType;

  public SortDocumentSheetBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnDone, @NonNull View firstView, @NonNull View secondView,
      @NonNull RadioButton radioDescending, @NonNull RadioButton radioSecondType,
      @NonNull RadioButton radioAscending, @NonNull RadioButton radioThirdType,
      @NonNull RadioButton radioFirstType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.firstView = firstView;
    this.secondView = secondView;
    this.radioDescending = radioDescending;
    this.radioSecondType = radioSecondType;
    this.radioAscending = radioAscending;
    this.radioThirdType = radioThirdType;
    this.radioFirstType = radioFirstType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the private root given to the constructor.
    return rootView;
  }
}
