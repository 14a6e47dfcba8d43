/*
 * Lets the delete confirmation dialog remove one document through the search screen's view model.
 */
package com.milerix.alldocument.presentation.search

import com.milerix.alldocument.model.DocumentItem

internal class DeleteDocumentAction(private val activity: SearchActivity, private val document: DocumentItem): () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteFile(document)
    }
}
