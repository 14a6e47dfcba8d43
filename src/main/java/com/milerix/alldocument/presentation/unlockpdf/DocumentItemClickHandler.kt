/*
 * Opens a password dialog when a document row is tapped, and hands the typed password to
 * PasswordSubmitHandler.
 */
package com.milerix.alldocument.presentation.unlockpdf

import app.ui.helper.DialogHelper
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem

class DocumentItemClickHandler(private val receiver: UnlockPdfFragment) :
    (DocumentItem) -> Unit {

    override fun invoke(document: DocumentItem) {
        // requireContext throws if the fragment is no longer attached to a context.
        DialogHelper.showPasswordDialog(
            context = receiver.requireContext(),
            fileName = document.name,
            dialogType = R.string.unlock_password_message,
            handler = PasswordSubmitHandler(receiver, document)
        )
    }
}
