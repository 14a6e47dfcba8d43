/*
 * Writes three PDFs with contents of different lengths and one text file into downloads, then
 * opens the PDF list and checks that it holds only the three PDFs. It then drives the sort sheet
 * twice and waits each time until the list order matches. The local sort helper taps the sort icon
 * and waits for the sheet to resume. It then picks a type and a direction and presses Done, and
 * this order is required because the sheet's binding can only be used once the sheet is resumed.
 */
package com.milerix.alldocument.presentation.document

import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.openPdfList
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.widget.bottomsheet.SortDocumentBottomSheet
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// The PDF list from the main screen, sorted through the sort sheet.
@RunWith(RobolectricTestRunner::class)
class DocumentFragmentTest {

    @Test
    fun pdfListShowsOnlyPdfsInTheChosenOrder() {
        File(downloads, "a.pdf").writeText("%PDF-1.4 aaaa")
        File(downloads, "b.pdf").writeText("%PDF-1.4 b")
        File(downloads, "c.pdf").writeText("%PDF-1.4 cc")
        File(downloads, "notes.txt").writeText("text")
        // Waits for four entries, notes.txt included, so the set of three checked below shows that
        // the list leaves out the text file rather than never seeing it.
        sync { it.size == 4 }
        val fragment = openPdfList(3).screen as DocumentFragment
        assertEquals(setOf("a", "b", "c"), fragment.adapter.currentList.map { it.name }.toSet())

        fun sort(type: (SortDocumentBottomSheet) -> RadioButton, descending: Boolean, expected: List<String>) {
            fragment.binding.ivSort.performClick()
            lateinit var sheet: SortDocumentBottomSheet
            // The sheet is looked up by its class name as the tag and is assigned inside the
            // predicate. The wait ends only when the sheet is resumed, so sheet is set before the
            // clicks below.
            idleUntil {
                (fragment.childFragmentManager.findFragmentByTag(SortDocumentBottomSheet::class.java.name) as? SortDocumentBottomSheet)
                    ?.also { sheet = it }?.isResumed == true
            }
            type(sheet).performClick()
            (if (descending) sheet.binding.radioDescending else sheet.binding.radioAscending).performClick()
            sheet.binding.btnDone.performClick()
            // Compares the exact order, not a set, and polls because the adapter's list updates
            // after Done returns.
            idleUntil { fragment.adapter.currentList.map { it.name } == expected }
        }
        sort({ it.binding.radioFirstType }, true, listOf("c", "b", "a"))
        // The expected order b, c, a matches the byte lengths of the files (10, 11, 13) and not
        // their names.
        sort({ it.binding.radioThirdType }, false, listOf("b", "c", "a"))
    }
}
