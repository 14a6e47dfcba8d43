/*
 * Shows a simple list dialog of the actions for one document and runs the lambda of the row that
 * is tapped.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem

object DocumentActionsDialog {
    /**
     * Lists the actions on one document under its name; the chosen row runs its action.
     */
    fun showDocumentActions(
        activity: Activity,
        document: DocumentItem,
        onShare: () -> Unit,
        onDelete: () -> Unit,
        onRename: () -> Unit,
        onDetails: () -> Unit
    ) {
        // The order here must match R.array.document_actions. setItems reports the tapped index,
        // which picks the lambda, so row 0 runs onShare and row 3 runs onDetails. An array longer
        // than four would throw on its extra rows.
        val actions = listOf(onShare, onDelete, onRename, onDetails)
        AlertDialog.Builder(activity)
            .setTitle(document.name)
            .setItems(activity.resources.getStringArray(R.array.document_actions)) { _, which -> actions[which]() }
            .show()
    }
}
