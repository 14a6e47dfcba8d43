/*
 * Writes two minimal PDFs, syncs them and opens the PDF list. The test taps "opened", captures the
 * intent that starts PDFActivity and checks that it carries the tapped file. After going back to
 * the main screen, it polls the first tab until RecentFragment lists exactly that document.
 */
package com.milerix.alldocument.presentation.recent

import com.milerix.alldocument.presentation.Storage.tab
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.openPdfList
import com.milerix.alldocument.presentation.Storage.row
import com.milerix.alldocument.presentation.Storage.lastStarted
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.document.DocumentFragment
import com.milerix.alldocument.presentation.pdf.PDFActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// A document opened from its list starts the PDF reader and then shows under the Recent tab.
@RunWith(RobolectricTestRunner::class)
class RecentFragmentTest {

    @Test
    fun openedDocumentStartsTheReaderAndShowsUnderRecent() {
        // The bare PDF header is enough for the files to be listed as PDFs. The tap is checked at
        // the intent level, so the content is never parsed.
        File(downloads, "opened.pdf").writeText("%PDF-1.4")
        File(downloads, "other.pdf").writeText("%PDF-1.4")
        // Both files must be known before the list opens, or the row lookup below can miss.
        sync { it.size == 2 }
        val activity = openPdfList(2)
        val list = activity.screen as DocumentFragment
        // The row is found by name because list order is not fixed here.
        list.row(list.adapter.currentList.indexOfFirst { it.name == "opened" }).performClick()

        lateinit var started: android.content.Intent
        idleUntil {
            // Polls the last started intent until it targets PDFActivity, and keeps it in started
            // for the check below.
            lastStarted(activity)?.takeIf { it.component?.className == PDFActivity::class.java.name }?.also { started = it } != null
        }
        // The reader receives the item of the tapped file, matched by full path.
        assertEquals(File(downloads, "opened.pdf").path, started.getParcelableExtra<DocumentItem>("DOCUMENT_ITEM")!!.path)

        // Back leaves the list for the tabbed main screen, where the Recent page is read.
        list.binding.ivBack.performClick()
        val page = activity.tab(0)
        // Only the opened file appears. other.pdf was listed but never opened.
        idleUntil {
            (page() as? RecentFragment)
                ?.adapter?.currentList?.map { it.name } == listOf("opened")
        }
    }
}
