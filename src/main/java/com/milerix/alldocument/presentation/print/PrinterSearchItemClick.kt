/*
 * Handles a tapped search result: stores it as the selected item, then prints its file through the
 * activity's PdfPrinter.
 */
package com.milerix.alldocument.presentation.print

import android.net.Uri
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import java.io.File
import kotlinx.coroutines.flow.update

class PrinterSearchItemClick(private val activity: PrinterActivity) : Function1<DocumentItem, Unit> {
    @Override
    override operator fun invoke(item: DocumentItem) {
        /**
         * store this item in the view model
         */
        activity.viewModel.selectedItem.update { item }
        val jobName = activity.getString(R.string.print_title)

        /**
         * Print this file
         */
        val uri = Uri.fromFile(File(item.path))
        activity.printerHelper.print(uri, jobName)
    }
}
