/*
 * Covers the search screen. The search helper writes one PDF and one text file, syncs both,
 * launches SearchActivity and sets the query text. actionOfFirstRow waits for a single result,
 * opens the chosen row action and lets the resulting dialog appear. The tests check partial,
 * case-insensitive name matching and the empty image, deletion only after the alert is confirmed,
 * and the name shown in the details dialog.
 */
package com.milerix.alldocument.presentation.search

import com.milerix.alldocument.presentation.Storage.rowAction
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import com.milerix.alldocument.domain.DocumentStoreTest
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.sync
import databinding.DocumentInfoBinding
import dialogs.DocumentInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

// Search by part of the name, the empty view for no match; delete after confirmation and the
// details dialog from a result's actions.
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * Two files of different types, so a query can match one while the other stays out.
     */
    private fun search(query: String): SearchActivity {
        File(downloads, "Annual Report.pdf").writeText("%PDF-1.4")
        File(downloads, "notes.txt").writeText("text")
        sync { it.size == 2 }
        lateinit var activity: SearchActivity
        ActivityScenario.launch(SearchActivity::class.java).onActivity { activity = it }
        // Setting the text is enough for the search to run; no search button is pressed.
        activity.binding.editSearch.setText(query)
        return activity
    }

    private fun actionOfFirstRow(activity: SearchActivity, which: Int) {
        idleUntil { activity.binding.recyclerView.adapter!!.itemCount == 1 }
        // The row's view holder exists only after layout, which can come after the count changes.
        idleUntil { activity.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // which picks one of the row's actions: 1 leads to the delete alert and 3 to the details
        // dialog.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.rowAction(which)
        // A final idle lets the dialog opened by the action show before the caller reads
        // ShadowDialog.
        idleUntil { true }
    }

    @Test
    fun searchFindsByPartOfTheNameAndShowsEmptyViewForNoMatch() {
        // "rEPo" matches "Annual Report" but not "notes.txt", so matching ignores case and accepts
        // a part of the name.
        val activity = search("rEPo")
        idleUntil { activity.binding.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, activity.binding.imageEmpty.visibility)
        // With "zzz" nothing matches, the list empties and the empty image shows.
        activity.binding.editSearch.setText("zzz")
        idleUntil { activity.binding.recyclerView.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.binding.imageEmpty.visibility)
    }

    @Test
    fun deleteRemovesTheFileOnlyAfterConfirmation() {
        // DocumentStoreTest.NoMediaStore stands in for the media store provider during this test.
        Robolectric.setupContentProvider(DocumentStoreTest.NoMediaStore::class.java, MediaStore.AUTHORITY)
        val activity = search("notes")
        actionOfFirstRow(activity, 1)
        // While the alert is up, the file is still on disk.
        assertTrue(File(downloads, "notes.txt").exists())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button deletes. The wait holds until both the file and its row are gone.
        idleUntil { !File(downloads, "notes.txt").exists() && activity.binding.recyclerView.adapter!!.itemCount == 0 }
    }

    @Test
    fun detailsShowTheDocumentName() {
        val activity = search("annual")
        actionOfFirstRow(activity, 3)
        val info = ShadowDialog.getLatestDialog() as DocumentInfoDialog
        // The dialog shows the name without the .pdf extension.
        assertEquals("Annual Report", (info.binding as DocumentInfoBinding).nameView.text.toString())
    }
}
