package ui.htmlview

import android.view.View
import com.milerix.alldocument.presentation.htmlfile.HtmlActivity
import common.PermissionHelper
import util.ListUtils

class HtmlFileClickListener(val activity: HtmlActivity, val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        // Kind 0 acts as back navigation; any other kind shares the HTML file.
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // An empty htmlPath leaves nothing to share, so a "Failed!" toast is shown
                // instead.
                if (activity.htmlPath.length > 0) {
                    val useCase = activity.shareFileUseCase
                    useCase.share(activity, ListUtils.listOf(activity.htmlPath))
                } else {
                    PermissionHelper.showToast(activity, "Failed!")
                }
            }
        }
    }
}
