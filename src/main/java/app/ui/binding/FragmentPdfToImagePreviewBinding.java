/*
 * Holds the preview image and the save button under a LinearLayout root. There is no inflate
 * method here, so callers pass an already-inflated root to bind. bind throws, naming the id, as
 * soon as one of the two children cannot be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.alldocument.R;

/**
 * The preview screen's views as PdfToImagePreviewHandler names them: the preview image and the save
 * button of fragment_pdf_to_image_preview.
 */
public final class FragmentPdfToImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final Button btnSave;

  private FragmentPdfToImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePreview, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfToImagePreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Field and id names differ: imagePreview is filled from previewImage and btnSave from
      // confirmButton, so renaming either side means updating these lookups too.
      id = R.id.previewImage;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentPdfToImagePreviewBinding((LinearLayout) rootView, imagePreview, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
