/*
 * Covers the selection mode reached from the PDF list's search icon. selectAll writes two PDFs and
 * waits for them in the store and in the adapter. It then taps select-all and waits until the view
 * model holds both items and sharing is enabled. Each test presses one action and checks its
 * effect: a multi-file send, deletion of both files only after confirmation, or a MergePdfActivity
 * launch carrying the selection. selectAll also sets the activity field that lastStarted reads
 * afterwards, so it must run before those checks.
 */
package com.milerix.alldocument.presentation.documentoption

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.milerix.alldocument.domain.DocumentStoreTest
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.openPdfList
import com.milerix.alldocument.presentation.Storage.lastStarted
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.document.DocumentFragment
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.io.File

// The PDF list's selection screen: select all, then share, delete or merge the selection.
@RunWith(RobolectricTestRunner::class)
class DocumentOptionFragmentTest {

    private lateinit var activity: MainActivity

    private fun selectAll(): DocumentOptionFragment {
        File(downloads, "one.pdf").writeText("%PDF-1.4")
        File(downloads, "two.pdf").writeText("%PDF-1.4")
        sync { it.size == 2 }
        activity = openPdfList(2)
        (activity.screen as DocumentFragment).binding.ivSearch.performClick()
        lateinit var fragment: DocumentOptionFragment
        idleUntil {
            (activity.screen as? DocumentOptionFragment)?.also { fragment = it }?.adapter?.itemCount == 2
        }
        fragment.binding.selectAllCheckBox.performClick()
        // Waits for both the selection size and the share button's state, since a button is
        // pressed right after this returns.
        idleUntil { fragment.viewModel.state.listDocSelected.size == 2 && fragment.binding.shareButton.isEnabled }
        return fragment
    }

    @Test
    fun shareSendsAllSelectedFiles() {
        selectAll().binding.shareButton.performClick()
        val sent = lastStarted(activity)!!
        // The share may arrive wrapped in a chooser; if so, the real intent is its EXTRA_INTENT,
        // and both forms are accepted.
        val inner = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
        assertEquals(Intent.ACTION_SEND_MULTIPLE, inner.action)
        assertEquals(setOf("one.pdf", "two.pdf"),
            inner.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment }.toSet())
    }

    @Test
    fun deleteRemovesSelectedFilesAfterConfirmation() {
        // Registers NoMediaStore for the MediaStore authority before the screen opens, so any
        // media store calls made by the delete reach that provider.
        Robolectric.setupContentProvider(DocumentStoreTest.NoMediaStore::class.java, MediaStore.AUTHORITY)
        selectAll().binding.deleteButton.performClick()
        // After the delete button alone the file still exists, so nothing is removed until the
        // dialog's positive button is pressed.
        assertTrue(File(downloads, "one.pdf").exists())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !File(downloads, "one.pdf").exists() && !File(downloads, "two.pdf").exists() }
    }

    @Test
    fun mergeHandsTheSelectionToMergePdf() {
        selectAll().binding.mergeButton.performClick()
        val sent = lastStarted(activity)!!
        // The merge starts an explicit component, so the class name is compared rather than an
        // action.
        assertEquals(MergePdfActivity::class.java.name, sent.component!!.className)
        // The items travel as DocumentItem parcelables under this key, and their names carry no
        // .pdf extension.
        assertEquals(setOf("one", "two"),
            sent.getParcelableArrayListExtra<DocumentItem>("INIT_LIST_DOC_SELECTED")!!.map { it.name }.toSet())
    }
}
