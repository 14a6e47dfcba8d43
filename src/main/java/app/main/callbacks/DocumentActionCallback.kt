/*
 * Runs one action on a single document when invoked as a no-argument function, with the action
 * fixed by the type code given at construction. Rename opens a dialog fragment carrying the
 * document in its arguments. Details opens an info dialog with empty handlers, and share passes
 * the file's path to the activity's share use case.
 */
package app.main.callbacks

import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.renamefile.RenameFileDialog
import com.milerix.alldocument.presentation.main.DeleteFileCallback
import androidx.core.os.bundleOf
import dialogs.DocumentInfoDialog
import helpers.ActivityUtils

class DocumentActionCallback(
    val activity: MainActivity,
    val documentItem: DocumentItem,
    val actionType: Int,
) : () -> Unit {
    // 0: rename, 1: details, 2: share, otherwise: delete
    override fun invoke() {
        // Any code outside 0 to 2, including a negative one, falls through to delete, which still
        // asks for confirmation before DeleteFileCallback is involved.
        when (actionType) {
            0 -> {
                val fragmentManager = activity.supportFragmentManager
                val dialog = RenameFileDialog()
                dialog.arguments = bundleOf(
                    "DOCUMENT_ITEM" to documentItem
                )
                dialog.show(fragmentManager, RenameFileDialog::class.java.name)
            }

            1 -> {
                DocumentInfoDialog(activity, documentItem.name, documentItem, {}, {}).show()
            }

            2 -> activity.shareFileUseCase.share(activity, listOf(documentItem.path))
            else -> {
                ActivityUtils.showConfirmDialog(activity, DeleteFileCallback(activity, documentItem))
            }
        }
    }
}
