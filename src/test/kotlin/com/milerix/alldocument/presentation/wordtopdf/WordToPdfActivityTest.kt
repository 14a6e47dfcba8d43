/*
 * Writes letter.docx to external storage with the paragraph "Dear reader" and a one-row table
 * holding cellA and cellB. It launches WordToPdfActivity, asks the document provider to sync and
 * taps the first row. It then polls Downloads for WordToPdf_letter.pdf until the extracted text
 * holds all three strings. Each poll sleeps and drains the main looper, so work on other threads
 * and results posted back to the main thread both get to run.
 */
package com.milerix.alldocument.presentation.wordtopdf

import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.milerix.alldocument.AllDocumentApp
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// A tap on a .docx in the Word to PDF list writes a PDF holding its paragraph and its table.
@RunWith(RobolectricTestRunner::class)
class WordToPdfActivityTest {
    @Test
    fun tappingADocxWritesAPdfWithItsTextAndTable() {
        // the storage the document list is read from
        val docx = File(Environment.getExternalStorageDirectory(), "letter.docx")
        // createTable(1, 2) gives one row of two cells, which are filled as cellA and cellB.
        XWPFDocument().use { doc ->
            doc.createParagraph().createRun().setText("Dear reader")
            doc.createTable(1, 2).apply { getRow(0).getCell(0).text = "cellA"; getRow(0).getCell(1).text = "cellB" }
            docx.outputStream().use { doc.write(it) }
        }
        ActivityScenario.launch(WordToPdfActivity::class.java).onActivity { activity ->
            (activity.application as AllDocumentApp).documentProvider.syncDocument()
            val list = activity.binding.recyclerView
            var tries = 0
            // Up to 300 tries of 100 ms, about 30 s, for the list to fill after the sync.
            while (list.adapter!!.itemCount == 0 && tries++ < 300) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
            // The list is laid out so that a view holder exists for position 0.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The expected output is WordToPdf_ followed by the base name of the .docx, in
            // Downloads.
            val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WordToPdf_letter.pdf")
            var text = ""
            tries = 0
            // The loop waits for cellB, the last text written. A missing or half-written file
            // fails to load, and runCatching turns that into an empty text, so the loop goes on.
            while (!text.contains("cellB") && tries++ < 300) {
                Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
                text = runCatching { PDDocument.load(pdf).use { PDFTextStripper().getText(it) } }.getOrDefault("")
            }
            // The extracted text is the failure message, so a failing run shows what the PDF held.
            assertTrue(text, text.contains("Dear reader") && text.contains("cellA") && text.contains("cellB"))
        }
    }
}
