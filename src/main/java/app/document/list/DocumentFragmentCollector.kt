/*
 * Collects flows for DocumentFragment, where kind picks how each value is read. Kind 0 reads a
 * DocumentsState and updates the empty-state image and the document list. Any other kind reads a
 * Boolean that drives the progress indicator.
 */
package app.document.list

import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import com.milerix.alldocument.helper.extension.setProgressVisible
import com.milerix.alldocument.presentation.document.DocumentFragment
import kotlinx.coroutines.flow.FlowCollector
import viewutils.hide
import viewutils.setVisible
import viewutils.show

class DocumentFragmentCollector(val fragment: DocumentFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as DocumentsState
                // On success the list is shown and the documents are submitted; the empty image
                // stays visible only when that list is empty.
                if (state is DocumentsSuccess) {
                    val ivNoFile = fragment.binding.ivNoFile
                    ivNoFile.setVisible(state.docs.isEmpty())
                    val rvDocument = fragment.binding.rvDocuments
                    rvDocument.show()
                    fragment.adapter.submitList(state.docs)
                } else if (state is ListEmpty) {
                    val ivNoFile = fragment.binding.ivNoFile
                    ivNoFile.hide()
                }
            }
            else -> fragment.setProgressVisible(value as Boolean)
        }

    }
}
