/*
 * Close action of the split result dialog: it finishes the split activity with its exit animation
 * and sets no result.
 */
package splitpdf.preview

import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.presentation.splitpdf.SplitPdfActivity
import com.milerix.alldocument.presentation.splitpdf.SplitPdfFragment

/**
 * The close button of the split result dialog (kind 0): the split screen closes without handing a
 * result back, the new PDF stays in the document list.
 */
class SplitCloseCallback(
    val fragment: SplitPdfFragment,
    val kind: Int
) : () -> Unit {
    /**
     * as? gives null when the fragment is detached or hosted by another activity, and then nothing
     * happens.
     */
    override fun invoke() {
        (fragment.activity as? SplitPdfActivity)?.finishWithAnimation()
    }
}
