package com.milerix.alldocument.presentation.search

import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: search by part of the name, the empty view for no match,
// delete after confirmation and the details dialog, all from SearchActivity.
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private fun idle() {
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
    }

    private fun files(): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(dir, "Annual Report.pdf").writeText("%PDF-1.4")
        File(dir, "notes.txt").writeText("text")
        return dir
    }

    @Test
    fun searchFindsByPartOfTheNameAndShowsEmptyViewForNoMatch() {
        files()
        ActivityScenario.launch(SearchActivity::class.java).onActivity { activity ->
            activity.viewModel.documentProvider.syncDocument()
            activity.binding.editSearch.setText("rEPo")
            idle()
            assertEquals(1, activity.binding.recyclerView.adapter!!.itemCount)
            activity.binding.editSearch.setText("zzz")
            idle()
            assertEquals(0, activity.binding.recyclerView.adapter!!.itemCount)
            assertEquals(View.VISIBLE, activity.binding.imageEmpty.visibility)
        }
    }

    @Test
    fun deleteRemovesTheFileOnlyAfterConfirmation() {
        val dir = files()
        ActivityScenario.launch(SearchActivity::class.java).onActivity { activity ->
            activity.viewModel.documentProvider.syncDocument()
            activity.binding.editSearch.setText("notes")
            idle()
            val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            row.findViewById<View>(com.milerix.alldocument.R.id.item_document_more).performClick()
            // Rows of the actions list: share, delete, rename, details.
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
            idle()
            assertTrue(File(dir, "notes.txt").exists())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            assertFalse(File(dir, "notes.txt").exists())
        }
    }

    @Test
    fun detailsShowTheDocumentName() {
        files()
        ActivityScenario.launch(SearchActivity::class.java).onActivity { activity ->
            activity.viewModel.documentProvider.syncDocument()
            activity.binding.editSearch.setText("annual")
            idle()
            val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            row.findViewById<View>(com.milerix.alldocument.R.id.item_document_more).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
            idle()
            val info = ShadowDialog.getLatestDialog() as dialogs.DocumentInfoDialog
            assertEquals("Annual Report", (info.binding as databinding.DocumentInfoBinding).nameView.text.toString())
        }
    }
}
