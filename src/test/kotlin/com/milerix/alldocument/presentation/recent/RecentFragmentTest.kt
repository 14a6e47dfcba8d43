package com.milerix.alldocument.presentation.recent

import android.view.View
import androidx.test.core.app.ActivityScenario
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.lastStarted
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.document.DocumentFragment
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.MainFragment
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
        File(downloads, "opened.pdf").writeText("%PDF-1.4")
        File(downloads, "other.pdf").writeText("%PDF-1.4")
        sync { it.size == 2 }
        lateinit var activity: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        idleUntil { activity.findViewById<View>(R.id.menuPdf) != null }
        activity.findViewById<View>(R.id.menuPdf)!!.performClick()
        lateinit var list: DocumentFragment
        idleUntil { (activity.screen as? DocumentFragment)?.also { list = it }?.adapter?.itemCount == 2 }
        val row = list.adapter.currentList.indexOfFirst { it.name == "opened" }
        idleUntil { list.binding.rvDocuments.findViewHolderForAdapterPosition(row) != null }
        list.binding.rvDocuments.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        lateinit var started: android.content.Intent
        idleUntil {
            lastStarted(activity)?.takeIf { it.component?.className == PDFActivity::class.java.name }?.also { started = it } != null
        }
        assertEquals(File(downloads, "opened.pdf").path, started.getParcelableExtra<DocumentItem>("DOCUMENT_ITEM")!!.path)

        list.binding.ivBack.performClick()
        lateinit var main: MainFragment
        idleUntil { (activity.screen as? MainFragment)?.also { main = it }?.view != null }
        idleUntil {
            (main.childFragmentManager.findFragmentByTag("f0") as? RecentFragment)
                ?.adapter?.currentList?.map { it.name } == listOf("opened")
        }
    }
}
