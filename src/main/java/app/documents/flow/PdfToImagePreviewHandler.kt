package app.documents.flow

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.ui.binding.FragmentPdfToImagePreviewBinding
import com.milerix.alldocument.helper.extension.setProgressVisible
import com.milerix.alldocument.helper.extension.showInterAdInFragment
import com.milerix.alldocument.presentation.pdftoimage.PdfToImagePreviewFragment
import listener.BottomEditClickListener
import util.show

class PdfToImagePreviewHandler(
    val fragment: PdfToImagePreviewFragment,
    val eventCode: Int,
) : BottomEditClickListener {

    /**
     * eventCode decides how o is read: 0 ignores it, 1 needs a Boolean, 2 a Bitmap or null, and
     * any other code a SaveImageResult. A mismatched type throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (eventCode) {
            0 -> fragment.finishIfNotRoot()
            1 -> setProgressVisible(fragment, o as Boolean)
            2 -> {
                val bitmap = o as Bitmap?

                if (bitmap != null) {
                    // Very large bitmaps are loaded through Glide instead of being set on the view directly
                    if (bitmap.byteCount >= 50 * 1024 * 1024) {
                        (fragment.requireBinding() as FragmentPdfToImagePreviewBinding).imagePreview.apply {
                            val viewContext = context
                            com.bumptech.glide.util.Preconditions.checkNotNull(
                                viewContext,
                                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
                            )
                            com.bumptech.glide.Glide.with(viewContext).load(bitmap)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).fitCenter()
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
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
                    // Both outcomes show a message, then the same interstitial. The callback
                    // receives 0 after success and 1 after failure.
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
