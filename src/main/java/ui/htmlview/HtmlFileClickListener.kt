/*
 * Handles a click in HtmlActivity: kind 0 acts as the back button, any other kind shares the HTML
 * file.
 */
package ui.htmlview

import android.view.View
import com.milerix.alldocument.presentation.htmlfile.HtmlActivity
import android.widget.Toast

class HtmlFileClickListener(val activity: HtmlActivity, val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // An empty htmlPath means there is no file to share, so a short toast is shown
                // instead.
                if (activity.htmlPath.length > 0) {
                    activity.shareFileUseCase.share(activity, listOf(activity.htmlPath))
                } else {
                    Toast.makeText(activity, "Failed!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
