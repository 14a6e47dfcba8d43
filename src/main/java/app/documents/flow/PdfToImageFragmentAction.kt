/*
 * Chooses a screen step from the fixed kind: 0 closes the selection fragment, and any other kind
 * may navigate onward.
 */
package app.documents.flow

import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.pdftoimage.PdfToImageFragment
import listener.BottomEditClickListener

class PdfToImageFragmentAction(
    val fragment: PdfToImageFragment,
    val kind: Int,
) : BottomEditClickListener {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.finishIfNotRoot()
            else -> if ((p1 as Boolean)) {
                fragment.navigateWithAnimation(R.id.action_selectPdfToConvertImage_to_selectPdfToConvertImageLoading, null, R.id.selectPdfToConvertImageFragment, true)
            }
        }
    }
}
