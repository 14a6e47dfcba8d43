/*
 * Handles a click in ViewOtherFileActivity: kind 0 finishes through finishWithAd, any other kind
 * shares the activity's file path.
 */
package ui.fileview

import android.view.View
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity

class FileViewClickListener(val activity: ViewOtherFileActivity, val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                activity.finishWithAd()
            }
            else -> {
                // With no shareFileUseCase, the click does nothing.
                activity.shareFileUseCase?.share(activity, listOf(activity.filePath))
            }
        }
    }
}
