/*
 * Dispatches callbacks from the PDF-to-image preview screen by an event code fixed at
 * construction. Code 0 closes the screen, 1 toggles the progress indicator, and 2 shows a rendered
 * page and sets whether saving is allowed. Any other code reports a save result with a toast, then
 * shows an interstitial ad whose callback gets 0 on success or 1 on failure.
 */
package app.documents.flow

import android.graphics.Bitmap
import app.ui.binding.FragmentPdfToImagePreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.milerix.alldocument.helper.extension.setProgressVisible
import com.milerix.alldocument.helper.extension.showInterAdInFragment
import com.milerix.alldocument.presentation.pdftoimage.PdfToImagePreviewFragment
import listener.BottomEditClickListener
import util.show

class PdfToImagePreviewHandler(
    val fragment: PdfToImagePreviewFragment,
    val eventCode: Int,
) : BottomEditClickListener {

    override fun invoke(o: Any?) {
        when (eventCode) {
            0 -> fragment.finishIfNotRoot()
            1 -> fragment.setProgressVisible(o as Boolean)
            2 -> {
                // A null bitmap leaves the current image in place but still disables the save
                // button below.
                val bitmap = o as Bitmap?

                if (bitmap != null) {
                    // Very large bitmaps are loaded through Glide instead of being set on the view directly
                    if (bitmap.byteCount >= 50 * 1024 * 1024) {
                        (fragment.requireBinding() as FragmentPdfToImagePreviewBinding).imagePreview.apply {
                            Glide.with(context).load(bitmap).fitCenter()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(this)
                        }
                    } else {
                        (fragment.requireBinding() as FragmentPdfToImagePreviewBinding).imagePreview.setImageBitmap(bitmap)
                    }
                }
                
                (fragment.requireBinding() as FragmentPdfToImagePreviewBinding).btnSave.isEnabled = bitmap != null
            }
            else -> {
                val state = o as SaveImageResult
                fragment.apply {
                    when (state) {
                        is SaveImageSuccess -> {
                            show(requireContext(), "Saved to your gallery!")
                            showInterAdInFragment("convert_image_inter_main", PdfToImageActionCallback(fragment, 0))
                        }
                        is SaveImageFailure -> {
                            show(requireContext(), "Error. Please try again!")
                            showInterAdInFragment("convert_image_inter_main", PdfToImageActionCallback(fragment, 1))
                        }
                    }
                }
            }
        }
    }
}
