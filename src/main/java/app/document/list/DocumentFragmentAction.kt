/*
 * Packs several DocumentFragment actions into one function object, where kind decides how invoke
 * uses its argument. Kinds 0 to 2 cast the argument to DocumentItem and hand it to the main view
 * model. Kind 3 opens the sort bottom sheet, and kinds 4 and 5 navigate; these ignore the
 * argument. Any other kind treats the argument as a MainEvent to show or forward.
 */
package app.document.list

import app.main.callbacks.ClickDetailDocument
import app.main.callbacks.MainEvent
import app.main.callbacks.ToastMessage
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.document.DocumentFragment
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.widget.bottomsheet.SortDocumentBottomSheet
import androidx.core.os.bundleOf

class DocumentFragmentAction(val fragment: DocumentFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                fragment.mainViewModel.openDocument(p1 as DocumentItem)
            }
            1 -> {
                fragment.mainViewModel.toggleFavorite(p1 as DocumentItem)
            }
            2 -> {
                fragment.mainViewModel.sendEvent(ClickDetailDocument(p1 as DocumentItem))
            }
            3 -> {
                val childFragmentManager = fragment.childFragmentManager
                SortDocumentBottomSheet().show(childFragmentManager, SortDocumentBottomSheet::class.java.name)
            }
            4 -> {
                fragment.finishIfNotRoot()
            }
            5 -> {
                // The option screen receives the fragment's current documentType under the key
                // "documentType".
                fragment.navigateWithAnimation(R.id.documentOptionFragment, bundleOf("documentType" to fragment.documentType))
            }
            else -> {
                // Toast events are shown by the fragment itself, with errors going to
                // showMessageWithAction and no action. Every other event goes to the hosting
                // MainActivity and is dropped when the activity is missing or of another type.
                val ev = p1 as MainEvent
                if (ev is ToastMessage) {
                    val msg = ev.message
                    if (ev.isError) {
                        fragment.showMessageWithAction(msg, null)
                    } else {
                        fragment.showMessage(msg)
                    }
                } else {
                    (fragment.activity as? MainActivity)?.handleEvent(ev)
                }

            }
        }
    }
}
