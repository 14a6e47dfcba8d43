/*
 * Turns a tap on a share-screen entry into an action on the hosting ShareActivity. The mode fixed
 * at construction picks the branch. Other modes share the activity's current document file, either
 * through the general path or aimed at the tapped app's package.
 */
package app.share.ui

import com.milerix.alldocument.presentation.share.ShareActivity
import model.ShareAppModel
import utils.shareFile
import java.io.File

class ShareActionHandler(
    private val activity: ShareActivity,
    private val mode: Int
) : (Any) -> Unit {
    /**
     * Modes 0 and 1 only close the screen, and only mode 0 sets result code 100. Any other mode
     * expects a ShareAppModel and fails on other values.
     */
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                activity.setResult(100)
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                val item = value as ShareAppModel
                // With no document item set on the activity, a tap does nothing.
                activity.documentItem?.let {
                    val packageName = item.packageName
                    val path = it.path
                    // "MORE_APP" is the extra entry ShareViewModel appends; it calls shareFile
                    // without a package name, while every other entry passes its own.
                    if (packageName == "MORE_APP") {
                        shareFile(
                            activity.fileHelper,
                            activity,
                            File(path)
                        )
                    } else {
                        shareFile(
                            activity.fileHelper,
                            activity,
                            File(path),
                            packageName
                        )
                    }
                }
            }
        }
    }
}
