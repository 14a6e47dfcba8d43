/*
 * On a tapped document, opens a password dialog with its name and a string resource, handing entry
 * to PasswordPromptCallback.
 */
package com.milerix.alldocument.presentation.lockpdf

import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import dialogs.DialogHelper

class PdfItemClickHandler(private val fragment: LockPdfFragment) : (DocumentItem) -> Unit {
  override fun  invoke(item: DocumentItem) {
    DialogHelper
      .showPasswordDialog(fragment.requireContext(),item.name
        ,R.string.title_forgot_pass,PasswordPromptCallback(fragment,item))


  }
}
