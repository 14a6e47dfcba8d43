/*
 * A callback that finishes the fragment's host activity with an animation when that activity is a
 * PdfToImageActivity. Both mode branches run the same steps, so the mode value does not change
 * what invoke does, and it always returns Unit.
 */
package app.documents.flow;

import androidx.fragment.app.FragmentActivity;

import com.milerix.alldocument.presentation.pdftoimage.PdfToImageActivity;
import com.milerix.alldocument.presentation.pdftoimage.PdfToImagePreviewFragment;

import com.milerix.alldocument.helper.extension.ExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PdfToImageActionCallback implements Function0<Unit> {
  public final int mode;
  public final PdfToImagePreviewFragment fragment;

  public PdfToImageActionCallback(PdfToImagePreviewFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
    switch (mode) {
      case 0: {
        FragmentActivity activity;
        PdfToImageActivity pdfActivity;
        // getActivity returns null once the fragment is detached. instanceof is false for null, so
        // invoke then does nothing.
        activity = this.fragment.getActivity();
        if (activity instanceof PdfToImageActivity) {
          pdfActivity = (PdfToImageActivity) activity;
        } else {
          pdfActivity = null;
        }
        if (pdfActivity != null) {
          ExtensionsKt.finishWithAnimation(pdfActivity);
        }
        return Unit.INSTANCE;
      }
      default: {
        FragmentActivity activity;
        PdfToImageActivity pdfActivity;
        activity = this.fragment.getActivity();
        if (activity instanceof PdfToImageActivity) {
          pdfActivity = (PdfToImageActivity) activity;
        } else {
          pdfActivity = null;
        }
        if (pdfActivity != null) {
          ExtensionsKt.finishWithAnimation(pdfActivity);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
