/*
 * Open action of the split result dialog: it sets the split's document as the activity result,
 * then finishes the split activity.
 */
package splitpdf.preview

import android.app.Activity
import android.content.Intent
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.presentation.splitpdf.SplitPdfActivity
import com.milerix.alldocument.presentation.splitpdf.SplitPdfFragment

/**
 * The open button of the split result dialog (kind 0): the new PDF goes back to the tools screen
 * as the activity result (KEY_SPLIT_PDF_RESULT), which opens it, and the split screen closes.
 */
class SplitOpenCallback(
    val fragment: SplitPdfFragment,
    val result: SplitSuccess,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Without a SplitPdfActivity host, as when the fragment is detached, nothing is set or
        // finished.
        val activity = fragment.activity as? SplitPdfActivity ?: return
        // The result is set before finishing, since the caller receives whatever was set when the
        // activity finishes.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_SPLIT_PDF_RESULT", result.documentResult))
        activity.finishWithAnimation()
    }
}
