/*
 * Adapts activity-level actions to a single-argument callback whose argument type depends on the
 * action code. Code 0 expects a View and requests storage permission, and code 1 expects an
 * IntentSender and launches the scanner. Code 2 expects a MainEvent and forwards it, and any other
 * code expects a Boolean permission flag.
 */
package app.main.callbacks

import android.content.IntentSender
import android.view.View
import androidx.activity.result.IntentSenderRequest
import com.milerix.alldocument.helper.extension.requestStoragePermission
import com.milerix.alldocument.presentation.main.MainActivity
import viewext.setVisible

class DocumentViewCallback(
    val activity: MainActivity,
    val actionType: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // Each branch casts the argument without checking, so a null or mismatched value throws.
        when (actionType) {
            0 -> {
                o as View
                activity.requestStoragePermission()
            }

            1 -> activity.scannerLauncher.launch(IntentSenderRequest.Builder(o as IntentSender).build())
            2 -> activity.handleEvent(o as MainEvent)
            else -> {
                // Show the "no permission" panel while permission is not granted
                activity.binding.layout.setVisible((o as Boolean).not())
            }
        }
    }
}
