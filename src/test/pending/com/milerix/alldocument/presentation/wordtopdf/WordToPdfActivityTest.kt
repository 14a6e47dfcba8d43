package com.milerix.alldocument.presentation.wordtopdf

import android.os.Environment
import androidx.test.core.app.ActivityScenario
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: a tap on a .docx in the Word to PDF list writes a PDF
// holding its paragraph and its table.
@RunWith(RobolectricTestRunner::class)
class WordToPdfActivityTest {
    @Test
    fun tappingADocxWritesAPdfWithItsTextAndTable() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val docx = File(dir, "letter.docx")
        XWPFDocument().use { doc ->
            doc.createParagraph().createRun().setText("Dear reader")
            doc.createTable(1, 2).apply { getRow(0).getCell(0).text = "cellA"; getRow(0).getCell(1).text = "cellB" }
            docx.outputStream().use { doc.write(it) }
        }
        ActivityScenario.launch(WordToPdfActivity::class.java).onActivity { activity ->
            activity.viewModel.documentProvider.syncDocument()
            val list = activity.binding.recyclerView
            var tries = 0
            while (list.adapter!!.itemCount == 0 && tries++ < 50) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            tries = 0
            val before = dir.listFiles()!!.toSet()
            while (dir.walkTopDown().none { it.name.endsWith(".pdf") } && tries++ < 100) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            val pdf = activity.filesDir.parentFile!!.walkTopDown().plus(dir.walkTopDown()).first { it.name.endsWith(".pdf") && it !in before }
            PDFBoxResourceLoader.init(activity)
            val text = PDDocument.load(pdf).use { PDFTextStripper().getText(it) }
            assertTrue(text, text.contains("Dear reader") && text.contains("cellA") && text.contains("cellB"))
        }
    }
}
