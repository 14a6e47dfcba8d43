/*
 * Creates report.pdf, syncs it and opens the PDF list. The rename helper picks the row's third
 * action, waits for RenameFileDialog to be resumed, then types a name and presses rename. One test
 * checks that the file and the row take the new name with .pdf kept. The other checks that a blank
 * name shows an error and leaves the file alone.
 */
package com.milerix.alldocument.presentation.renamefile

import com.milerix.alldocument.presentation.Storage.rowAction
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.openPdfList
import com.milerix.alldocument.presentation.Storage.row
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.document.DocumentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// Rename from a row's actions in the PDF list.
@RunWith(RobolectricTestRunner::class)
class RenameFileDialogTest {

    private fun rename(newName: String): Pair<DocumentFragment, RenameFileDialog> {
        File(downloads, "report.pdf").writeText("%PDF-1.4")
        sync { it.size == 1 }
        val activity = openPdfList(1)
        val list = activity.screen as DocumentFragment
        // Action 2 of the row is the one that opens the dialog awaited below.
        list.row(0).rowAction(2)
        lateinit var dialog: RenameFileDialog
        idleUntil {
            (activity.supportFragmentManager.findFragmentByTag(RenameFileDialog::class.java.name) as? RenameFileDialog)
                ?.also { dialog = it }?.isResumed == true
        }
        // The new name is typed without an extension, and the dialog keeps the original one.
        dialog.binding.edtName.setText(newName)
        dialog.binding.btnRename.performClick()
        // Returns without idling, so a test sees the state right after the click.
        return list to dialog
    }

    @Test
    fun renameRenamesTheFileKeepingItsExtension() {
        val (list, _) = rename("final")
        // Both the row name and the disk change: final.pdf exists and report.pdf is gone.
        idleUntil { list.adapter.currentList.map { it.name } == listOf("final") }
        assertTrue(File(downloads, "final.pdf").exists() && !File(downloads, "report.pdf").exists())
    }

    @Test
    fun blankNameIsRefused() {
        // A name of only spaces counts as blank.
        val (_, dialog) = rename("   ")
        // The error shows at once, and report.pdf stays unrenamed.
        assertEquals(dialog.getString(R.string.enter_valid_name), dialog.binding.tvError.text.toString())
        assertTrue(File(downloads, "report.pdf").exists())
    }
}
