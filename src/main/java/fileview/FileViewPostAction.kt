/*
 * When run, redraws the viewer's page area so changes to the drawing layer show on screen.
 */
package fileview

import com.milerix.alldocument.presentation.file.ViewOtherFileActivity

/** Posted once drawing mode is on (kinds 0 and 1): redraws the pages so the drawing layer shows. */
class FileViewPostAction(val activity: ViewOtherFileActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.binding.pageRootView.invalidate()
    }
}
