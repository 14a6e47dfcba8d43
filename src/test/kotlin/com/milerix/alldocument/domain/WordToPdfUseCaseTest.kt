package com.milerix.alldocument.domain

import android.app.Application
import android.os.Environment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.local.MediaDao
import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl
import com.milerix.alldocument.data.datasource.local.database.AppDatabase
import com.milerix.alldocument.data.repository.DocumentRepositoryImpl
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.PdfProcessor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordToPdfUseCaseTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun docxBecomesPdfHoldingItsParagraphsAndTableCells() = runBlocking {
        val docx = File(Environment.getExternalStorageDirectory(), "report.docx")
        XWPFDocument().use { doc ->
            doc.createParagraph().createRun().setText("First paragraph")
            val table = doc.createTable(2, 2)
            table.getRow(0).getCell(0).text = "north"
            table.getRow(0).getCell(1).text = "south"
            table.getRow(1).getCell(0).text = "east"
            table.getRow(1).getCell(1).text = "west"
            doc.createParagraph().createRun().setText("Last paragraph")
            docx.outputStream().use { doc.write(it) }
        }
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val io = Dispatchers.IO
        val provider = DocumentProviderImpl(
            DocumentRepositoryImpl(LocalDataSourceImpl(db.documentDao() as MediaDao, io)), CoroutineScope(io), io
        )
        val item = DocumentItem(1, "report", docx.path, "docx", docx.length(), docx.lastModified(),
            DocumentType.WORD, false, false, false, false, false, 0)

        val result = WordToPdfUseCase(io, provider, PdfProcessor(app))(item)

        assertTrue(result.exceptionOrNull().toString(), result.getOrThrow())
        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WordToPdf_report.pdf")
        val text = PDDocument.load(pdf).use { PDFTextStripper().getText(it) }
        for (word in listOf("First paragraph", "north", "south", "east", "west", "Last paragraph")) {
            assertTrue(text, text.contains(word))
        }
        db.close()
    }
}
